/*
 * Shows a centered dialog whose size follows its content. It hosts one of two child fragments in a
 * frame container and starts with the use-card fragment. The "mallBean" argument is stored in an
 * activity-scoped view model. Two LiveData flags from that model drive the dialog: a true loading
 * switches to the success fragment, and a true useSuccess dismisses it. Each flag is reset to
 * false once handled.
 */
package com.selrevik.module_main.ui.dialog.userBackpack

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.binding.EmptyStateBinding as RootLayoutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.net.retrofit.bean.MallBean
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.fragment.useIdCard.UseIdCardFragment
import com.selrevik.module_main.ui.fragment.useIdCard.UseIdCardSuccessFragment
import com.selrevik.module_main.ui.viewmodel.UseIdCardViewModel
import androidx.viewbinding.ViewBindings

@Route(path = "/module_mine/dialog/useIdCard")
class UseIdCardDialog: BaseDialogFragment<ViewBinding>() {

    /**
     * Scoped to the host activity, so its values outlive this dialog and are shared with other
     * fragments of that activity using the same scope.
     */
    val viewModel: UseIdCardViewModel by activityViewModels()
    /**
     * Lazy, so each child fragment is created once per dialog and reused on every switch.
     */
    private val userIdCardFragment by lazy { UseIdCardFragment() }
    private val userIdCardSuccessFragment by lazy { UseIdCardSuccessFragment() }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_dialog_use_id_card, group, false)
        // The container that hosts the child fragments must be present in the layout
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_use_id_card) == null) {
            val resourceName = view.resources.getResourceName(R.id.fl_use_id_card)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return RootLayoutBinding(view as ConstraintLayout, 3)
    }
    override fun bindData() {
        // Yields null when the argument is missing or of another type, and that null is stored as
        // is.
        val bean = arguments?.getSerializable("mallBean") as? MallBean
        viewModel.mallBean.value = bean

        viewModel.useSuccess.observe(this@UseIdCardDialog) {
            if (it ==  true) {
                dismissAllowingStateLoss();
                // An activity-scoped LiveData replays its last value to new observers, so leaving
                // true here would dismiss the next dialog as soon as it binds.
                viewModel.useSuccess.value = false
            }
        }
        viewModel.loading.observe(this@UseIdCardDialog) {
            if (it == true) {
                // Reset for the same replay reason before switching to the success fragment.
                viewModel.loading.value = false
                showFragment(1)
            }
        }
        // Runs after both observers are attached.
        showFragment(0);
    }

    fun showFragment(index: Int) {
        // Only 0 selects the use-card fragment; any other index, e.g. 1, selects the success
        // fragment.
        val fragment: BaseFragment<*> = if (index == 0) {
            userIdCardFragment
        } else {
           userIdCardSuccessFragment
        }
        val oldFragment = childFragmentManager.findFragmentById(R.id.fl_use_id_card)
        if (oldFragment != null) {
            // Both commits allow state loss, so a switch made after state is saved may not be
            // restored.
            childFragmentManager.beginTransaction().remove(oldFragment).commitAllowingStateLoss()
        }
        childFragmentManager.beginTransaction().replace(R.id.fl_use_id_card, fragment, fragment.javaClass.name).commitAllowingStateLoss()
    }

    override fun getGravity(): Int {
       return Gravity.CENTER
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            // Applied once the dialog window exists, so the window wraps the hosted fragment
            // instead of a default size.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
