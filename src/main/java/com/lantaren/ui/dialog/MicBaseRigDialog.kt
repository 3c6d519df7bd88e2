/*
 * Shows a bottom dialog that lists the string resources given in rigList and reports the tapped
 * entry's value through onRigSelected. initView blurs the activity content behind it, fills
 * RigAdapter once with the whole list, and maps each click position back to rigList. Picking an
 * entry leaves the dialog open; only the action button dismisses it.
 */
package com.lantaren.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.lantaren.binding.MicBaseDialogBinding
import app.lantaren.binding.MicDialogItemBinding
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.utils.setupBlur

class MicBaseRigDialog(
    private val rigList: List<Int>,
    val onRigSelected: (Int) -> Unit
) : BaseDialogFragment<MicBaseDialogBinding>() {

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MicBaseDialogBinding {
        return MicBaseDialogBinding.inflate(inflater, container)
    }

    override fun initView() {
        // 设置模糊背景
        val decorView = requireActivity().window.decorView
        // The safe cast leaves the dialog unblurred, instead of failing, when the content view is
        // missing or is not a ViewGroup.
        val rootView = decorView.findViewById<View>(android.R.id.content) as? ViewGroup
        if (rootView != null) {
            binding.blurBackground.setupBlur(rootView, 20f)
        }

        // 设置RecyclerView
        binding.micRecycler.run {
            layoutManager = LinearLayoutManager(this@MicBaseRigDialog.context)
            adapter = RigAdapter().also { adapter ->
                adapter.setNewData(rigList)
                adapter.setOnItemClickListener { _, _, position ->
                    if (position >= 0 && position < rigList.size) {
                        onRigSelected(rigList[position])
                    }
                }
            }
        }

        // Closes without a result; dismissAllowingStateLoss also works after the host state has
        // been saved.
        binding.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private class RigAdapter : BaseBindingAdapter<Int, MicDialogItemBinding>() {
        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): MicDialogItemBinding {
            return MicDialogItemBinding.inflate(inflater, parent)
        }

        override fun convert(holder: ViewBindingHolder<MicDialogItemBinding>, item: Int) {
            holder.binding.run {
                // item is a string resource id
                micLabel.setText(item)
            }
        }
    }
}
