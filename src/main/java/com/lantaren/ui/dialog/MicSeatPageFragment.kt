/*
 * Hosts one page of mic seats in a RecyclerView driven by SelectMicAdapter, and accepts the seat
 * list and layout manager before its view exists. setMicList applies a list at once when the
 * recycler already has an adapter, and otherwise stores it in pendingMicList. onViewCreated
 * attaches the adapter, then applies any pending layout manager and list, clearing each so it is
 * used only once. Every applied list resets the selected position to -1 and scrolls back to the
 * top.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import databinding.MicSeatPageBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.bean.SelectMicDataBean
import com.lantaren.ui.adapter.SelectMicAdapter
import androidx.viewbinding.ViewBindings

class MicSeatPageFragment : Fragment() {
    var binding: MicSeatPageBinding? = null
    @JvmField val selectMicAdapter = SelectMicAdapter()

    /**
     * This fragment reads it only in onViewCreated, so it must be set before the view is created
     * to take effect.
     */
    var pendingLayoutManager: RecyclerView.LayoutManager? = null
    private var pendingMicList: List<SelectMicDataBean>? = null

    companion object

    fun setMicList(micList: List<SelectMicDataBean>?) {
        if (micList == null) {
            return
        }
        val localBinding = binding
        val recyclerView = localBinding?.recyclerView as RecyclerView?
        if (recyclerView?.adapter == null) {
            pendingMicList = micList
            return
        }

        selectMicAdapter.setNewData(micList)
        selectMicAdapter.setSelectedPosition(-1, false)
        // Posting runs the scroll after the new rows have been laid out.
        recyclerView.post {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mic_seat_page, container, false)

        val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_mic_seat_list) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.rv_mic_seat_list)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Built by hand from the inflated root, which must be a FrameLayout because of the cast.
        binding = MicSeatPageBinding(0, recyclerView, view as FrameLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentBinding = binding ?: return

        val rv = currentBinding.recyclerView as RecyclerView
        rv.adapter = selectMicAdapter

        // 应用延迟设置的布局管理器
        pendingLayoutManager?.let { layoutManager ->
            rv.layoutManager = layoutManager
            pendingLayoutManager = null
        }

        pendingMicList?.let { micList ->
            selectMicAdapter.setNewData(micList)
            selectMicAdapter.setSelectedPosition(-1, false)
            pendingMicList = null
        }

        rv.post {
            rv.smoothScrollToPosition(0)
        }
    }
}
