/*
 * Drives the floating widgets over a voice room screen: the games entry and game banner, the
 * activity "rocket", the lucky bag badge and the activity banner. Four view models feed it through
 * LiveData observers registered in loadData and initViews; each observer updates its own widget
 * and then calls refreshVisibility, which re-derives every widget's visibility from the latest
 * cached values. Three view models are obtained through hand-written Lazy classes that bind or
 * unbind them whenever the host activity's service binder changes. Game preloading is started from
 * the game list response and its shared state is cleared in onDestroy.
 */
package com.lantaren.ui.fragment.lantarenFloating

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import app.callbacks.TaggedCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadImage
import com.example.common.utils.AppUtils.showDialogSafely
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.constants.AnimTypeEnum
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.ActBannerAdapter
import com.lantaren.ui.adapter.GameBannerAdapter
import com.lantaren.ui.dialog.LantaRenActDialogFragment
import com.lantaren.ui.dialog.lucky_bag.LuckyBagListDialogFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.lucky_bag.LuckyBagListViewModel
import com.lantaren.ui.viewmodel.lantarenAc.LantaRenActViewModel
import com.lantaren.ui.viewmodel.lantarenFloating.LantaRenFloatingButtonViewModel
import com.lantaren.utils.GamePreloadManager
import com.lantaren.utils.CheckoutLuckBagUtils
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import com.lantaren.widgets.PlayAnimType
import com.lantaren.widgets.PlayResourceData
import com.selrevik.module_login.ui.activity.TabBadgeObserver
import databinding.VoiceroomFragmentFloatingButtonBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.LantaRenActResponse

