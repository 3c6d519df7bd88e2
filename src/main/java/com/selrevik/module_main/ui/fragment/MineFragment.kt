/*
 * Shows the signed-in user's profile page: nickname, avatar and avatar frame, friend, following,
 * follower and visitor counters, medals, nameplates, the VIP cover and expiry, and entry points to
 * other screens. MinePresent pushes results back through the MineView callbacks setUserBean,
 * showNewCounts, renderCarInfo and openContractUs, and UnreadMineEvent LiveData feeds the bag and
 * agency badges. onResume, onHiddenChanged and a pay-success EventBus event ask the presenter to
 * reload the user and car info. The shared state is userBean, rendered by setUserInfo, and
 * carInfo, rendered by renderCarInfo and also copied to UserBean.carInfo for the click handlers.
 * View tags remember the last loaded avatar and frame URLs, so a repeated refresh does not reload
 * unchanged images.
 */
package com.selrevik.module_main.ui.fragment

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.event.KeyedValue
import com.example.common.event.UnreadMineEvent
import com.example.common.utils.DisplayUtils
import com.example.common.utils.SystemConfigManager
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImageWithRetry
import com.example.common.utils.loadImage
import com.example.common.utils.loadResourceImageNullable as loadLocalImage
import com.example.common.utils.resolveUrl
import com.example.common.view.web.WebActivity
import com.example.common.widget.BlurView2
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.example.common.widget.GradientTextView
import com.example.common.widget.MineUserMedalView
import com.example.common.widget.SVGAImageView2
import com.example.common.widget.StatusBarView
import com.example.common.widget.UserIdView
import com.example.common.widget.playresource.PlayMultiResourceView
import com.example.module_net.http.UrlConfig
import com.example.module_net.response.CarInfoResponse
import com.example.module_net.response.UserBean
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.MinePresent
import contract.MineView
import databinding.ModuleMineFragmentMineBinding
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.FollowNewCount as NewCounts
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MineView so the presenter can deliver results, and acts as the one click listener for
 * every entry that setUserInfo registers.
 */
