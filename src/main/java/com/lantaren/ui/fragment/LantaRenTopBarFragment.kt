package com.lantaren.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.fragment.lantarenTopBar.LantaRenTopBarOrdinaryFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import room.viewmodel.LantaRenViewModel2

/**
 * Base of the room's top bar fragments: the top bar's room view model, bound to the activity's
 * room session, and the activity's room view model, which sends the follow requests.
 */
abstract class LantaRenTopBarFragment<T : ViewBinding> : BaseFragment<T>() {
    val roomViewModel: LantaRenViewModel2 by LantaRenTopBarOrdinaryFragment.CachedViewModelLazy(this)

    val lantaRenViewModel: LantaRenViewModel by activityViewModels()
}
