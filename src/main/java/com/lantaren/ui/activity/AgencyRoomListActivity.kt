/*
 * Shows the agency's rooms as a paged list. It builds its binding by hand, styles the empty view
 * and attaches the adapter. It wires refresh, load-more and item clicks to AgencyRoomListListener
 * instances. Each emission of viewModel.roomList ends the refresh and fills the adapter. The
 * itemCount field decides whether an emission replaces the list or extends it.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.EmptyViewBinding
import voiceroombinding.AgencyRoomListBinding
import talnebex.VoiceDialogBinding as VoiceTitleBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencyInfoRoomItemAdapter
import com.lantaren.ui.viewmodel.AgencyRoomListViewModel
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/activity/agency_room_list")
class AgencyRoomListActivity : BaseActivity<ViewBinding>(), View.OnClickListener {

    companion object {
        const val INITIAL_PAGE = 0
    }

    val viewModel: AgencyRoomListViewModel by viewModels()

    val adapter = AgencyInfoRoomItemAdapter()

    /**
     * Holds the adapter's size after the last emission; while it equals INITIAL_PAGE, the next
     * emission replaces the data.
     */
    var itemCount: Int = INITIAL_PAGE

    /**
     * Throws NullPointerException instead of returning a partial binding, so callers never see a
     * binding with a null child.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_agency_room_list, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.include_agency_room_title
        val titleView = ViewBindings.findChildViewById<View>(view, R.id.include_agency_room_title)
        if (titleView != null) {
            val titleBinding = VoiceTitleBinding.bind(titleView)
            missingId = R.id.rv_voice_room_agency_room_list
            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_voice_room_agency_room_list) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.srl_voice_room_agency_room
                val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_voice_room_agency_room) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    // The root must be a ConstraintLayout; any other root type makes this cast
                    // throw.
                    return AgencyRoomListBinding(view as ConstraintLayout, titleBinding, recyclerView, refreshLayout)
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message identifies
        // the layout id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each registration gets its own AgencyRoomListListener instance bound to this activity.
     */
    override fun initListeners() {
        (binding as AgencyRoomListBinding).emptyView.arrowUpView.setOnClickListener(this)

        adapter.setOnLoadMoreListener(
            AgencyRoomListListener(this),
            (binding as AgencyRoomListBinding).recyclerView
        )

        (binding as AgencyRoomListBinding).refreshLayout.setOnRefreshListener(AgencyRoomListListener(this))

        adapter.onItemClickListener = AgencyRoomListListener(this)
    }

    override fun initData() {
        viewModel.roomList.observe(this) {
            (binding as AgencyRoomListBinding).refreshLayout.finishRefresh(true)

            // For example, with itemCount 0 a first page of 20 rooms replaces the data and sets
            // itemCount to 20. A later emission then goes through addData, and a null list there
            // is ignored.
            when (itemCount) {
                INITIAL_PAGE -> adapter.setNewData(it)
                else -> it?.let { adapter.addData(it) }
            }

            adapter.run {
                // The empty view is attached only once, on the first emission, and kept for later
                // ones.
                if (emptyView == null) {
                    setEmptyView(
                        EmptyViewBinding.inflate(
                            layoutInflater,
                            (binding as AgencyRoomListBinding).recyclerView
                        ).rootView
                    )
                }
            }

            itemCount = adapter.data.size
        }
        (binding as AgencyRoomListBinding).refreshLayout.autoRefresh()
    }

    override fun initViews() {
        setSystemBarsLight(isLight = true)

        with(binding as AgencyRoomListBinding) {
            (emptyView.tooltipTextView as TextView).text = getString(R.string.lantaren_text_room_list)
            emptyView.arrowView.setBackgroundColor(resources.getColor(R.color.color_white))
            (emptyView.tooltipTextView as TextView).setTextColor(resources.getColor(R.color.color_black))
            (emptyView.arrowUpView as ImageView).setColorFilter(resources.getColor(R.color.color_black))
        }

        // The vertical LinearLayoutManager must be set for RecyclerView to lay out the adapter's
        // rows.
        with(binding as AgencyRoomListBinding) {
            val layoutManager = LinearLayoutManager(this@AgencyRoomListActivity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    /**
     * Only the back button id finishes the activity; any other clicked view is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ib_voice_back) {
            finish()
        }
    }

}
