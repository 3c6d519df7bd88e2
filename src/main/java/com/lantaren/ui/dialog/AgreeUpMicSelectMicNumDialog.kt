/*
 * Shows a bottom dialog for approving a user's request to go on mic: a seat is picked, then an
 * "agree" request is sent with that seat index. initViews reads the room id and the user argument
 * and closes at once if either is missing. Two observers then drive the content. Room info chooses
 * between a two-page ViewPager2 for the thirty-seat mode and one RecyclerView for other modes. The
 * seat list from the shared mic view model is relabelled and passed to submitMicList. Seat lists
 * that arrive in thirty-seat mode before the pager adapter exists are cached in pendingMicList and
 * sent on once it is built.
 */
package com.lantaren.ui.dialog

import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.emicaluclator.loancalculations.R
import com.emicaluclator.loancalculations.databinding.LantarenDialogUpMicSelectBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.net.retrofit.bean.ApplyUpMicListResponse
import com.net.retrofit.http.RetrofitManager2
import com.net.retrofit.http.handleResponse
import com.net.retrofit.http.processMicRequest
import com.lantaren.bean.SeatsType
import com.lantaren.bean.SelectMicDataBean
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.SelectMicAdapter
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenTextViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import com.lantaren.widgets.layoutmanager.ThirtyMicPagedLayoutManager

/**
 * 同意上麦选择麦位数量
 * 30 麦使用 ViewPager2 + MicSeatPageFragment 分页，其余麦位使用列表
 */
class AgreeUpMicSelectMicNumDialog : BaseDialogFragment<LantarenDialogUpMicSelectBinding>() {

