/*
 * Shows one of three room lists, chosen by the type read from the fragment arguments, fetching
 * rooms through the view model and rendering them in a recycler adapter. Each resume triggers a
 * refresh, and refresh, load-more and item-click callbacks go to FollowListListener instances.
 * loadData2 picks the view-model request by type. The followRooms observer replaces or appends
 * items, updates itemCount, and sets the empty view, load-more state or create-room header for
 * each type. The followStatus observer updates the follow flag of one matching row.
 */
package com.lantaren.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.MainVoiceFollowListAdapter
import com.lantaren.ui.viewmodel.MainVoiceFollowViewModel
import app.util.status
import databinding.VoiceroomCreateRoomHeaderBinding
import databinding.VoiceroomFragmentMainVoiceFollowListBinding

class MainVoiceFollowListFragment : BaseFragment<VoiceroomFragmentMainVoiceFollowListBinding>() {

    // 1 = my room, 2 = my follow, 3 = follow history
    var type: Int? = null

    /**
     * Adapter size after the last followRooms delivery. While it is zero, the next delivery
     * replaces the list instead of appending, and type 2 passes it with its request.
     */
    var itemCount = 0


    private val viewModel by viewModels<MainVoiceFollowViewModel>()
    val adapter = MainVoiceFollowListAdapter()

    /**
     * Create-room header for type 1, inflated once and reused across deliveries.
     */
    private var headerView: ConstraintLayout? = null

    companion object {

        fun newInstance(type: Int): MainVoiceFollowListFragment {
            val fragment = MainVoiceFollowListFragment()
            val bundle = Bundle()
            // This key must match the one read in initViews.
            bundle.putInt("key_type",type)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun inflateBinding(inflater: LayoutInflater) =
        VoiceroomFragmentMainVoiceFollowListBinding.inflate(inflater)

    override fun initViews() {
        // getInt yields 0 when the key is absent from a present bundle, so type is null only when
        // there are no arguments, and 0 matches no branch below.
        type = arguments?.getInt("key_type")
        if (type == null)
            return

        binding.itemList.apply {
            layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
            adapter = this@MainVoiceFollowListFragment.adapter
        }

        viewModel.followRooms.observe(this) { data ->
            binding.refreshLayout.finishRefresh(true)
            val rooms = data?.followRoomList
            if (itemCount == 0) {
                adapter.setList(rooms)
            } else {
                // Null or empty pages are skipped when appending, so itemCount stays unchanged.
                if (!rooms.isNullOrEmpty())
                    adapter.addData(rooms)
            }
            itemCount = adapter.data.size

            when (type) {
                // my follow
                2 -> {
                    if (adapter.emptyView == null) {
                        adapter.setEmptyView(binding.itemList, R.layout.lantaren_empty_no_list)
                    }
                    // If hasNext is true or null and the page is non-empty, load-more stays open;
                    // for example, hasNext null with 3 rooms completes the load. If hasNext is
                    // false or the page is empty, load-more ends.
                    if (data?.hasNext != false && data?.followRoomList.isNullOrEmpty().not()) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }

                // follow history
                3 -> {
                    if (adapter.emptyView == null) {
                        adapter.setEmptyView(binding.itemList, R.layout.lantaren_empty_no_list)
                    }
                }

                // my room
                1 -> {

                    // itemCount already reflects this delivery, so the header appears only while
                    // the list is still empty.
                    if (itemCount == 0 && rooms.isNullOrEmpty()) {
                        if (headerView == null) {
                            headerView = VoiceroomCreateRoomHeaderBinding.inflate(layoutInflater).apply {
                                ivRoomCover.setOnClickListener {
                                    RoomHeaderCreateAction()
                                }
                            }.root

                        }

                        adapter.setHeaderView(headerView)
                    } else {
                        adapter.removeHeaderView(headerView)
                    }
                    adapter.loadMoreComplete()

                }
            }
        }

        viewModel.followStatus.observe(this) {
            val position = adapter.data.indexOfFirst { item ->
                item.roomId == it.roomId
            }
            if (position >= 0) {
                val item = adapter.data[position]
                // Only the exact string FOLLOW marks the item followed, and any other status
                // clears the flag. Room ids with no matching row are ignored.
                item.isFollowed = it.status == "FOLLOW"
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun initListeners() {
        binding.refreshLayout.setOnRefreshListener(FollowListListener(this))
        if (type == 2) {
            adapter.setOnLoadMoreListener(FollowListListener(this), binding.itemList)
        }

        adapter.setOnItemClickListener(FollowListListener(this))
    }

    override fun loadData() {}


    fun loadData2() {
        when (type) {
            2 -> {
                viewModel.getMyFollowRoom(itemCount)
            }

            3 -> {
                viewModel.getHistory()
            }

            1 -> {
                viewModel.getMyRoom()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return to the fragment.
        binding.refreshLayout.autoRefresh()
    }
}