class LantaRenFloatingButtonFragment : BaseFragment<VoiceroomFragmentFloatingButtonBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentFloatingButtonBinding =
        VoiceroomFragmentFloatingButtonBinding.inflate(inflater)

    /**
     * When room info arrives with a non-null roomId, it triggers the activity list, activity
     * detail, game list and banner requests. Those requests feed the observers below, so this
     * observer starts the whole data flow.
     */
    override fun loadData() {
        RestrictedContentVisibility.changes.observe(this) {
            refreshVisibility()
        }
        roomViewModel.roomInfo.observe(this) { roomInfo ->
            refreshVisibility()
            roomInfo.roomId?.let { roomId ->
                actViewModel.getLantaRenActList(roomId)
                actViewModel.getLantaRenActDetail(roomId)
                floatingViewModel.getGameList()
                floatingViewModel.getVoiceBannerInfo()
            }
        }
        roomViewModel.roomUpdate.observe(this) {
            refreshVisibility()
        }
        actViewModel.activityByCode.observe(this) {
            updateRocket(it)
        }
        // A new activity info value refreshes the rocket and then reloads the activity detail for
        // the current room. A null room or roomId skips the reload.
        actViewModel.activityInfo.observe(this) {
            updateRocket(it)
            val roomInfo = roomViewModel.roomInfo.value
            if (roomInfo != null) {
                roomInfo.roomId?.let { roomId ->
                    actViewModel.getLantaRenActDetail(roomId)
                }
            }
        }
        actViewModel.events.observe(this, TabBadgeObserver(this, 2))
        // A level-up reloads both the activity list and its detail, using the room currently held
        // in roomViewModel.
        actViewModel.levelUpGrade.observe(this) {
            val roomInfo = roomViewModel.roomInfo.value
            if (roomInfo != null) {
                roomInfo.roomId?.let { roomId ->
                    actViewModel.getLantaRenActList(roomId)
                    actViewModel.getLantaRenActDetail(roomId)
                }
            }
        }

        actViewModel.progress.observe(this) {
            // The progress text is parsed as a double and truncated, so "42.9" gives 42. Null or
            // unparsable text gives 0.
            mBinding.progressBarActRocket.progress = it.activityGearProgress?.toDoubleOrNull()?.toInt() ?: 0
        }

        floatingViewModel.gameResponse.observe(this) {
            if (it != null) {
                if (!it.inSideGames.isNullOrEmpty()) {
                    // 挑出所有的表示需要在语音房提前加载的游戏并做预加载
                    val listIds = it.inSideGames!!
                        .filter { game -> game.channel.equals("baiyou") }
                        .map { game -> game.id }
                        .filterNotNull()
                    // Preloading runs in the fragment's lifecycle scope after a 500 ms delay, so
                    // it is cancelled if the fragment is destroyed before the delay ends.
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        delay(500)
                        GamePreloadManager.preloadGames(requireActivity(), listIds)
                    }
                }
                if (!it.outSideGames.isNullOrEmpty()) {
                    ViewUtils.setGone(mBinding.clOutSideGames, true)

                    // A new adapter and listener setup is applied on every emission, and then the
                    // latest outSideGames list is set as the banner data. Clicking a game banner
                    // item does nothing here.
                    val bannerAdapter = GameBannerAdapter()
                    with(mBinding.bvpLantaRenGameList) {
                        adapter = bannerAdapter
                        setOnBannerListener { _, _ -> }
                        setIndicator(mBinding.ivLantaRenGameList, false)
                        addBannerLifecycleObserver(ViewClickUtils.lifecycleObserver(this))
                    }
                    mBinding.bvpLantaRenGameList.setDatas(it.outSideGames)
                } else {
                    ViewUtils.setGone(mBinding.clOutSideGames, false)
                }
            }
            // Called even when the response is null, so that visibility still follows the cleared
            // state.
            refreshVisibility()
        }

        floatingViewModel.bannerList.observe(this) {
            if (it.isNullOrEmpty()) {
                mBinding.clRoomActBanner.isVisible = false
            } else {
                mBinding.clRoomActBanner.isVisible = true
                // As with the game banner, the adapter is rebuilt on each non-empty emission.
                // Clicks go to a TaggedCallback that receives the current list.
                val bannerAdapter = ActBannerAdapter()
                with(mBinding.bvpRoomActBanner) {
                    adapter = bannerAdapter
                    setOnBannerListener(TaggedCallback(28, it, this@LantaRenFloatingButtonFragment))
                    setIndicator(mBinding.indicatorRoomActBanner, false)
                    addBannerLifecycleObserver(ViewClickUtils.lifecycleObserver(this))
                }
                mBinding.bvpRoomActBanner.setDatas(it)
            }
            refreshVisibility()
        }
    }

    override fun initListeners() {
        // With inside games already loaded, the game list dialog is built through ARouter and gets
        // the whole response. Otherwise a click only asks roomViewModel to fetch the list, so a
        // second click is needed to open it.
        ViewClickUtils.setOnClick(mBinding.ivGameList) {
            val rsp = floatingViewModel.gameResponse.value
            if (rsp != null && !rsp.inSideGames.isNullOrEmpty()) {
                ARouter.getInstance()
                    .build("/module_lantaren/dialog/game_list")
                    .withSerializable("gameResponse", rsp)
                    .navigation()
                    .let { fragment ->
                        val dialogFragment = fragment as DialogFragment
                        // The ARouter result is cast to DialogFragment, so the route must resolve
                        // to a dialog.
                        dialogFragment.show(childFragmentManager, null)
                    }
            } else roomViewModel.getGameListForHomeEntry()
        }
        ViewClickUtils.setOnClick(mBinding.llRoomActRocket) {
            LantaRenActDialogFragment().show(childFragmentManager, null)
        }
        // With exactly one bag, the click goes straight to checking that bag by luckyBagId. With
        // two or more, it opens the list dialog. A count of zero or missing room info makes the
        // click do nothing.
        ViewClickUtils.setOnClick(mBinding.clLuckyBag) {
            val rsp = floatingViewModel.roomInfoLiveData.value
            if (rsp != null) {
                val count = rsp.luckyBagCount
                if (count > 0) {
                    if (count == 1) {
                        CheckoutLuckBagUtils.checkoutLuckBagState(parentFragmentManager, rsp.luckyBagId, null)
                    } else {
                        LuckyBagListDialogFragment().showDialogSafely(
                            parentFragmentManager,
                            "LuckyBagListDialogFragment"
                        )
                    }
                }
            }
        }
    }

    override fun initViews() {
        loadSvga(mBinding.svgaLuckyBagFloat, "lantaren_lucky_bag.svga")

        // The badge text is capped, so a count of 150 shows "99+" and a count of 7 shows "7". A
        // count of 0 hides both the bag and the badge. refreshVisibility then applies the
        // restriction and text-chat conditions on top.
        floatingViewModel.roomInfoLiveData.observe(this) {
            val count = it.luckyBagCount
            ViewUtils.setGone(mBinding.clLuckyBag, count > 0)
            ViewUtils.setGone(mBinding.tvLuckyBagCount, count > 0)
            mBinding.tvLuckyBagTimeOut.text = TimeFormatUtils.formatElapsed(it.timeDown)
            if (count > 0) {
                ViewUtils.setGone(mBinding.tvLuckyBagCount, true)
                if (count > 99) mBinding.tvLuckyBagCount.text = "99+"
                else mBinding.tvLuckyBagCount.text = count.toString()
            } else {
                ViewUtils.setGone(mBinding.tvLuckyBagCount, false)
            }
            refreshVisibility()
        }
        // A refresh signal scrolls the floating column back to its top.
        floatingViewModel.refreshSignal.observe(this) {
            mBinding.scrollview.smoothScrollTo(0, 0)
        }

        luckyBagViewModel.luckyBagList.observe(this) {
            val first = it.firstOrNull()

            // Only the first list entry is checked, and a result dialog is shown only when its
            // status is "EXPIRED" or "UNABLE". A null txId is passed on as an empty string.
            if (first != null && (first.status == "EXPIRED" || first.status == "UNABLE")) {
                if (!RestrictedContentVisibility.isRestricted) return@observe
                val txId = first.txId ?: ""

                val fm = childFragmentManager
                val path: String = "/module_lantaren/dialog/lucky_bag_result"
                // 多次弹窗处理
                val existingDialog = fm.findFragmentByTag(path) as DialogFragment?
                existingDialog?.dismissAllowingStateLoss()
                // The route path also serves as the fragment tag, which lets the lookup above find
                // and dismiss an earlier result dialog before a new one is shown.
                val dialogFragment = ARouter.getInstance()
                    .build(path)
                    .withString("luckBagId", txId)
                    .withString("type", "2")
                    .navigation() as DialogFragment
                // Showing after state is saved would commit a transaction after
                // onSaveInstanceState. In that case the dialog is simply not shown.
                if (!fm.isStateSaved) {
                    dialogFragment.show(fm, path)
                }
            }
        }
    }

    /**
     * Each flag passed to setGone is true only when RestrictedContentVisibility.isRestricted is
     * true and the widget has data. Most widgets also require that neither roomInfo nor roomUpdate
     * has a one-text-chat micMode. The games icon and the outside-games banner ignore the micMode
     * check.
     */
    fun refreshVisibility() {
        val visible = RestrictedContentVisibility.isRestricted
        // A null micMode is checked as an empty string, so missing room data alone never sets
        // hidden.
        val hidden = SeatsType.isOneTextChatType(roomViewModel.roomInfo.value?.micMode ?: "") ||
            SeatsType.isOneTextChatType(roomViewModel.roomUpdate.value?.micMode ?: "")

        val hasTopBanner = floatingViewModel.gameResponse.value?.inSideGames?.isNotEmpty() == true
        ViewUtils.setGone(mBinding.ivGameList, visible && hasTopBanner)

        val luckyBagBean = floatingViewModel.roomInfoLiveData.value
        val hasLuckyBag = (luckyBagBean?.luckyBagCount ?: 0) > 0
        ViewUtils.setGone(mBinding.clLuckyBag, visible && !hidden && hasLuckyBag)
        ViewUtils.setGone(mBinding.tvLuckyBagCount, visible && !hidden && hasLuckyBag)

        val hasBottomBanner = !floatingViewModel.bannerList.value.isNullOrEmpty()
        ViewUtils.setGone(mBinding.clRoomActBanner, visible && !hidden && hasBottomBanner)

        ViewUtils.setGone(mBinding.llRoomActRocket, visible && !hidden && rocketInfo != null)

        val hasMiddleBanner = visible && floatingViewModel.gameResponse.value?.outSideGames?.isNotEmpty() == true
        ViewUtils.setGone(mBinding.clOutSideGames, hasMiddleBanner)
    }

    /**
     * Last value handed to updateRocket; refreshVisibility reads it to decide whether the rocket
     * is shown.
     */
    var rocketInfo: LantaRenActResponse? = null

    /**
     * SVGA and MP4 covers play looped in the animation view, while any other type is loaded as a
     * static image into ivActRocket. The previous animation is cleared in both branches. Progress
     * here comes from activityProgress, parsed the same way as in the progress observer.
     */
    fun updateRocket(it: LantaRenActResponse?) {
        rocketInfo = it

        if (it == null) {
            ViewUtils.setGone(mBinding.llRoomActRocket, false)
        } else {
            ViewUtils.setGone(mBinding.llRoomActRocket, true)
            mBinding.animActRocket.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            mBinding.animActRocket.setPlayLoop(Int.MAX_VALUE)
            val animType = AnimTypeEnum.fromLabel(it.activityCoverResourceType)

            if (animType == AnimTypeEnum.SVGA ||
                animType == AnimTypeEnum.MP4) {
                val playData = PlayResourceData(
                    resourceUrl = it.activityCover.orEmpty(),
                    resourceType = animType,
                    playAnimType = PlayAnimType.ROOM_ACT_ROCKET
                )
                mBinding.animActRocket.run {
                    clearAll()
                    playItem(playData)
                }
                ViewUtils.setGone(mBinding.ivActRocket, false)
                ViewUtils.setGone(mBinding.animActRocket, true)

            } else {
                mBinding.animActRocket.clearAll()
                loadImage(mBinding.ivActRocket, it.activityCover)
                ViewUtils.setGone(mBinding.ivActRocket, true)
                ViewUtils.setGone(mBinding.animActRocket, false)
            }

            mBinding.progressBarActRocket.progress = it.activityProgress?.toDoubleOrNull()?.toInt() ?: 0
        }
        // Re-run so the rocket also respects the restriction and text-chat conditions, which the
        // direct setGone calls above do not check.
        refreshVisibility()
    }

    /**
     * Clears the preload manager's shared collections, so disposables, queues and preloaded
     * entries do not outlive this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放游戏预加载的资源和缓存
        LogUtils.dTag("GamePreloadManager", "\u9500\u6bc1\u9884\u52a0\u8f7d\u7ba1\u7406\u5668")
        GamePreloadManager.disposables.clear()
        GamePreloadManager.preloadingIds.clear()
        GamePreloadManager.pendingQueue.clear()
        LogUtils.dTag("GamePreloadManager", "\u6e05\u7406\u9884\u52a0\u8f7d\u7f13\u5b58")
        GamePreloadManager.preloadedGames.clear()
        GamePreloadManager.preloadingIds.clear()
    }

    /**
     * The view model lives in this fragment's own store and is cached after first creation, so the
     * binder observer is registered once per fragment instance. The first access must happen while
     * the fragment has a view, because viewLifecycleOwner is required for the observer.
     */
    inner class LantaRenFloatingButtonViewModelLazy : Lazy<LantaRenFloatingButtonViewModel> {
        private var cachedViewModel: LantaRenFloatingButtonViewModel? = null
        override val value: LantaRenFloatingButtonViewModel
            get() {
                // Throws ClassCastException if the host activity is not a LantaRenActivity.
                val activity = requireActivity() as LantaRenActivity
                var t = cachedViewModel
                if (t == null) {
                    t = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[LantaRenFloatingButtonViewModel::class.java]
                    activity.viewModel.serviceBinder.observe(viewLifecycleOwner) {
                        // A null binder unbinds the view model, and any other binder value rebinds
                        // it.
                        if (it == null) t.unbind() else t.bind(it)
                    }
                    cachedViewModel = t
                }
                return t
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
    private val floatingViewModelLazy: Lazy<LantaRenFloatingButtonViewModel> =
        LantaRenFloatingButtonViewModelLazy()

    val floatingViewModel: LantaRenFloatingButtonViewModel get() = floatingViewModelLazy.value

    /**
     * Unlike the floating view model, this one lives in the activity's store and observes the
     * binder with the activity as owner. It is therefore shared with other fragments of the same
     * activity and stays bound for the activity's lifetime.
     */
    inner class LantaRenActViewModelLazy : Lazy<LantaRenActViewModel> {
        private var cachedViewModel: LantaRenActViewModel? = null
        override val value: LantaRenActViewModel
            get() {
                val activity = requireActivity() as LantaRenActivity
                var t = cachedViewModel
                if (t == null) {
                    t = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)[LantaRenActViewModel::class.java]
                    activity.viewModel.serviceBinder.observe(activity) {
                        if (it == null) t.unbind() else t.bind(it)
                    }
                    cachedViewModel = t
                }
                return t
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
    private val actViewModelLazy: Lazy<LantaRenActViewModel> =
        LantaRenActViewModelLazy()
    val actViewModel: LantaRenActViewModel get() = actViewModelLazy.value

    /**
     * Same pattern as the floating view model: fragment-scoped storage, with binder updates tied
     * to the view lifecycle.
     */
    inner class LuckyBagListViewModelLazy : Lazy<LuckyBagListViewModel> {
        private var cachedViewModel: LuckyBagListViewModel? = null
        override val value: LuckyBagListViewModel
            get() {
                val activity = requireActivity() as LantaRenActivity
                var t = cachedViewModel
                if (t == null) {
                    t = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[LuckyBagListViewModel::class.java]
                    activity.viewModel.serviceBinder.observe(viewLifecycleOwner) {
                        if (it == null) t.unbind() else t.bind(it)
                    }
                    cachedViewModel = t
                }
                return t
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
    private val luckyBagViewModelLazy: Lazy<LuckyBagListViewModel> =
        LuckyBagListViewModelLazy()
    val luckyBagViewModel: LuckyBagListViewModel get() = luckyBagViewModelLazy.value

    /**
     * Shared with the activity, which supplies roomInfo and roomUpdate.
     */
    private val roomViewModel: LantaRenViewModel by activityViewModels()

}
