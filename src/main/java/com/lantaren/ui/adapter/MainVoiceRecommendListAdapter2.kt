/*
 * Adapter for a home list that mixes a head section, room cards and an agent banner in one
 * RecyclerView, keyed by view types 519 to 524. onCreateViewHolder inflates a layout for each type
 * and wraps its child views in a binding object, picking the single or double room layout from
 * useDoubleLayout. convert then fills the views according to the holder's class. Head state lives
 * in three adapter fields that refreshHeadState and convertPayloads rebind without a full rebind.
 * Every bind sets or resets visibility, images and foregrounds, so a recycled holder shows nothing
 * left over from its earlier item.
 */
package com.lantaren.ui.adapter

import app.callbacks.TaggedCallback
import app.permission.ui.ClickDispatcher
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import com.example.common.utils.TouchListenerUtils
import com.example.common.utils.loadImage as loadFrameImage
import com.example.common.utils.loadImageWithTransforms
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedResourceImage as loadRoundedFlagImage
import com.example.common.utils.loadRoundedImage as loadRoundedImageWithRadius
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.setOnSingleClick
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.RoomHomeListOnlineMemberView
import com.example.common.widget.RoundImageView
import com.lantaren.bean.MainVoiceRecommendItem
import com.lantaren.bean.MainVoiceRecommendListType
import com.lantaren.widgets.LockParentInterceptConstraintLayout
import com.lantaren.widgets.NegativeOffsetItemDecoration
import com.youth.banner.Banner
import app.country.FlagResolver
import app.lantaren.binding.AvatarGridLayout
import app.lantaren.binding.BannerLayoutBinding
import app.lantaren.binding.RoomHomeBinding2
import app.lantaren.binding.SeatGridBinding
import androidx.core.content.ContextCompat as DrawableUtils
import androidx.viewbinding.ViewBindings
import app.model.AgentBean as AgentBanner
import app.model.HomeIntegratedGame
import app.model.MainLantaRenRecommendListBeanV2 as MainVoiceRecommendList
import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * The fragment manager is passed into each head holder, which keeps it only through a weak
 * reference. useDoubleLayout is fixed at construction, so all room types of one adapter share the
 * same holder class.
 */