class MineFragment : BaseLazyFragment<MinePresent, ModuleMineFragmentMineBinding>(), MineView,
    View.OnClickListener {

    /**
     * Last response given to renderCarInfo, or null before the first one; the VIP click reads its
     * head as the headFrameUrl extra.
     */
    @JvmField
    var carInfo: CarInfoResponse? = null

    /**
     * User rendered by setUserInfo; initData reads it from UserBean.getUserBean, and setUserBean
     * replaces it, possibly with null.
     */
    @JvmField
    var userBean: UserBean? = null

    /**
     * Time in epoch milliseconds of the last accepted VIP click, used for a 2000 ms throttle on
     * top of the general 500 ms per-view debounce in onClick.
     */
    @JvmField
    var lastVipClickTime = 0L

    /**
     * Nothing is loaded here; refreshes are started from onResume, onHiddenChanged and
     * receiverEvent.
     */
    override fun onLazyLoad() {
    }

    /**
     * Returning true opts this fragment into EventBus delivery, which receiverEvent depends on.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }


    /**
     * The presenter gets this fragment as its MineView, so its results come back through the
     * overridden view methods below.
     */
    override fun createPresenter(): MinePresent = MinePresent(this)

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): ModuleMineFragmentMineBinding {
        // Inflated without attaching to the group; the parent container adds the root itself.
        val view = inflater.inflate(R.layout.module_mine_fragment_mine, group, false)

        // 查找必需的子 View，缺失时抛出异常
        fun <T : View> requireView(viewId: Int): T =
            ViewBindings.findChildViewById<T>(view, viewId)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewId)
                )

        // Results dropped on purpose: each call still checks that the id exists, so a layout that
        // lacks any of these views fails here with a NullPointerException naming the resource, not
        // later on first use.
        requireView<ConstraintLayout>(R.id.agency_level_bag_cp_background)
        requireView<Guideline>(R.id.avatar_name_bottom)
        val background = requireView<View>(R.id.background)
        val backgroundBlur = requireView<BlurView2>(R.id.background_blur)
        val clAvatar = requireView<ConstraintLayout>(R.id.clAvatar)
        val clBd = requireView<ConstraintLayout>(R.id.cl_bd)
        val clBlacklist = requireView<ConstraintLayout>(R.id.cl_blacklist)
        val clFeedback = requireView<ConstraintLayout>(R.id.cl_feedback)
        val clFollowers = requireView<ConstraintLayout>(R.id.clFollowers)
        val clFollowings = requireView<ConstraintLayout>(R.id.clFollowings)
        val clFriends = requireView<ConstraintLayout>(R.id.clFriends)
        val clInvite = requireView<ConstraintLayout>(R.id.cl_invite)
        requireView<ConstraintLayout>(R.id.cl_list)
        requireView<ConstraintLayout>(R.id.cl_mine_fans_top)
        val clPrivacy = requireView<ConstraintLayout>(R.id.cl_privacy)
        val clSetting = requireView<ConstraintLayout>(R.id.cl_setting)
        val clTaskCenter = requireView<ConstraintLayout>(R.id.cl_task_center)
        val clTop = requireView<ConstraintLayout>(R.id.cl_top)
        val clTopInfo = requireView<View>(R.id.cl_top_info)
        requireView<ConstraintLayout>(R.id.cl_vip_head)
        val clVisitor = requireView<ConstraintLayout>(R.id.clVisitor)
        val clickMall = requireView<View>(R.id.click_mall)
        val clickVip = requireView<View>(R.id.click_vip)
        val clickWallet = requireView<View>(R.id.click_wallet)
        val customizedAvatarName = requireView<TextView>(R.id.customized_avatar_name)
        val flEditor = requireView<ImageView>(R.id.flEditor)
        val imgAvatar = requireView<ImageView>(R.id.imgAvatar)
        val imgMineAgencyUnRead = requireView<ImageView>(R.id.img_mine_agency_un_read)
        val imgMineBagUnRead = requireView<GradientTextView>(R.id.img_mine_bag_un_read)
        val imgRegin = requireView<ImageView>(R.id.imgRegin)
        val imgSex = requireView<ImageView>(R.id.imgSex)
        val ivAgency = requireView<ImageView>(R.id.iv_agency)
        val ivBag = requireView<ImageView>(R.id.iv_bag)
        val ivCp = requireView<ImageView>(R.id.iv_cp)
        val ivLevel = requireView<ImageView>(R.id.iv_level)
        requireView<ImageView>(R.id.iv_mall)
        requireView<ImageView>(R.id.iv_mine_bd)
        requireView<ImageView>(R.id.iv_mine_blacklist)
        requireView<ImageView>(R.id.iv_mine_feedback)
        requireView<ImageView>(R.id.iv_mine_invite)
        requireView<ImageView>(R.id.iv_mine_privacy)
        requireView<ImageView>(R.id.iv_mine_setting)
        requireView<ImageView>(R.id.iv_mine_task_center)
        requireView<ImageView>(R.id.iv_vip_bottom_line)
        val ivVipHead = requireView<PlayMultiResourceView>(R.id.iv_vip_head)
        requireView<ImageView>(R.id.iv_wallet)
        requireView<ImageView>(R.id.iv_wallet_mall_line)
        requireView<ConstraintLayout>(R.id.ll_id_layout)
        requireView<StatusBarView>(R.id.svb_view)
        val svgaAvatar = requireView<SVGAImageView2>(R.id.svgaAvatar)
        val tvAgency = requireView<GradientTextView>(R.id.tv_agency)
        val tvBag = requireView<GradientTextView>(R.id.tv_bag)
        val tvCp = requireView<GradientTextView>(R.id.tv_cp)
        val tvFollowers = requireView<TextView>(R.id.tvFollowers)
        requireView<TextView>(R.id.tvFollowers_tip)
        val tvFollowings = requireView<TextView>(R.id.tvFollowings)
        requireView<TextView>(R.id.tvFollowings_tip)
        val tvFriends = requireView<TextView>(R.id.tv_Friends)
        requireView<TextView>(R.id.tv_Friends_tip)
        val tvLevel = requireView<GradientTextView>(R.id.tv_level)
        val tvNewFollowersCount = requireView<TextView>(R.id.tv_new_followers_count)
        val tvNewFriendCount = requireView<TextView>(R.id.tv_new_friend_count)
        val tvNewVisitorCount = requireView<TextView>(R.id.tv_new_visitor_count)
        val tvNike = requireView<GradientMarqueeVerticalTextView>(R.id.tvNike)
        val tvUserOriginId = requireView<GradientMarqueeVerticalTextView>(R.id.tv_user_origin_id)
        val tvVipLevel = requireView<GradientTextView>(R.id.tv_vip_level)
        val tvVipTime = requireView<TextView>(R.id.tv_vip_time)
        val tvVisitor = requireView<TextView>(R.id.tvVisitor)
        requireView<TextView>(R.id.tvVisitor_tip)
        requireView<GradientTextView>(R.id.tv_wallet)
        val uivMineId = requireView<UserIdView>(R.id.uiv_mine_id)
        requireView<Barrier>(R.id.user_info_bottom_barrier)
        val userInfoLevelMedal = requireView<MineUserMedalView>(R.id.user_info_level_medal)
        val userInfoNameplateMedal = requireView<MineUserMedalView>(R.id.user_info_nameplate_medal)
        requireView<ConstraintLayout>(R.id.vip_wallet_background)

        // Arguments are positional and must follow the binding constructor's parameter order
        // exactly; the cast requires the layout root to be a ConstraintLayout, or a
        // ClassCastException is thrown.
        return ModuleMineFragmentMineBinding(
            view as ConstraintLayout,
            background, backgroundBlur, clAvatar, clBd, clBlacklist,
            clFeedback, clFollowers, clFollowings, clFriends,
            clInvite, clPrivacy, clSetting, clTaskCenter,
            clTop, clTopInfo, clVisitor, clickMall, clickVip,
            clickWallet, customizedAvatarName, flEditor, imgAvatar, imgMineAgencyUnRead,
            imgMineBagUnRead, imgRegin, imgSex, ivAgency, ivBag,
            ivCp, ivLevel, ivVipHead, svgaAvatar, tvAgency,
            tvBag, tvCp, tvFollowers, tvFollowings, tvFriends,
            tvLevel, tvNewFollowersCount, tvNewFriendCount, tvNewVisitorCount, tvNike,
            tvUserOriginId, tvVipLevel, tvVipTime, tvVisitor, uivMineId,
            userInfoLevelMedal, userInfoNameplateMedal
        )
    }

    override fun initData() {

        // Starts from the cached user so the header has content before the presenter's first
        // reload answers.
        userBean = UserBean.getUserBean()
        // An empty tag marks "no frame loaded", so renderCarInfo treats the first non-empty head
        // as new and loads it.
        binding.svgaAvatar.tag = ""
        setUserInfo()

        // Asks UnreadMineEvent to publish its counts so the observers below get current values.
        UnreadMineEvent.postAllUnreadCounts()
        // Observers are tied to this fragment's lifecycle; a null count counts as 0, and the
        // agency dot shows only for a count above 0.
        UnreadMineEvent.guildUnread.observe(this) { count ->
            ViewUtils.setGone(binding.imgMineAgencyUnRead, (count ?: 0) > 0)
        }
        UnreadMineEvent.postAllUnreadCounts()
        // showCountBadge hides the bag badge at 0 and caps the text at "+99".
        UnreadMineEvent.unreadCountsLiveData.observe(this) { count ->
            showCountBadge(binding.imgMineBagUnRead, count ?: 0)
        }
        // The BD entry stays hidden until renderCarInfo sees the BD guild role.
        binding.clBd.visibility = View.GONE
    }

    /**
     * 更新用户信息,比如性别，称号，昵称什么的
     *
     * @param userBean
     */
    override fun setUserBean(userBean: UserBean?) {
        // Stores the new user and re-renders the whole header; setUserInfo also registers the
        // click listeners and the blur again.
        this.userBean = userBean
        setUserInfo()
    }

    /**
     * 展示角标信息
     *
     * @param response
     */
    override fun showNewCounts(response: NewCounts?) {
        // A null response hides both badges, because each count falls back to 0 and showCountBadge
        // hides a 0.
        val b = binding
        showCountBadge(b.tvNewFriendCount, response?.newFriendCount ?: 0)
        showCountBadge(b.tvNewFollowersCount, response?.newFollowerCount ?: 0)
    }

    /**
     * 渲染用户车库信息
     *
     * @param carInfoResponse
     */
    override fun renderCarInfo(carInfoResponse: CarInfoResponse?) {
        // Also stored in the static UserBean.carInfo, which the agency and VIP click handlers
        // read.
        this.carInfo = carInfoResponse
        UserBean.carInfo = carInfoResponse
        val b = binding
        // Exact, case-sensitive match: the role "BD" shows the BD center in place of invite and
        // task center, and any other role, or a null response, shows the reverse.
        if (carInfoResponse?.guildRole == "BD") {
            b.clBd.visibility = View.VISIBLE
            b.clInvite.visibility = View.GONE
            b.clTaskCenter.visibility = View.GONE
        } else {
            b.clBd.visibility = View.GONE
            b.clInvite.visibility = View.VISIBLE
            b.clTaskCenter.visibility = View.VISIBLE
        }

        // 头像框
        val carInfo = carInfoResponse?.head
        // The frame view is shown only when head is non-null and non-empty; otherwise the else
        // branch hides it.
        if (carInfoResponse != null && carInfo != null && carInfo.isNotEmpty()) {
            ViewUtils.setGone(binding.svgaAvatar, true)

            val tag = binding.svgaAvatar.tag

            // The tag holds the URL loaded last, so the same head on a later refresh is skipped
            // and a running animation is not restarted; for example tag "a.svga" with head
            // "a.svga" loads nothing.
            if (tag == null || tag.toString().isEmpty() || tag.toString() != carInfoResponse.head) {
                binding.svgaAvatar.tag = carInfoResponse.head
                // Case-sensitive: only "SVGA" goes through loadUrl as an animation; any other
                // type, including "svga", is loaded as a still image. Each branch stops the
                // previous animation first.
                if (carInfoResponse.headType.equals("SVGA", ignoreCase = false)) {
                    binding.svgaAvatar.stopAnimation()
                    binding.svgaAvatar.loadUrl(carInfoResponse.head)
                } else {
                    binding.svgaAvatar.stopAnimation()
                    binding.svgaAvatar.loadImage(carInfoResponse.head)
                }
            }
        } else {
            // Resetting the tag to "" makes the next non-empty head count as new.
            binding.svgaAvatar.stopAnimation()
            binding.svgaAvatar.tag = ""
            ViewUtils.setGone(binding.svgaAvatar, false)
        }


        // Either the system config or its VIP config may be null; then no gradient is found and
        // the nickname falls back to plain white.
        val config = SystemConfigManager.systemConfig?.getVipConfig()

        binding.tvNike.run {
            // The VIP level is passed as a string key, or as null when the response or its level
            // is null.
            val list =
                config?.getNameColorGradient(carInfoResponse?.vipLevel?.toString())
            if (list != null) {
                this.setGradientColor(list)
                this.setShowGradient(true)
            } else {
                this.setTextColor(resources.getColor(R.color.color_white, null))
                this.setShowGradient(false)
            }
        }

        // The list keeps insertion order: medalUrl first, then level pictures in list order, then
        // the VIP badge. Only the medalUrl bean gets an entry in nameplateMap, with the value
        // 3.0f. For example a medal, two level pictures and a VIP badge give four medals and one
        // map entry.
        val nameplateMap: MutableMap<MineUserMedalView.MedalViewBean, Float> = LinkedHashMap()
        val medals: ArrayList<MineUserMedalView.MedalViewBean> = ArrayList()
        val medalUrl = carInfoResponse?.medalUrl
        if (medalUrl != null) {
            val medalViewBean = MineUserMedalView.MedalViewBean(medalUrl, null)
            medals.add(medalViewBean)
            nameplateMap[medalViewBean] = 3.0f
        }
        val levelPicList = carInfoResponse?.levelPicList
        if (levelPicList != null) {
            for (s in levelPicList) {
                medals.add(MineUserMedalView.MedalViewBean(s, null))
            }
        }
        val vipLevelUrl = carInfoResponse?.vipLevelUrl
        if (vipLevelUrl != null) {
            medals.add(MineUserMedalView.MedalViewBean(vipLevelUrl, null))
        }
        binding.userInfoLevelMedal.layoutImageMedals(medals, nameplateMap)
        binding.userInfoNameplateMedal.addNameplates(
            carInfoResponse?.nameplateList,
            carInfoResponse?.nameplateTextList,
            24f
        )

        // The nameplate row is visible only if at least one nameplate URL is non-null and
        // non-blank; a null list hides it.
        ViewUtils.setGone(
            binding.userInfoNameplateMedal,
            carInfoResponse?.nameplateList?.any { !it.isNullOrBlank() } ?: false
        )

        // A null response or level counts as 0. Level above 0 uses the VIP cover pair, otherwise
        // the no-VIP defaults.
        val vipLevel = carInfoResponse?.vipLevel ?: 0
        val v2Url =
            if (vipLevel > 0) carInfoResponse?.vipCoverV2Url else carInfoResponse?.noVipDefaultCoverV2Url
        val v1Url =
            if (vipLevel > 0) carInfoResponse?.vipCoverUrl else carInfoResponse?.noVipDefaultCoverUrl

        // Use V2_URL if exists otherwise use V1_URL
        val finalUrl = if (v2Url.isNullOrEmpty()) v1Url else v2Url

        // No remote cover: falls back to the bundled image.
        if (finalUrl.isNullOrEmpty()) {
            // 没有地址时显示本地默认头图，仅在资源变化时切换
            val resId: Int = R.mipmap.icon_mine_vip_head
            val resourceView = binding.ivVipHead
            // The key is stored in currentKey so that later refreshes with no cover skip clearing
            // and reloading; the mp4 and SVGA children are cleared, stopped and hidden so that
            // only the image child shows.
            val resourceKey = "local_image:$resId"
            if (resourceView.currentKey != resourceKey) {
                resourceView.currentKey = resourceKey
                val mp4View = resourceView.mp4View
                mp4View.clearAll()
                mp4View.visibility = View.GONE
                val svgaView = resourceView.svgaView
                svgaView.stopAnimation(true)
                svgaView.visibility = View.GONE
                val imageView = resourceView.imageView
                imageView.visibility = View.VISIBLE
                imageView.loadLocalImage(resId)
            }
        } else {
            // Any non-empty URL goes to loadResource after resolveUrl.
            binding.ivVipHead.loadResource(finalUrl.resolveUrl())
        }

        if (vipLevel > 0) {
            // For example level 5 gives "VIP 5", and the time line becomes the expiry label, a
            // space and the formatted date.
            val vipLevelStr = "VIP $vipLevel"
            binding.tvVipLevel.text = vipLevelStr
            var expDate = getString(R.string.text_mine_vip_expire)
            val exp = carInfoResponse?.vipExpireDate
            var formattedExp = ""
            // When the date is null or empty, formattedExp stays "", and the label is followed
            // only by a trailing space.
            if (!exp.isNullOrEmpty()) {
                try {
                    // 解析原始格式
                    val inputFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    // Input "yyyy-MM-dd HH:mm:ss" is rewritten as "MM/dd/yyyy"; a null parse
                    // result or a ParseException keeps the raw string, so the line always shows
                    // something.
                    formattedExp = inputFormat.parse(exp)?.let {
                        outputFormat.format(it)
                    } ?: exp
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 解析失败时使用原始数据
                    formattedExp = exp
                }
            }
            expDate = "$expDate $formattedExp"
            binding.tvVipTime.text = expDate


        } else {
            // Level 0 shows a bare "VIP" and the not-activated text, and no date.
            binding.tvVipLevel.text = "VIP"
            val str = getString(R.string.text_vip_not_activated)
            binding.tvVipTime.text = str
        }
    }

    /**
     * Renders userBean into the header. It is called from initData and setUserBean and is safe to
     * repeat: images reload only when their URL changed, and listeners and the blur are set up
     * again.
     */
    fun setUserInfo() {
        val b = binding
        b.tvNike.text = userBean?.getNickname()
        // The name under the avatar is filled only when headCustomized is true. Otherwise it is
        // empty.
        val text = if (userBean?.headCustomized == true) userBean?.getNickname() ?: "" else ""
        b.customizedAvatarName.text = text
        // Selected state is set on the name view each time it is filled.
        b.customizedAvatarName.isSelected = true
        val mineHeaderTextSizeTask = MineHeaderTextSizeTask(this)
        // Posted so that the task runs on a later main-thread pass, after the text set above has
        // been applied.
        b.customizedAvatarName.post(mineHeaderTextSizeTask)



        // 统一处理 URL：移除末尾的 '?' 符号后再对比
        val currentTag = b.imgAvatar.tag?.toString() ?: "no_tag"
        val newUrl = userBean?.getAvatar()

        // A single trailing "?" is ignored on both sides, so "a.png?" and "a.png" count as the
        // same avatar and do not reload.
        if (currentTag.removeSuffix("?") != (newUrl?.removeSuffix("?") ?: "")) {
            // 清除 Tag 后重新加载头像
            b.imgAvatar.tag = null
            loadCircleImageWithRetry(b.imgAvatar, newUrl)
            b.imgAvatar.tag = newUrl
        }
        // The counters come straight from the bean's getters and are converted to text with
        // toString.
        b.tvFriends.text = userBean?.getFriendCount().toString()
        b.tvFollowings.text = userBean?.getLikeCount().toString()
        b.tvFollowers.text = userBean?.getFansCount().toString()
        b.tvVisitor.text = userBean?.getViewedCount().toString()

        // UserIdView
        if (userBean?.getBeautyIdFlag() == "YES") {
            b.uivMineId.visibility = View.VISIBLE

            val mineIdBean = UserIdView.UserIdBean(
                userBean?.getBeautyIdFlag(),
                userBean?.getId(),
                userBean?.getCuteId()
            )
            b.uivMineId.setUserId(mineIdBean)

        } else {
            b.uivMineId.visibility = View.GONE
        }

        val colors: List<String> = listOf("#FEEFD0", "#FCD587")
        binding.tvUserOriginId.setGradientColor(colors)
        // The plain id line is always filled in through the text_id_format string, whatever the
        // flag says.
        val text1: String = getString(R.string.text_id_format, userBean?.getId())
        binding.tvUserOriginId.text = text1

        // 访客数量更新
        val visitorNumber = userBean?.getViewedCountUnRead() ?: 0
        UnreadMineEvent.visitorNumber = visitorNumber
        UnreadMineEvent.postAllUnreadCounts()
        if (visitorNumber > 0) {
            binding.tvNewVisitorCount.visibility = View.VISIBLE
            binding.tvNewVisitorCount.text = "+$visitorNumber"
        } else {
            binding.tvNewVisitorCount.visibility = View.GONE
        }


        // Every entry handled in onClick is registered here; setting the same listener again on
        // later calls replaces it with itself.
        binding.run {
            clTopInfo.setOnClickListener(this@MineFragment)
            flEditor.setOnClickListener(this@MineFragment)
            clAvatar.setOnClickListener(this@MineFragment)
            clFriends.setOnClickListener(this@MineFragment)
            clFollowings.setOnClickListener(this@MineFragment)
            clFollowers.setOnClickListener(this@MineFragment)
            clVisitor.setOnClickListener(this@MineFragment)
            clBlacklist.setOnClickListener(this@MineFragment)
            clSetting.setOnClickListener(this@MineFragment)
            clPrivacy.setOnClickListener(this@MineFragment)
            clInvite.setOnClickListener(this@MineFragment)
            clTaskCenter.setOnClickListener(this@MineFragment)
            clickWallet.setOnClickListener(this@MineFragment)
            clickMall.setOnClickListener(this@MineFragment)
            clickVip.setOnClickListener(this@MineFragment)
            ivLevel.setOnClickListener(this@MineFragment)
            ivAgency.setOnClickListener(this@MineFragment)
            tvAgency.setOnClickListener(this@MineFragment)
            clBd.setOnClickListener(this@MineFragment)
            clFeedback.setOnClickListener(this@MineFragment)
            ivCp.setOnClickListener(this@MineFragment)
            tvCp.setOnClickListener(this@MineFragment)
            ivBag.setOnClickListener(this@MineFragment)
            tvBag.setOnClickListener(this@MineFragment)
            tvLevel.setOnClickListener(this@MineFragment)
        }

        // Skipped while detached, when context is null. A null user gives resource 0. The 2 dp
        // rounded-corner transform is applied to both bitmaps and animated WebP drawables.
        context?.let {
            val regionIcon = binding.imgRegin
            val iconRes = userBean?.getRegionSquareIcon(it) ?: 0
            val radius = DisplayUtils.dpToPx(BaseApplication.mContext, 2f)
            val transformation = MultiTransformation(RoundedCorners(radius))
            Glide.with(regionIcon)
                .load(iconRes)
                .optionalTransform(transformation)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                .into(regionIcon)
        }


        // Selected only for a male user; a null user or a non-male user clears it.
        val absVipFlag = userBean?.isMale() == true
        b.imgSex.isSelected = absVipFlag


        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. After 500 ms
        // the blur view samples clTop, uses clTop's background to clear each frame, draws the
        // overlay color and blurs with radius 25.
        lifecycleScope.launch {
            delay(500)
            val contentLayout: BlurView = binding.backgroundBlur
            val rootLayout = binding.clTop
            val mineBottomBg = Color.parseColor("#40141414")
            val windowBackground = rootLayout
                .background

            // From API 31 the blur uses RenderEffectBlur; older devices use RenderScriptBlur with
            // the application context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 (S) 及以上使用 RenderEffect
                contentLayout.setupWith(
                    rootLayout,
                    RenderEffectBlur()
                )
                    .setFrameClearDrawable(windowBackground)
                    .setOverlayColor(mineBottomBg)
                    .setBlurAutoUpdate(true)
                    .setBlurRadius(25f)
            } else {
                // 低版本使用 RenderScript
                contentLayout.setupWith(
                    rootLayout,
                    RenderScriptBlur(BaseApplication.mContext)
                )
                    .setFrameClearDrawable(windowBackground)
                    .setOverlayColor(mineBottomBg)
                    .setBlurAutoUpdate(true)
                    .setBlurRadius(25f)
            }
        }

        // The feedback entry is hidden on every render, whatever the user data holds.
        ViewUtils.setGone(binding.clFeedback, false)
    }

    /**
     * 收到用户充值成功广播并更改界面
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(bean: KeyedValue<*>?) {
        // Delivered on the main thread. Only the key "app/pay/success" reloads the user; every
        // other key and a null event are ignored.
        if (bean != null) {
            when (bean.key) {
                "app/pay/success" -> {
                    presenter.getUser()
                }
            }
        }
    }


    /**
     * Showing the fragment again while its view exists reloads the user, the car info and both
     * unread counts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && view != null) {
            presenter.getUser()
            presenter.getCarInfo()
            UnreadMineEvent.requestGuildUnreadCount()
            UnreadMineEvent.requestMineBagUnreadCount()
        }
    }

    override fun onResume() {
        super.onResume()
        // A resumed but hidden fragment skips the reload; onHiddenChanged handles it once the
        // fragment is shown.
        if (view != null && isAdded && isVisible) {
            presenter.getUser()
            presenter.getCarInfo()
            UnreadMineEvent.requestGuildUnreadCount()
            UnreadMineEvent.requestMineBagUnreadCount()
        }
    }

    /**
     * Called by the presenter after getServiceLink, started from the feedback click;
     * requireActivity throws if the fragment is detached by then.
     */
    override fun openContractUs(url: String?) {
        WebActivity.start(
            requireActivity(),
            url,
            resources.getString(R.string.text_contract_us)
        )
    }

    /**
     * Per-view debounce: the last accepted time is kept in the view's view_last_click_timestamp
     * tag. For example, clicks at 1000 and 1300 ms drop the second one (300 < 500), and a click at
     * 1600 ms is accepted (600). A null view skips the debounce and matches no branch.
     */
    override fun onClick(v: View?) {

        v?.run {
            val lastTimeTag = getTag(R.id.view_last_click_timestamp)
            val lastClickTime = lastTimeTag?.toString()?.toLongOrNull() ?: 0L
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < 500) {
                return
            }
            setTag(R.id.view_last_click_timestamp, currentClickTime)
        }
        when (v?.id) {
            R.id.cl_top_info,
            R.id.flEditor -> {
                AppRouter.navigate("/module_mine/activity/editProfile")
            }

            R.id.clAvatar -> {
                // Opens the user's own profile, with the id taken from the rendered userBean.
                AppRouter.navigateWithString(
                    "/module_main/activity/otherUserIfo",
                    "userId",
                    userBean?.getId()
                )
            }

            R.id.imgAvatar -> {
                // Reads the user again from UserBean, passes it as a serializable extra with
                // showClick false, and does nothing when the id is null.
                val id = UserBean.getUserBean()?.getId()
                if (id != null) {
                    ARouter.getInstance()
                        .build("/module_main/activity/otherUserIfo")
                        .withString("userId", id)
                        .withSerializable("userBean", UserBean.getUserBean())
                        .withBoolean("showClick", false)
                        .navigation()
                }
            }

            R.id.clFriends -> {
                // The friends, followings and followers entries share one route and differ only by
                // title and type 1, 2 or 3.
                ScreenHelpers.route("/module_mine/activity/userList")
                    .withString("title", resources.getString(R.string.text_Friends))
                    .withInt("type", 1)
                    .navigation()
            }

            R.id.clFollowings -> {
                ScreenHelpers.route("/module_mine/activity/userList")
                    .withString("title", resources.getString(R.string.text_Followings))
                    .withInt("type", 2)
                    .navigation()
            }

            R.id.clFollowers -> {
                ScreenHelpers.route("/module_mine/activity/userList")
                    .withString("title", resources.getString(R.string.text_Followers))
                    .withInt("type", 3)
                    .navigation()
            }

            R.id.clVisitor -> {
                AppRouter.navigate("/module_mine/activity/userVisitorList")
            }

            R.id.cl_blacklist -> {
                AppRouter.navigate("/module_mine/activity/blackList")
            }

            R.id.cl_setting -> {
                AppRouter.navigate("/module_mine/activity/settings")
            }

            R.id.cl_privacy -> {
                // Skipped when detached; line breaks are removed from the page title.
                val activity = activity
                if (activity != null) WebActivity.start(
                    activity,
                    UrlConfig.urls.privacyUrl,
                    resources.getString(R.string.text_privacy_and_policy)
                        .replace("\n", "")
                )
            }

            R.id.cl_feedback -> {

                // The link arrives asynchronously through openContractUs.
                presenter.getServiceLink()
            }

            R.id.click_mall -> {
                // Passes 0 under the key "top_tab".
                ScreenHelpers.navigateWithInt(0, "/module_mine/activity/mall", "top_tab")
            }

            R.id.click_wallet -> {

                // Passes 0 under the key "index".
                ScreenHelpers.navigateWithInt(0, "/module_lantaren/activity/wallet", "index")
            }

            R.id.cl_invite -> {
                AppRouter.navigate("/module_lantaren/activity/invite")
            }

            R.id.iv_agency, R.id.tv_agency -> {
                // The loading indicator stays until the presenter runs the callback. The role
                // comes from the static car info, so it is null before the first renderCarInfo.
                showLoading(true)
                presenter.getMyAgencyInfo(UserBean.carInfo?.guildRole) { showLoading(false) }
            }

            R.id.iv_bag, R.id.tv_bag -> {
                ScreenHelpers.navigateWithInt(0, "/module_mine/activity/userBackPack", "index")
            }

            R.id.iv_cp, R.id.tv_cp -> {
                val userBean = UserBean.getUserBean()
                // Returns from onClick entirely when there is no cached user id.
                val id = userBean?.getId() ?: return
                AppRouter.navigateWithString(
                    "/module_lantaren/activity/cp_detail",
                    "userId",
                    id
                )
            }

            R.id.iv_level, R.id.tv_level -> {
                AppRouter.navigate("/module_lantaren/activity/my_leve")
            }

            R.id.cl_task_center -> {
                AppRouter.navigate("/module_mine/activity/task_center")
            }

            R.id.click_vip -> {
                // A second throttle: any click within 2000 ms of the last accepted one is ignored.
                if (System.currentTimeMillis() - lastVipClickTime < 2000) return
                lastVipClickTime = System.currentTimeMillis()
                ScreenHelpers.route("/module_lantaren/activity/vip")
                    .withInt(
                        "vipIndex",
                        Math.max((UserBean.carInfo?.vipLevel ?: 0) - 1, 0)
                    )
                    .withString("headFrameUrl", carInfo?.head)
                    .navigation()
            }

            R.id.cl_bd -> {
                AppRouter.navigate("/module_bd/activity/bd_center")
            }
        }
    }

    /**
     * Clears the avatar's callbacks and stores 0 in its glide_retry_count tag when the view
     * hierarchy is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val b = binding
        // 移除头像上的所有回调
        b.imgAvatar.removeCallbacks(null)

        // 重置 Glide 重试计数
        b.imgAvatar.setTag(R.id.glide_retry_count, 0)
    }


    companion object {
        @JvmStatic
        fun showCountBadge(view: TextView, count: Int) {
            if (count == 0) {
                ViewUtils.setGone(view, false)
                return
            }
            ViewUtils.setGone(view, true)
            if (count > 99) {
                view.text = "+99"
            } else {
                view.text = "+$count"
            }
        }
    }
}
