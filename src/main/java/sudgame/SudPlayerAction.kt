/*
 * The references are weak, so an action does not keep the fragment or view model from being
 * collected. Read them with get() and expect null.
 */
package sudgame

import com.lantaren.ui.fragment.game.sud.SudGameFragment
import com.lantaren.ui.viewmodel.game.sud.SudGameViewModel
import java.lang.ref.WeakReference

/**
 * 游戏事件处理器的基类：SudEnumAction.dispatch 按事件名创建子类，填入页面与 ViewModel 后调用 execute。
 */
abstract class SudPlayerAction {

    var fragmentRef: WeakReference<SudGameFragment>? = null

    var modelRef: WeakReference<SudGameViewModel>? = null

    abstract fun execute(message: String?)
}
