package com.lantaren.ui.activity.agency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.event.UnreadMineEvent
import com.example.common.widget.MarqueeTextView
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.netease.nimlib.m.ScreenHelpers
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencyInfoRoomItemAdapter
import com.lantaren.ui.viewmodel.AgencyInfoViewModel
import app.lantaren.binding.DetailPageBinding
import app.binding.EmptyViewBinding
import app.agency.AgencyInfoRefreshListener

import com.alibaba.android.arouter.launcher.ARouter as Router
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/activity/agency_info")
class AgencyInfoActivity : BaseActivity<ViewBinding>(), View.OnClickListener {

    var roomOffset: Int = 0
    var agencyInfo: AgencyInfoResponseV2? = null
    val viewModel by viewModels<AgencyInfoViewModel>()
    val roomAdapter = AgencyInfoRoomItemAdapter()

    override fun inflateBinding(inflater: LayoutInflater): DetailPageBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_agency_info, null, false)
        var id = R.id.cl_voice_room_agency_info_title
        // Stops at the first required view that is missing; its id is reported below
        run {
            val titleLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.ib_voice_room_agency_info_back
            val backButton = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@run
            id = R.id.ib_voice_room_agency_info_edit
            val editButton = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@run
            id = R.id.ib_voice_room_agency_info_notify
            val notifyButton = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@run
            id = R.id.ib_voice_room_agency_info_settings
            val settingsButton = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@run
            id = R.id.img_mine_agency_un_read
            val unreadDot = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.img_voice_room_agency_info_top
            val topImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.li_agency_room
            ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.nsv_voice_room_agency_info_content
            val contentScroll = ViewBindings.findChildViewById(view, id) as NestedScrollView? ?: return@run
            id = R.id.rv_voice_room_agency_info_agency_room_list
            val roomList = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = R.id.srl_voice_room_agency_info_agency_room_list
            val roomRefresh = ViewBindings.findChildViewById(view, id) as SmartRefreshLayout? ?: return@run
            id = R.id.tv_voice_room_agency_info_agency_room
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_voice_room_agency_info_title_name
            val titleName = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            return DetailPageBinding(
                view as ConstraintLayout, titleLayout, backButton, editButton, notifyButton,
                settingsButton, unreadDot, topImage, contentScroll, roomList, roomRefresh, titleName
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        (binding as DetailPageBinding).moreButton.setOnClickListener(this)
        (binding as DetailPageBinding).backButton.setOnClickListener(this)
        (binding as DetailPageBinding).shareButton.setOnClickListener(this)
        (binding as DetailPageBinding).likeButton.setOnClickListener(this)
        (binding as DetailPageBinding).refreshLayout.setOnRefreshListener(AgencyInfoListener(this))
        (binding as DetailPageBinding).refreshLayout.setOnLoadMoreListener(AgencyInfoListener(this))
        roomAdapter.setOnLoadMoreListener(AgencyInfoListener(this), (binding as DetailPageBinding).commentList)
        roomAdapter.onItemClickListener = AgencyInfoListener(this)
    }

    override fun initData() {
        viewModel.getAgencyRoomList(roomOffset)
        viewModel.agencyInfo.observe(this) {
            (binding as DetailPageBinding).refreshLayout.finishRefresh(true)
            agencyInfo = it
            onEnabledChanged(false)

            val normal = UserBean.carInfo?.guildRole.equals("NORMAL", false)
            val master = UserBean.carInfo?.guildRole.equals("MASTER", false)
            (binding as DetailPageBinding).shareButton.visibility = if (normal) View.GONE else View.VISIBLE
            (binding as DetailPageBinding).likeButton.visibility = if (normal) View.GONE else View.VISIBLE
            (binding as DetailPageBinding).moreButton.visibility = if (master) View.GONE else View.VISIBLE

            (binding as DetailPageBinding).titleMarquee.text = agencyInfo?.guildName
            agencyInfo?.guildId?.let {
                viewModel.getAgencyMemberInfo(it)
            }
        }
        viewModel.roomList.observe(this) { all ->
            val isRefresh = roomOffset == DEFAULT_VALUE
            (binding as DetailPageBinding).refreshLayout.finishRefresh(true)
            (binding as DetailPageBinding).refreshLayout.finishLoadMore(true)

            if (isRefresh) {
                roomAdapter.setNewData(all)
            } else if (all != null) {
                roomAdapter.addData(all)
            }

            // Empty view capped at 200dp with 12dp side margins
            if (roomAdapter.emptyView == null) {
                val emptyBinding = EmptyViewBinding.inflate(layoutInflater, (binding as DetailPageBinding).commentList)
                val rootLayout = emptyBinding.rootView
                rootLayout.maxHeight = (200.0f * resources.displayMetrics.density + 0.5f).toInt()
                val params = rootLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    (resources.displayMetrics.density * 12.0f + 0.5f).toInt(), 0,
                    (12.0f * resources.displayMetrics.density + 0.5f).toInt(), 0
                )
                rootLayout.layoutParams = params
                roomAdapter.setEmptyView(rootLayout)
            }
            roomOffset = roomAdapter.data.size
        }
        viewModel.roomListHasMore.observe(this) { hasMore ->
            val more = hasMore == true
            (binding as DetailPageBinding).refreshLayout.setEnableLoadMore(more)
            if (more) {
                roomAdapter.loadMoreComplete()
            } else {
                roomAdapter.loadMoreEnd()
            }
        }
        viewModel.agencyInfo.setValue(null)
        val observer = AgencyResultObserver(this, 2)
        UnreadMineEvent.postAllUnreadCounts()
        UnreadMineEvent.guildUnread.observe(this, observer)
    }

    override fun initViews() {
        resetContentLayout()
        agencyInfo = intent.getSerializableExtra("agencyInfoResponse") as? AgencyInfoResponseV2
        (binding as DetailPageBinding).commentList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding as DetailPageBinding).commentList.adapter = roomAdapter
        roomAdapter.bindToRecyclerView((binding as DetailPageBinding).commentList)
        roomAdapter.headAndEmptyEnable = true
        (binding as DetailPageBinding).refreshLayout.setOnMultiListener(AgencyInfoRefreshListener((binding as DetailPageBinding).posterImage))
        (binding as DetailPageBinding).bodyLayout.post(AgencyDeferredRunnable(this, 2))
    }

    override fun onClick(v: View) {
        val info = agencyInfo
        when (v.id) {
            R.id.ib_voice_room_agency_info_settings -> {
                info?.guildId?.let {
                    Router.getInstance()
                        .build("/module_lantaren/activity/agency_settings")
                        .withSerializable("agencyId", it)
                        .navigation()
                }
            }

            R.id.ib_voice_room_agency_info_edit -> {
                Router.getInstance()
                    .build("/module_lantaren/activity/agency_edit")
                    .withSerializable("agencyInfoResponse", info)
                    .navigation()
            }

            R.id.ib_voice_room_agency_info_notify -> {
                info?.guildId?.let {
                    Router.getInstance().build("/module_lantaren/activity/agency_review")
                        .withString("agencyId", it)
                        .withString("role", UserBean.carInfo?.guildRole)
                        .withInt("type", 0)
                        .navigation()
                }
            }

            R.id.ib_voice_room_agency_info_back -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        UnreadMineEvent.requestGuildUnreadCount()
        viewModel.getAgencyInfo()
        agencyInfo?.guildId?.let {
            viewModel.getAgencyMemberInfo(it)
        }
    }

    companion object {
        const val DEFAULT_VALUE=0
    }
}