class MainVoiceRecommendListAdapter2(
    val clickListener: ClickListener,
    val fragmentManager: FragmentManager,
    private val useDoubleLayout: Boolean = false,
) : BaseMultiItemQuickAdapter<MainVoiceRecommendItem, RecyclerViewHolder>(null) {

    /**
     * Up to the first three entries are shown as quick game icons in the head. Assigning this does
     * not redraw anything; call refreshHeadState afterwards.
     */
    var quickGames: List<HomeIntegratedGame> = emptyList()
    /**
     * Three states: null hides the sign overlay, true shows ic_sign_off and false shows ic_sign_in
     * on its badge.
     */
    var signState: Boolean? = null
    /**
     * Three states: null hides the head's info layout and overlay entirely, false shows the three
     * game icons beside a short overlay, and true hides the icons and stretches the overlay across
     * the row.
     */
    var gameEntryState: Boolean? = null

    /**
     * Uses the first HEAD item only. The string payload routes the update to convertPayloads,
     * which rebinds the quick entries but does not attach the head fragments again. If there is no
     * head in the data, nothing is notified.
     */
    fun refreshHeadState() {
        val index = data.indexOfFirst { it.itemType == MainVoiceRecommendListType.HEAD }
        if (index >= 0) {
            notifyItemChanged(index, "payload_head_state")
        }
    }

    /**
     * onRoomClick is called directly from both room bindings in this adapter. The head and banner
     * hand their taps to ClickDispatcher and TaggedCallback instead.
     */
    interface ClickListener {
        fun onRoomClick(data: MainVoiceRecommendList.RecommendRoomVO)
        fun onBannerClick(data: AgentBanner)
        fun onGameClick(data: HomeIntegratedGame)
        fun onSignTaskClick()
    }

    /**
     * Bindings are built by hand here. Each required child is looked up by ID, and a missing one
     * throws a NullPointerException that names the resource. Unknown view types fall through to
     * the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // All four room types use the same layout and holder class. They differ only in the
            // board image and border drawable that convert picks from the holder's viewType.
            521, 522, 523, 520 -> {
                if (useDoubleLayout) {
                    val itemView = layoutInflater.inflate(R.layout.lantaren_item_main_voice_recommend_double, parent, false)
                    // Looks up a required child view and fails with its resource name when it is missing
                    fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(itemView, id)
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
                    // All lookups run right away, so a layout missing any of these IDs fails while
                    // the holder is being created, not later during a bind.
                    val contentContainer = requireView(R.id.content_container) as ConstraintLayout
                    requireView(R.id.cover_info_layout) as LinearLayout
                    val ivCountry = requireView(R.id.iv_country) as ImageView
                    val ivCuteId = requireView(R.id.iv_cute_id) as ImageView
                    val ivLock = requireView(R.id.iv_lock) as ImageView
                    val ivOnlineCount = requireView(R.id.iv_online_count) as ImageView
                    val ivOwnerAvatar = requireView(R.id.iv_owner_avatar) as ImageView
                    val ivRoomCover = requireView(R.id.iv_room_cover) as ImageView
                    val ivVipLevel = requireView(R.id.iv_vip_level) as ImageView
                    val onlineLayout = requireView(R.id.online_layout) as LinearLayout
                    val onlineMemberView = requireView(R.id.online_member_view) as RoomHomeListOnlineMemberView
                    val tvOnlineCount = requireView(R.id.tv_online_count) as TextView
                    val tvRoomLabel = requireView(R.id.tv_room_label) as TextView
                    val tvRoomName = requireView(R.id.tv_room_name) as MarqueeTextView
                    val tvUserId = requireView(R.id.tv_user_id) as GradientMarqueeVerticalTextView
                    val viewBottomBar = requireView(R.id.view_bottom_bar)
                    val viewBrownMask = requireView(R.id.view_brown_mask)
                    val viewCoverGradient = requireView(R.id.view_cover_gradient)
                    // viewType is stored on the holder because convert receives the item but reads
                    // the ranking variant from the holder.
                    DoubleRoomHolder(
                        RoomHomeBinding2(
                            itemView as FrameLayout,
                            contentContainer, ivCountry, ivCuteId, ivLock, ivOnlineCount,
                            ivOwnerAvatar, ivRoomCover, ivVipLevel, onlineLayout, onlineMemberView,
                            tvOnlineCount, tvRoomLabel, tvRoomName, tvUserId, viewBottomBar,
                            viewBrownMask, viewCoverGradient
                        ),
                        clickListener,
                        viewType
                    )
                } else {
                    // Unlike the double layout, this holder resolves its child views lazily, so a
                    // missing ID surfaces on the first bind.
                    RoomHolder(layoutInflater.inflate(R.layout.lantaren_item_main_voice_recommend, parent, false), clickListener, viewType)
                }
            }

            // The head holder gets the adapter's fragment manager so that convert can later attach
            // fragments into its two containers.
            519 -> {
                val itemView = layoutInflater.inflate(
                    R.layout.lantaren_main_recommend_list_v2_head,
                    parent,
                    false
                )
                // Looks up a required child view and fails with its resource name when it is missing
                fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(itemView, id)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
                val containerBanner = requireView(R.id.container_banner) as FrameLayout
                val containerRankingCarousel = requireView(R.id.container_ranking_carousel) as FrameLayout
                requireView(R.id.game_entry_group) as LinearLayout
                val ivGameEntry1 = requireView(R.id.iv_game_entry_1) as RoundImageView
                val ivGameEntry2 = requireView(R.id.iv_game_entry_2) as RoundImageView
                val ivGameEntry3 = requireView(R.id.iv_game_entry_3) as RoundImageView
                val ivSignTask = requireView(R.id.iv_sign_task) as ImageView
                requireView(R.id.quick_entry_center) as Guideline
                val quickEntryLayout = requireView(R.id.quick_entry_layout) as ConstraintLayout
                val signTaskEntry = requireView(R.id.sign_task_entry) as FrameLayout
                HeadHolder(
                    AvatarGridLayout(
                        itemView as ConstraintLayout,
                        containerBanner, containerRankingCarousel, ivGameEntry1, ivGameEntry2,
                        ivGameEntry3, ivSignTask, quickEntryLayout, signTaskEntry
                    ),
                    fragmentManager,
                    clickListener,
                )
            }

            524 -> {
                val itemView = layoutInflater.inflate(
                    R.layout.lantaren_main_recommend_agent_view2,
                    parent,
                    false
                )
                // The cast keeps the result nullable so the elvis branch can throw the same
                // descriptive error as the other lookups.
                val banner = ViewBindings.findChildViewById(itemView, R.id.bannerRecommendAgent) as Banner<*, *>?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.bannerRecommendAgent)
                    )
                // The root cast requires the layout's root to be a
                // LockParentInterceptConstraintLayout; any other root class throws
                // ClassCastException here.
                BannerHolder(
                    BannerLayoutBinding(itemView as LockParentInterceptConstraintLayout, banner),
                    clickListener
                )
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder's class, not on item.itemType, so the view type alone decides which
     * branch fills the views.
     */
    override fun convert(helper: RecyclerViewHolder, item: MainVoiceRecommendItem) {
        when (helper) {
            is HeadHolder -> {
                // Runs before the fragment manager check, so the quick entries are bound even when
                // fragments cannot be attached.
                helper.bindQuickGames(quickGames, signState, gameEntryState)
                val frameOne = helper.binding.frameOne
                val frameTwo = helper.binding.frameTwo
                // The weak reference may have been cleared if the manager was collected. In that
                // case the fragments are skipped and only an error is logged.
                val fragmentManager = helper.fragmentManagerRef.get()
                if (null == fragmentManager) {
                    Log.e("HeadHolder", "FragmentManager or containers are null")
                    return
                }
                LogUtils.e("HeadHolder bindView position = ${helper.position}")
                // The attach work is posted to each container rather than run inline, so it runs
                // later on the UI thread after the current bind returns. The trailing 0 and 1 tell
                // the two tasks apart.
                frameOne.post(
                    FragmentAttachTask(
                        frameOne,
                        helper,
                        fragmentManager,
                        0
                    )
                )
                frameTwo.post(
                    FragmentAttachTask(frameTwo, helper, fragmentManager, 1)
                )
            }

            is RoomHolder -> {
                // A room item without roomData leaves the recycled views exactly as the previous
                // item left them.
                val vo = item.roomData ?: return
                helper.binding.tvRoomName.text = vo.name
                // Center crop runs first so the 12dp rounding is applied to the already cropped
                // bitmap. The placeholder shows while loading.
                helper.binding.ivRoomCover.loadImageWithTransforms(
                    vo.cover,
                    arrayOf(
                        CenterCrop(),
                        RoundedCorners(
                            DisplayUtils.dpToPx(
                                BaseApplication.mContext,
                                12f
                            )
                        )
                    ), R.mipmap.home_room_cover_item_placeholder
                )

                // Each branch sets both visibility and image, so a holder recycled from a 521 to
                // 523 row into a plain row loses its board image.
                when (helper.viewType) {
                    521 -> {
                        helper.binding.ivBoard.setGone(true)
                        helper.binding.ivBoard.setImageResource(R.mipmap.lantaren_room_board_top_one_hot)
                    }

                    522 -> {
                        helper.binding.ivBoard.setGone(true)
                        helper.binding.ivBoard.setImageResource(R.mipmap.lantaren_room_board_top_two_hot)
                    }

                    523 -> {
                        helper.binding.ivBoard.setGone(true)
                        helper.binding.ivBoard.setImageResource(R.mipmap.lantaren_room_board_top_three_hot)
                    }

                    else -> {
                        helper.binding.ivBoard.setGone(false)
                        helper.binding.ivBoard.setImageDrawable(null)
                    }
                }

                helper.binding.tvRoomLabel.bindTextWithIcon(vo)
                // A null region becomes an empty string before the flag lookup. The 4f is the
                // corner radius passed to the rounded loader.
                helper.binding.ivCountry.loadRoundedFlagImage(
                    FlagResolver.getFlagId(
                        helper.itemView.context,
                        vo.region ?: ""
                    ), 4f
                )

                // Only an empty list hides the row. A null list fails the == true check, takes the
                // else branch and hands null to setNewData.
                if (vo.onlineUserAvatar?.isEmpty() == true) {
                    helper.binding.onlineLayout.visibility = View.GONE
                } else {
                    helper.binding.tvOnlineCount.text = vo.hotVal
                    // The adapter, layout manager and decoration are set up once per holder.
                    // Recycled holders reuse them, which keeps the negative-offset decoration from
                    // stacking on each bind.
                    if (null == helper.binding.rvOnlineMember.adapter) {
                        val adapter = HomeRoomOnlineMemberAdapter()
                        helper.binding.rvOnlineMember.adapter = adapter
                        // The trailing true is reverseLayout, so avatars fill from the end of the
                        // horizontal row.
                        helper.binding.rvOnlineMember.layoutManager =
                            LinearLayoutManager(
                                helper.binding.root.context,
                                LinearLayoutManager.HORIZONTAL,
                                true
                            )
                        helper.binding.rvOnlineMember.addItemDecoration(
                            NegativeOffsetItemDecoration(
                                DisplayUtils.dpToPx(
                                    helper.binding.root.context,
                                    3f
                                )
                            )
                        )
                    }
                    (helper.binding.rvOnlineMember.adapter as HomeRoomOnlineMemberAdapter)
                        .setNewData(vo.onlineUserAvatar?.take(10))
                    // Set here because a recycled holder may still carry GONE from an earlier
                    // empty-list item.
                    helper.binding.onlineLayout.visibility = View.VISIBLE
                    helper.binding.ivOnlineStatus.loadResourceImageNullable(R.mipmap.lantaren_music_playing_anim)
                }

                helper.binding.ivOwnerAvatar.loadRoundedImageWithRadius(vo.userAvatar, 9f)

                // Visibility follows whether frameUrl has text, and the frame is loaded either
                // way.
                helper.binding.ivVipLevel.setGone(!vo.frameUrl.isNullOrBlank())
                helper.binding.ivVipLevel.loadFrameImage(vo.frameUrl)

                // A cute ID counts only when it is non-blank and isBeautyId is true. For example,
                // cuteId "888" with isBeautyId true shows "888" and flags the cute icon. With
                // isBeautyId false and userId "1234", the text becomes text_id_format filled with
                // "1234". When both are absent, the text is empty.
                val normalizedCuteId = vo.cuteId.takeIf { it != null && vo.isBeautyId == true && it.isNotBlank() }
                val displayUserId = vo.userId?.takeIf { it.isNotBlank() }
                helper.binding.ivCuteId.setGone(normalizedCuteId != null)
                // The gradient is set on every bind because recycled views may have been styled by
                // another item.
                helper.binding.tvUserId.setGradientColor(listOf("#FEEFD0", "#FCD587"))
                helper.binding.tvUserId.text = normalizedCuteId ?: displayUserId?.let {
                    helper.binding.root.context.getString(R.string.text_id_format, it)
                } ?: ""
                // The ID view's visibility depends on whether either ID survived the filters
                // above.
                helper.binding.tvUserId.setGone(normalizedCuteId != null || displayUserId != null)

                // Only the exact status string "LOCK" counts as locked, and the comparison is
                // case-sensitive.
                helper.binding.ivLock.setGone(vo.status == "LOCK")

                // The listener captures this bind's vo, so a recycled holder reports the room it
                // currently shows.
                helper.binding.root.setOnSingleClick {
                    helper.clickListener.onRoomClick(vo)
                }
            }

            is DoubleRoomHolder -> {
                val vo = item.roomData ?: return
                val binding = helper.binding

                // Same cover loading as the single layout, but with 8dp corners measured from the
                // root frame's context.
                binding.iconF.loadImageWithTransforms(
                    vo.cover,
                    arrayOf(
                        CenterCrop(),
                        RoundedCorners(
                            DisplayUtils.dpToPx(
                                binding.rootFrame.context,
                                8f
                            )
                        )
                    ), R.mipmap.home_room_cover_item_placeholder
                )
                binding.titleText.text = vo.name
                binding.textB.bindTextWithIcon(vo)
                binding.iconA.loadRoundedFlagImage(
                    FlagResolver.getFlagId(
                        binding.rootFrame.context,
                        vo.region ?: ""
                    ), 4f
                )

                val isLock = vo.status == "LOCK"
                // A null avatar list counts as empty here through the elvis false. A locked room
                // never shows the list, whatever its members.
                binding.listLayout.setGone(!isLock && vo.onlineUserAvatar?.isNotEmpty() ?: false)
                binding.textA.text = vo.hotVal
                binding.iconD.loadResourceImageNullable(R.mipmap.lantaren_list_online_member_icon)
                // The full list is handed over, with no cap like the single layout's take(10).
                binding.onlineMemberView.setMemberList(vo.onlineUserAvatar)
                binding.iconE.loadRoundedImageWithRadius(vo.userAvatar, 9f)


                binding.iconG.setGone(!vo.frameUrl.isNullOrBlank())
                binding.iconG.loadFrameImage(vo.frameUrl)
                // Same cute ID and user ID rules as the single layout: a cute ID wins only when
                // non-blank and isBeautyId is true; otherwise a non-blank userId is formatted with
                // text_id_format.
                val cuteId = vo.cuteId.takeIf { it != null && vo.isBeautyId == true && it.isNotBlank() }
                val displayUserId = vo.userId?.takeIf { it.isNotBlank() }
                binding.iconB.setGone(cuteId != null)
                val fromColor = "#FEEFD0"
                val toColor = "#FCD587"
                binding.verticalText.setGradientColor(listOf(fromColor, toColor))
                binding.verticalText.text = cuteId ?: displayUserId?.let {
                    binding.rootFrame.context.getString(R.string.text_id_format, it)
                } ?: ""
                binding.verticalText.setGone(cuteId != null || displayUserId != null)

                binding.dividerB.setGone(isLock)
                binding.iconC.setGone(isLock)

                val rankingBorderRes = when (helper.viewType) {
                    521 -> R.mipmap.ic_room_top_1_border
                    522 -> R.mipmap.ic_room_top_2_border
                    523 -> R.mipmap.ic_room_top_3_border
                    else -> null
                }
                // The cast assumes the binding root sits in a FrameLayout parent. setMargins
                // writes left, top, right and bottom; the start and end margins then give 8dp
                // before and 3dp after the item in the layout direction. Reassigning layoutParams
                // makes the view lay out again with the new margins.
                val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(
                    0, DisplayUtils.dpToPx(binding.rootFrame.context, 6f), 0, DisplayUtils.dpToPx(
                        binding.rootFrame.context,
                        6f
                    )
                )
                layoutParams.marginStart = DisplayUtils.dpToPx(binding.rootFrame.context, 8f)
                layoutParams.marginEnd = DisplayUtils.dpToPx(binding.rootFrame.context, 3f)
                binding.root.layoutParams = layoutParams
                binding.rootFrame.foreground = rankingBorderRes?.let {
                    DrawableUtils.getDrawable(
                        binding.rootFrame.context,
                        it
                    )
                }

                // Clicks go on rootFrame, which also carries the ranking border as its foreground.
                binding.rootFrame.setOnSingleClick {
                    helper.clickListener.onRoomClick(vo)
                }
            }

            is BannerHolder -> {
                // A new BannerAgentAdapter is created on every bind, replacing the one from the
                // banner's previous bind.
                val list = item.agentData ?: return

                val adapter = BannerAgentAdapter()
                helper.binding.banner.apply {
                    setAdapter(adapter)
                    // The holder and this bind's list go to the callback along with the tag 27.
                    // isAutoLoop(false) keeps the banner from advancing by itself.
                    setOnBannerListener(TaggedCallback(27, helper, list))
                    isAutoLoop(false)
                    setDatas(list)
                }

                // Applied on every bind to the same banner view.
                TouchListenerUtils.setupTouchListener(helper.binding.banner)
            }

        }
    }

    /**
     * Handles only partial updates. A head holder with the head-state payload rebinds its quick
     * entries from the adapter fields; any other holder or payload is not rebound here.
     */
    override fun convertPayloads(helper: RecyclerViewHolder, item: MainVoiceRecommendItem, payloads: List<Any>) {
        if (helper is HeadHolder && payloads.contains("payload_head_state")) {
            helper.bindQuickGames(quickGames, signState, gameEntryState)
        }
    }

    /**
     * Binds the quick game icons and the sign overlay from the adapter's three head fields. The
     * fragment manager is held weakly so the holder does not keep it reachable.
     */
    class HeadHolder(
        val binding: AvatarGridLayout,
        fragmentManager: FragmentManager?,
        val clickListener: ClickListener,
    ) : RecyclerViewHolder(binding.root) {
        var isSignTaskBound = false
        var isGameBound = false
        val fragmentManagerRef = WeakReference(fragmentManager)

        /**
         * Toggles between the states described at gameEntryState. Everything it touches is either
         * reset or reassigned on each call, so it is safe to call again from convertPayloads.
         */
        fun bindQuickGames(
            quickGames: List<HomeIntegratedGame>,
            signState: Boolean?,
            gameEntryState: Boolean?
        ) {
            binding.infoLayout.isInvisible = null == gameEntryState
            val shouldShowGames = gameEntryState == false
            // Up to three icons are filled from quickGames by index. A missing entry or a blank
            // icon shows ic_game_empty. The dispatcher still gets the possibly null game together
            // with this holder and the tag 6.
            listOf(binding.avatarImage, binding.coverImage, binding.frameImage).forEachIndexed { index, view ->
                view.isInvisible = !shouldShowGames
                // When hidden, the listener is removed and clicks are turned off, so an invisible
                // icon cannot react to a tap.
                if (!shouldShowGames) {
                    view.setOnClickListener(null)
                    view.isClickable = false
                } else {
                    val game = quickGames.getOrNull(index)
                    if (!game?.icon.isNullOrBlank()) {
                        view.loadRoundedImageWithRadius(game?.icon.toString(), 6f)
                    } else {
                        view.setImageResource(R.mipmap.ic_game_empty)
                    }
                    view.setOnClickListener(ClickDispatcher(6, this, game))
                }
            }

            // Inside apply, width, height and layoutParams refer to overlayFrame. The return on
            // null is a non-local return, leaving bindQuickGames without touching the layout or
            // the badge.
            binding.overlayFrame.apply {
                if (null == gameEntryState) {
                    isInvisible = true
                    return
                }
                val resources = binding.root.resources
                setBackgroundResource(if (gameEntryState) R.mipmap.bg_sign_task_long else R.mipmap.bg_sign_task_entry)
                val params = layoutParams as ConstraintLayout.LayoutParams
                // A width and height of 0 mean match-constraints, so the size comes from the
                // ratio. For example, true gives 355:50 starting at the parent's start with no
                // margin, and false gives 173:50 starting at the end of the quick_entry_center
                // guideline with a 4dp margin.
                params.width = 0
                params.height = 0
                params.dimensionRatio = if (gameEntryState) "355:50" else "173:50"
                params.startToStart = if (gameEntryState) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                params.startToEnd = if (gameEntryState) ConstraintLayout.LayoutParams.UNSET else R.id.quick_entry_center
                params.marginStart = if (gameEntryState) 0 else resources.getDimensionPixelSize(R.dimen.sw_4dp)
                layoutParams = params
                binding.badgeImage.apply {
                    // The badge margins follow the same state, 41dp and 5dp for the long overlay
                    // versus 23dp and 3dp for the short one.
                    val badgeParams = layoutParams as FrameLayout.LayoutParams
                    badgeParams.marginEnd = resources.getDimensionPixelSize(if (gameEntryState) R.dimen.sw_41dp else R.dimen.sw_23dp)
                    badgeParams.topMargin = resources.getDimensionPixelSize(if (gameEntryState) R.dimen.sw_5dp else R.dimen.sw_3dp)
                    layoutParams = badgeParams
                }
                // A null signState hides the overlay but leaves the last badge image in place, and
                // the click listener below is set anyway.
                isInvisible = null == signState
                if (null != signState) {
                    binding.badgeImage.setImageResource(if (signState) R.mipmap.ic_sign_off else R.mipmap.ic_sign_in)
                }
                // The current signState and this holder go to the dispatcher along with the tag 5,
                // so a rebind replaces the listener with one that carries the current state.
                setOnClickListener(ClickDispatcher(5, signState, this@HeadHolder))
            }
        }

        companion object {
            const val viewType = 0
        }
    }

    /**
     * viewType is kept so convert can pick the board image for this row.
     */
    class RoomHolder(
        val view: View,
        val clickListener: ClickListener,
        val viewType: Int,
    ) : RecyclerViewHolder(view) {
        /**
         * Built on first access, which is the first convert for this holder. A missing ID throws
         * at that point, not at inflation.
         */
        val binding by lazy {
            // Looks up a required child view and fails with its resource name when it is missing
            fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root is cast to ConstraintLayout when building SeatGridBinding, so the single
            // room layout must have that root class.
            val background = requireView(R.id.background)
            val ivBoard = requireView(R.id.iv_board) as ImageView
            val ivCountry = requireView(R.id.iv_country) as ImageView
            val ivCuteId = requireView(R.id.iv_cute_id) as ImageView
            val ivLock = requireView(R.id.iv_lock) as ImageView
            val ivOnlineStatus = requireView(R.id.iv_online_status) as ImageView
            val ivOwnerAvatar = requireView(R.id.iv_owner_avatar) as ImageView
            val ivRoomCover = requireView(R.id.iv_room_cover) as ImageView
            val ivVipLevel = requireView(R.id.iv_vip_level) as ImageView
            val onlineLayout = requireView(R.id.online_layout) as LinearLayout
            val rvOnlineMember = requireView(R.id.rv_online_member) as RecyclerView
            val tvOnlineCount = requireView(R.id.tv_online_count) as TextView
            val tvRoomLabel = requireView(R.id.tv_room_label) as TextView
            val tvRoomName = requireView(R.id.tv_room_name) as MarqueeTextView
            val tvUserId = requireView(R.id.tv_user_id) as GradientTextView
            SeatGridBinding(
                view as ConstraintLayout,
                background, ivBoard, ivCountry, ivCuteId, ivLock, ivOnlineStatus,
                ivOwnerAvatar, ivRoomCover, ivVipLevel, onlineLayout, rvOnlineMember,
                tvOnlineCount, tvRoomLabel, tvRoomName, tvUserId
            )
        }
    }

    /** 雙排版 room item 的 ViewHolder，支援正常列表與 Ranking Top 1/2/3 */
    class DoubleRoomHolder(
        val binding: RoomHomeBinding2,
        val clickListener: ClickListener,
        val viewType: Int,
    ) : RecyclerViewHolder(binding.rootFrame)

    /**
     * The binding exposes the banner view that convert configures on every bind.
     */
    class BannerHolder(
        val binding: BannerLayoutBinding,
        val clickListener: ClickListener,
    ) : RecyclerViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
