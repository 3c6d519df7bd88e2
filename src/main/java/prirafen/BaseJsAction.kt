package prirafen

import com.lantaren.ui.fragment.game.baishun.BaiShunGameFragment
import com.lantaren.ui.viewmodel.game.baishun.BaiShunGameViewModel
import java.lang.ref.WeakReference

/**
 * A native action a BaiShun game page asks for through BaiShunJsBridge.sendGameAction: the bridge
 * sets the fragment and view model, then calls [execute] with the action's params.
 */
abstract class BaseJsAction {
    var fragmentRef: WeakReference<BaiShunGameFragment>? = null

    var viewModelRef: WeakReference<BaiShunGameViewModel>? = null

    open fun execute(arg: String?) {
        handleSyncData(arg)
    }

    open fun handleSyncData(data: String?) {}
}
