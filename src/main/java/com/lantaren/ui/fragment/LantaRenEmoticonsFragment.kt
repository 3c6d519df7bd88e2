/*
 * Shows a four-column grid of emoticons handed in through the fragment arguments. inflateBinding
 * builds the binding with the list as its only required view. initViews attaches the grid layout,
 * the adapter and the click listener. loadData fills the adapter from the arguments, and
 * onDestroyView detaches the listener and adapter again.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.ListPanelBinding3
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.EmojiListVO
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.EmoticonsItemAdapter
import com.lantaren.ui.dialog.IEmoticonsListener
import com.lantaren.ui.dialog.LantaRenEmoticonsDialog
import androidx.viewbinding.ViewBindings

class LantaRenEmoticonsFragment : BaseFragment<ListPanelBinding3>() {
    val adapter = EmoticonsItemAdapter()
    var dialog: IEmoticonsListener? = null

    var emoticonsList: java.util.ArrayList<EmojiListVO> = java.util.ArrayList<EmojiListVO>()
    override fun loadData() {
        // The arguments must carry an emoticonsList entry. With no arguments, or no entry, the
        // null cannot be cast to the list type and this throws. Otherwise the list replaces the
        // empty default.
        emoticonsList = arguments?.getSerializable("emoticonsList") as ArrayList<EmojiListVO>
        adapter.setNewData(emoticonsList)
    }

    override fun initViews() {
        // The span count 4 is the same number passed to LantaRenListenerAdapter below.
        binding.recyclerList.layoutManager = GridLayoutManager(this@LantaRenEmoticonsFragment.requireContext(), 4)
        binding.recyclerList.adapter = adapter
        adapter.onItemClickListener = LantaRenListenerAdapter(this, 4)
    }

    override fun initListeners() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ListPanelBinding3 {
        val rootView = inflater.inflate(R.layout.lantaren_fragment_emoticons, null)
        val recyclerList = ViewBindings.findChildViewById(rootView, R.id.rv_emoticons_list) as RecyclerView?
        if (recyclerList == null) {
            val resourceName = rootView.resources.getResourceName(R.id.rv_emoticons_list)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ListPanelBinding3(rootView as androidx.constraintlayout.widget.ConstraintLayout, recyclerList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear adapter
        adapter.onItemClickListener = null
        binding.recyclerList.adapter = null
        // Clear dialog reference
        dialog = null
    }
}