    /**
     * KEY_USER is the argument key for the serialized user that initViews reads back.
     */
    companion object {
        private const val KEY_USER = "key_user"
    }
    /**
     * Fragment-scoped; initViews stores the room id in its text, and the confirm click reads it
     * back as the request's room id.
     */
    private val agreeUpMicViewModel: LantaRenTextViewModel by viewModels()
    private val lantaRenViewModel: LantaRenViewModel by activityViewModels()
    /**
     * Taken from the activity's store, so this dialog shares the seat list with the room screen.
     * The binder observer follows this dialog's lifecycle and connects or disconnects the view
     * model as the service binding changes.
     */
    private val micViewModel: LantaRenMicViewModel by lazy {
        // The cast assumes this dialog is only hosted by LantaRenActivity; the observer below is
        // registered on first access, which happens when initViews observes micList.
        val activity = requireActivity() as LantaRenActivity
        val viewModel = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory
        )[LantaRenMicViewModel::class.java]
        // 跟随服务的绑定状态连接或断开
        activity.getServiceViewModel().serviceBinder.observe(this) { binder ->
            if (binder == null) {
                viewModel.unbind()
            } else {
                viewModel.bind(binder)
            }
        }
        viewModel
    }

    /**
     * Used only in the non-thirty list mode; thirty-seat pages use the selectMicAdapter of each
     * page fragment.
     */
    val selectMicAdapter = SelectMicAdapter()

    private var selectedUser: ApplyUpMicListResponse.User? = null

    /**
     * Set by the room info observer; it decides which adapter submitMicList fills and where the
     * confirm click reads the selection.
     */
    private var isThirtyMic = false
    /**
     * Changed only by the seat-click callback, not by swiping, so confirm reads the page where a
     * seat was last clicked, which may differ from the visible page.
     */
    @JvmField var currentPage = 0
    @JvmField var pagerAdapter: MicSeatPagerAdapter? = null
    /**
     * Holds a seat list that came in thirty-seat mode while pagerAdapter was still null; it is
     * cleared once delivered.
     */
    private var pendingMicList: List<SelectMicDataBean>? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LantarenDialogUpMicSelectBinding {
        return LantarenDialogUpMicSelectBinding.inflate(layoutInflater, container, false)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableOnTouchOutside(): Boolean? {
        return true
    }

    override fun initViews() {
        // 背景高斯模糊
        val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // Blurs the activity's content view behind the dialog with radius 20.
        mBinding.bgBlurView.setupBlur(rootView, 20f)

        val value = lantaRenViewModel.roomInfo.value
        val roomId = value?.roomId
        // Without a room id no request can be built, so the dialog closes before any observer is
        // registered.
        if (roomId == null) {
            dismissAllowingStateLoss()
            return
        }

        // The safe cast turns a missing or wrongly typed argument into null, which also closes the
        // dialog.
        val user = arguments?.getSerializable(KEY_USER) as? ApplyUpMicListResponse.User
        selectedUser = user
        if (user == null) {
            dismissAllowingStateLoss()
            return
        }

        agreeUpMicViewModel.text = roomId
        val string = getStringRes(R.string.lantaren_agree_someone_on_mic)
        // The nickname is HTML-escaped before formatting, so markup in it shows as text instead of
        // being parsed by fromHtml.
        val html = String.format(string, selectedUser?.nickname?.let { TextUtils.htmlEncode(it) })
        mBinding.tvTitle.text = Html.fromHtml(html)

        // 观察房间数据，动态切换分页或列表
        lantaRenViewModel.roomInfo.observe(this) { roomInfo ->
            val type = SeatsType.fromCode(roomInfo.micMode ?: "")
            // If fromCode yields no type for micMode, the views are left as they are.
            type?.let {
                if (it == SeatsType.THIRTY_MIC) {
                    isThirtyMic = true
                    mBinding.vpMicSeatPager.visibility = View.VISIBLE
                    mBinding.llIndicatorContainer.visibility = View.VISIBLE
                    mBinding.rvWaitingMemberList.visibility = View.GONE
                    // 如果适配器已经存在，直接重新绑定数据，否则创建
                    if (pagerAdapter == null) {
                        val layoutManagers = listOf(
                            ThirtyMicPagedLayoutManager(requireContext(), 0),
                            ThirtyMicPagedLayoutManager(requireContext(), 1)
                        )
                        pagerAdapter = MicSeatPagerAdapter(requireActivity(), layoutManagers).apply {
                            // 选中回调，记录选中麦位所在的页
                            val pageAction: (Int, Int, SelectMicDataBean) -> Unit = { page, seat, _ ->
                                currentPage = page
                                // Kept as the room seat index (13 added on page 1), as SelectMicAdapter expects.
                                fragmentsByIndex[page]?.selectMicAdapter?.setSelectedPosition(seat, page == 1)
                            }
                            onPageAction = pageAction
                            // 已创建的页面：点击麦位时回调所在页
                            for ((page, fragment) in fragmentsByIndex) {
                                val adapter = fragment.selectMicAdapter
                                adapter.onItemChildClickListener = { _, _, position: Int ->
                                    adapter.selectedPosition = position
                                    pageAction(page, position, adapter.data[position])
                                }
                            }
                        }
                        mBinding.vpMicSeatPager.adapter = pagerAdapter
                        // Lets the user swipe between the two seat pages.
                        mBinding.vpMicSeatPager.isUserInputEnabled = true

                        mBinding.rvWaitingMemberList.visibility = View.GONE
                        mBinding.llIndicatorContainer.visibility = View.VISIBLE
                        // Keeps the two indicator dots and the guide text in step with the page
                        // shown.
                        mBinding.vpMicSeatPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                updateIndicator(position)
                            }
                        })

                        // 绑定已缓存的数据
                        pendingMicList?.let {
                            submitMicList(it)
                            pendingMicList = null
                        }
                        // 初始化指示器
                        updateIndicator(0)
                    } else {
                        // 已存在，仍然需要处理缓存的 pending 数据
                        pendingMicList?.let {
                            submitMicList(it)
                            pendingMicList = null
                        }
                    }
                } else {
                    isThirtyMic = false
                    mBinding.vpMicSeatPager.visibility = View.GONE
                    mBinding.llIndicatorContainer.visibility = View.GONE
                    mBinding.rvWaitingMemberList.visibility = View.VISIBLE
                    mBinding.rvWaitingMemberList.adapter = selectMicAdapter
                    // A secondary layout manager factory on the seat type is used when present;
                    // otherwise the primary factory is used.
                    mBinding.rvWaitingMemberList.layoutManager = it.secondaryLayoutManagerFactory?.invoke(mBinding.rvWaitingMemberList.context) ?: it.layoutManagerFactory.invoke(mBinding.rvWaitingMemberList.context)
                }
            }
        }

        micViewModel.micList.observe(this) { list ->
            val isPk = SeatsType.isPkType(lantaRenViewModel.roomInfo.value?.micMode ?: "")
            // In PK modes seat 0 is labelled as the host; every other seat shows its position plus
            // one, so seat 4 shows "5".
            val micDataBeanList = list?.map {
                SelectMicDataBean(
                    if (isPk && it.micSeatPosition == 0)
                        getStringRes(R.string.lantaren_text_host)
                    else
                        (it.micSeatPosition + 1).toString(), micInfo = it
                )
            }
            submitMicList(micDataBeanList)
        }

        // 列表点击：仅非30麦使用
        selectMicAdapter.onItemChildClickListener = { _, _, position: Int ->
            selectMicAdapter.selectedPosition = position
        }

        ViewClickUtils.setOnClick(mBinding.tvCancel) {
            dismissAllowingStateLoss()
        }
        ViewClickUtils.setOnClick(mBinding.tvConfirm) {
            val adapter = pagerAdapter
            val position: Int
            // If the pager adapter is gone, this falls back to the list adapter even when
            // isThirtyMic is true.
            if (isThirtyMic && adapter != null) {
                position = adapter.fragmentsByIndex[currentPage]?.selectMicAdapter?.selectedPosition ?: -1
                // -1 means no seat has been chosen on that page, so the click does nothing and the
                // dialog stays open.
                if (position < 0) return@setOnClick
            } else {
                // Covers both "nothing selected" (-1) and a stale index left after the list
                // shrank.
                if (selectMicAdapter.selectedPosition < 0 || selectMicAdapter.selectedPosition >= selectMicAdapter.data.size) return@setOnClick
                position = selectMicAdapter.selectedPosition
            }
            // selectedUser is non-null here because initViews returns early without it; a null
            // user id is sent as an empty string.
            selectedUser?.let { user ->
                RetrofitManager2.getApiService().processMicRequest(
                    roomId = agreeUpMicViewModel.text,
                    action = "agree",
                    targetUserId = user.id ?: "",
                    seatIndex = position.toString()
                ).handleResponse(showErrorToast = true)
            }
            // The dialog closes as soon as the request has been issued.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Only pages 0 and 1 exist; any other position leaves the indicator unchanged. INVISIBLE on
     * page 1 keeps the guide text's space so the layout does not shift.
     */
    fun updateIndicator(position: Int) {
        mBinding.let { b ->
            when (position) {
                0 -> {
                    b.vIndicator1.alpha = 1.0f
                    b.vIndicator2.alpha = 0.4f
                    b.tvGuideText.visibility = View.VISIBLE
                    b.tvGuideText.text = getStringRes(R.string.lantaren_swipe_to_select_more_mics)
                }

                1 -> {
                    b.vIndicator1.alpha = 0.4f
                    b.vIndicator2.alpha = 1.0f
                    b.tvGuideText.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * In thirty-seat mode a list of 30 seats goes to page 0 as items 0–12 and to page 1 as items
     * 13–29. Each slice is saved in pendingLists and also pushed to the page fragment if it
     * already exists. A null list gives both pages an empty list.
     */
    fun submitMicList(list: List<SelectMicDataBean>?) {
        if (isThirtyMic) {
            pagerAdapter?.let { adapter ->
                val page0List = list?.take(13) ?: emptyList()
                val page1List = list?.drop(13) ?: emptyList()
                adapter.pendingLists[0] = page0List
                adapter.fragmentsByIndex[0]?.setMicList(page0List)
                adapter.pendingLists[1] = page1List
                adapter.fragmentsByIndex[1]?.setMicList(page1List)

                pendingMicList = null
            } ?: run {
                // 缓存先放着
                pendingMicList = list
            }
        } else {
            // Replacing the list resets the selection to -1, so an earlier choice can't point at a
            // different seat after an update; confirm then waits for a new pick.
            selectMicAdapter.setNewData(list)
            // 重置非30麦模式的单选状态
            selectMicAdapter.setSelectedPosition(-1, false)
        }
    }

    override fun onDestroyView() {
        // The ViewPager2 adapter is detached only in thirty-seat mode, because only that mode
        // attaches it.
        if (isThirtyMic) {
            mBinding.vpMicSeatPager.adapter = null
        }
        // Clearing the maps and the callback drops the adapter's links to fragments and to this
        // dialog before the reference is set to null.
        pagerAdapter?.let { adapter ->
            adapter.fragmentsByIndex.clear()
            adapter.pendingLists.clear()
            adapter.onPageAction = null
        }
        pagerAdapter = null
        super.onDestroyView()
    }
}
