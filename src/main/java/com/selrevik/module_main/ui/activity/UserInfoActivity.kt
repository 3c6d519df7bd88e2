/*
 * Shows another user's profile screen, building the view binding by hand from the inflated layout
 * before wiring click listeners, bar styling and view-model observers. initViews reads the
 * "userId" intent extra into the view model. The userId observer then loads the user, seeds the
 * follow-polling list and starts pollingTask. The other observers push follow state, background
 * colour, avatar, the honor fragment and decoration animations into the views. Polling runs until
 * onDestroy stops it, and the EventBus subscription is held only between onStart and onStop, so
 * image-viewer events toggle the overlay only while the screen is started.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.PollingTask
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.example.common.widget.StatusBarView
import com.example.common.widget.anim.AnimTypeEnum
import com.example.common.widget.anim.FullScreenAnimView
import com.example.common.widget.anim.PlayResourceData
import com.example.common.widget.gradientView.GradientView
import com.example.module_net.response.UserBean
import com.gyf.immersionbar.BarHide
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.dialog.UserInfoMoreDialog
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoHonorFragment
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.AvatarTarget
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import databinding.UserInfoBinding
import app.util.FlagHolder
import com.gyf.immersionbar.ImmersionBar
import insets.WindowInsetsListener
import java.lang.ref.WeakReference
import kotlin.reflect.AppHelpers
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings

/**
 * Reached through the router path below; callers pass the viewed user's id as the "userId" string
 * extra, which initViews reads.
 */
@Route(path = "/module_main/activity/otherUserIfo")
class UserInfoActivity : BaseActivity<UserInfoBinding>() {
    var moreDialog: UserInfoMoreDialog? = null
    val viewModel by viewModels<UserInfoViewModel>()
    val honorFragmentTag = "UserInfoHonorFragment"
    /**
     * Holds at most the viewed user's id; the userId observer clears and refills it, and both the
     * polling tick and the immediate follow fetch send this same list.
     */
    val pollingUserIds = ArrayList<String>()

    // Refreshes the follow state of the viewed user every 5 seconds
    val pollingTask = PollingTask(5000L, tag = "UserInfoActivity") {
        // Stays empty until the userId observer adds an id, so ticks before that send no request.
        if (pollingUserIds.isNotEmpty()) {
            viewModel.getFollow(pollingUserIds)
        }
    }

    /**
     * Inflates without a parent and resolves every required child by id, so a layout lacking any
     * of them fails here at creation rather than on first use; only fifteen of the looked-up views
     * go into UserInfoBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): UserInfoBinding {
        val view = inflater.inflate(R.layout.module_main_user_info, null, false)
        // Every required child must exist; the first missing one is reported by its resource name
        fun missing(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Assumes the layout's top element is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val bottomLayout = ViewBindings.findChildViewById(view, R.id.cl_user_info_bottom) as ConstraintLayout?
            ?: missing(R.id.cl_user_info_bottom)
        val chatLayout = ViewBindings.findChildViewById(view, R.id.cl_user_info_chat) as ConstraintLayout?
            ?: missing(R.id.cl_user_info_chat)
        val followLayout = ViewBindings.findChildViewById(view, R.id.cl_user_info_follow) as ConstraintLayout?
            ?: missing(R.id.cl_user_info_follow)
        val giftLayout = ViewBindings.findChildViewById(view, R.id.cl_user_info_gift) as ConstraintLayout?
            ?: missing(R.id.cl_user_info_gift)
        // Lookups whose result is not kept, like this one, only check that the view exists.
        ViewBindings.findChildViewById(view, R.id.cl_user_info_top) as ConstraintLayout? ?: missing(R.id.cl_user_info_top)
        val backLayout: View = ViewBindings.findChildViewById(view, R.id.fl_user_info_back) ?: missing(R.id.fl_user_info_back)
        ViewBindings.findChildViewById(view, R.id.fl_user_info_banner) as FragmentContainerView?
            ?: missing(R.id.fl_user_info_banner)
        ViewBindings.findChildViewById(view, R.id.fl_user_info_cp) as FragmentContainerView? ?: missing(R.id.fl_user_info_cp)
        ViewBindings.findChildViewById(view, R.id.fl_user_info_honor) as FrameLayout? ?: missing(R.id.fl_user_info_honor)
        ViewBindings.findChildViewById(view, R.id.fl_user_info_message) as FragmentContainerView?
            ?: missing(R.id.fl_user_info_message)
        val moreLayout: View = ViewBindings.findChildViewById(view, R.id.fl_user_info_more) ?: missing(R.id.fl_user_info_more)
        ViewBindings.findChildViewById(view, R.id.fl_user_info_other) as FragmentContainerView?
            ?: missing(R.id.fl_user_info_other)
        ViewBindings.findChildViewById(view, R.id.icon_back) as ImageView? ?: missing(R.id.icon_back)
        ViewBindings.findChildViewById(view, R.id.iv_user_info_chat) as ImageView? ?: missing(R.id.iv_user_info_chat)
        val coverImage = ViewBindings.findChildViewById(view, R.id.iv_user_info_follow) as ImageView?
            ?: missing(R.id.iv_user_info_follow)
        ViewBindings.findChildViewById(view, R.id.iv_user_info_gift) as SVGAImageView2? ?: missing(R.id.iv_user_info_gift)
        val moreIcon = ViewBindings.findChildViewById(view, R.id.iv_user_info_more) as ImageView?
            ?: missing(R.id.iv_user_info_more)
        val scrollView = ViewBindings.findChildViewById(view, R.id.nsvScroll) as NestedScrollView?
            ?: missing(R.id.nsvScroll)
        val resourcePlayView = ViewBindings.findChildViewById(view, R.id.resource_play_view) as FullScreenAnimView?
            ?: missing(R.id.resource_play_view)
        ViewBindings.findChildViewById(view, R.id.sbv_user_info) as StatusBarView? ?: missing(R.id.sbv_user_info)
        ViewBindings.findChildViewById(view, R.id.top_status_bar) as StatusBarView? ?: missing(R.id.top_status_bar)
        ViewBindings.findChildViewById(view, R.id.tv_user_info_chat) as TextView? ?: missing(R.id.tv_user_info_chat)
        val marqueeText = ViewBindings.findChildViewById(view, R.id.tv_user_info_follow) as MarqueeTextView?
            ?: missing(R.id.tv_user_info_follow)
        ViewBindings.findChildViewById(view, R.id.tv_user_info_gift) as MarqueeTextView? ?: missing(R.id.tv_user_info_gift)
        val nicknameText = ViewBindings.findChildViewById(view, R.id.tv_user_info_top_nike) as GradientMarqueeTextView?
            ?: missing(R.id.tv_user_info_top_nike)
        val gradientBackground = ViewBindings.findChildViewById(view, R.id.user_info_gradient_background) as GradientView?
            ?: missing(R.id.user_info_gradient_background)
        val fullView: View = ViewBindings.findChildViewById(view, R.id.view_full) ?: missing(R.id.view_full)
        // Views are passed positionally, so this order must match the UserInfoBinding constructor.
        return UserInfoBinding(
            root, bottomLayout, chatLayout, followLayout, giftLayout, backLayout, moreLayout, coverImage,
            moreIcon, scrollView, resourcePlayView, marqueeText, nicknameText, gradientBackground, fullView
        )
    }

    /**
     * Back, more, follow, gift and chat areas get listeners built with indices 0 through 4
     * respectively.
     */
    override fun initListeners() {
        binding.backLayout.setOnClickListener(UserInfoClickListener(this, 0))
        binding.moreLayout.setOnClickListener(UserInfoClickListener(this, 1))
        binding.followLayout.setOnClickListener(UserInfoClickListener(this, 2))
        binding.giftLayout.setOnClickListener(UserInfoClickListener(this, 3))
        binding.chatLayout.setOnClickListener(UserInfoClickListener(this, 4))
    }

    /**
     * Sets light-icon, full-screen bars with the default profile background on the navigation bar;
     * the userInfo observer later replaces that colour with the user's own.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            fullScreen(true)
            navigationBarColor(R.color.color_user_info_bg_default)
            hideBar(BarHide.FLAG_SHOW_BAR)
            navigationBarColor(R.color.color_user_info_bg_default)
        }.init()
    }

    override fun initData() {
        // The mutual-follow dialog opens only for a non-null result marked mutual, and only when a
        // user id is set. It is reached through the router with both avatars plus the other user's
        // id and nickname. The cover toggle below runs on every emission, including a null one.
        viewModel.likeFollowResult.observe(this) { its ->
            its?.let {
                if (it.isMutualFollow) {
                    viewModel.userId.value?.let { otherId ->
                        this.supportFragmentManager.let { fragmentManager ->
                            (com.netease.nimlib.m.ScreenHelpers.routeWithStrings(
                                "/module_chat/dialog/mutualFollow", "otherUserId", otherId,
                                "myAvatar", UserBean.getUserBean()?.getAvatar()
                            )
                                .withString("otherAvatar", viewModel.otherUser.value?.user?.getAvatar())
                                .withString("otherUserName", viewModel.otherUser.value?.user?.getNickname())
                                .navigation() as DialogFragment).show(fragmentManager, null)
                        }
                    }
                }
            }
            // Flips the follow button rather than reading state from the result: selected shows
            // the follow label with the unfocus toast, unselected the followed label with the
            // focus toast, the same mapping the otherUser observer uses.
            binding.coverImage.isSelected = !binding.coverImage.isSelected

            if (binding.coverImage.isSelected) {
                binding.marqueeText.text = getStringRes(R.string.text_user_info_follow)
                AppHelpers.showToast(resources.getString(R.string.text_unfocus_success))
            } else {
                binding.marqueeText.text = getStringRes(R.string.text_user_info_followed)
                AppHelpers.showToast(resources.getString(R.string.text_focus_success))
            }
        }
        // Uses the user's background colour for both the navigation bar and the gradient shader.
        // The shader is sized to the view's height at emission time, which is 0 if the view has
        // not been laid out yet.
        viewModel.userInfo.observe(this) { its ->
            ImmersionBar.with(this@UserInfoActivity).apply {
                barParams.navigationBarColor = its.currentBgColor
            }.init()
            binding.gradientBackground.apply {
                paint.shader = createGradient(this.height, its.currentBgColor)
                invalidate()
            }
        }
        // Each new id reloads the other user, replaces the polling list with that single id,
        // fetches follow state at once and starts the polling task.
        viewModel.userId.observe(this) { its ->
            viewModel.loadOtherUser()
            pollingUserIds.clear()
            // A null id becomes the string "null" here, because toString on a null String? yields
            // that text.
            pollingUserIds.add(its.toString())
            viewModel.getFollow(pollingUserIds)
            pollingTask.start()
        }
        viewModel.cpState.observe(this) { its ->
            its?.let {
                // Only a non-null avatar is loaded; Glide decodes it as a bitmap into a new
                // AvatarTarget, with the request tied to this activity's lifecycle through its
                // request manager.
                it.userAvatar?.let { it1 ->
                    val request = com.bumptech.glide.Glide.get(this@UserInfoActivity).requestManagerRetriever
                        .get(this@UserInfoActivity)
                        .asBitmap()
                        .load(it1)
                    request.into(AvatarTarget())
                }
            }
        }
        // The honor wall is added only for the exact string "YES", and only if no fragment of that
        // class is already registered under honorFragmentTag, so repeated emissions do not stack
        // fragments.
        viewModel.honorWallState.observe(this) { its ->
            if (its == "YES") {
                this.supportFragmentManager.apply {
                    if (findFragmentByTag(honorFragmentTag)?.javaClass != UserInfoHonorFragment::class.java) {
                        commit {
                            add(R.id.fl_user_info_honor, UserInfoHonorFragment::class.java, null, honorFragmentTag)
                        }
                    }
                }
            }
        }
        // Hides the more controls, shows the nickname and sets the follow button; because the
        // check is isLiked == false, a null user or unknown liked state leaves it unselected with
        // the followed label.
        viewModel.otherUser.observe(this) { its ->
            binding.moreLayout.setGone(true)
            binding.moreIcon.setGone(true)
            binding.nicknameText.text = its?.user?.getNickname()
            binding.coverImage.isSelected = its?.isLiked == false
            if (!binding.coverImage.isSelected) {
                binding.marqueeText.text = getStringRes(R.string.text_user_info_followed)
            } else {
                binding.marqueeText.text = getStringRes(R.string.text_user_info_follow)
            }
        }
        // Queues a decoration animation only for a non-blank URL. The type string is lower-cased
        // and matched against AnimTypeEnum values, so "ABC" matches an entry whose value is "abc";
        // no type or no match falls back to NONE.
        viewModel.carInfo.observe(this) { its ->
            val animResourceUrl = its?.decorationAnimUrl
            if (!animResourceUrl.isNullOrBlank()) {
                val animTypeString = its?.decorationAnimType
                val finalAnimType = animTypeString?.lowercase()?.let { typeStr ->
                    AnimTypeEnum.entries.find { it.value == typeStr }
                } ?: AnimTypeEnum.NONE
                val resourceData = PlayResourceData(animResourceUrl, finalAnimType)
                val playQueue = binding.resourcePlayView.playQueue
                // The queue is marked pending and the resource appended before the idle check, so
                // the new item is already queued when playNext runs.
                playQueue.pendingState.setValue(true)
                playQueue.resources.add(resourceData)
                // Starts playback only when nothing is currently playing
                if (!playQueue.isPlaying() && !playQueue.primaryPlayer.isAnimating &&
                    !playQueue.secondaryPlayer.isPlaying
                ) {
                    playQueue.playNext()
                }
            }
        }
    }

    /**
     * The insets listener holds the back area only through a WeakReference, so it does not keep
     * that view alive; if requesting insets throws, a posted action on the view is used instead.
     */
    override fun initViews() {
        val backView = binding.backLayout
        val reference = WeakReference(backView)
        try {
            val insetsListener = WindowInsetsListener(reference, 18)
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(backView, insetsListener)
            try {
                backView.requestApplyInsets()
            } catch (e: Exception) {
                backView.post(com.bytedance.realx.video.ViewPostAction(backView, 9))
            }
        } catch (e: Exception) {
            // Insets handling is optional; failures are ignored
        }
        ImmersionBar.getStatusBarHeight(this)
        ScreenUtil.dpToPx(44f)
        // The extra is stored even when absent, but then the method returns here, so the
        // own-profile check and the scroll listener are skipped.
        viewModel.userId.value = intent.getStringExtra("userId")
        val userId = viewModel.userId.value ?: return
        // Viewing one's own profile hides the back area and deselects the more icon; any other
        // user shows back and selects it.
        if (userId == UserBean.getUserBean()?.getId()) {
            binding.moreIcon.isSelected = false
            binding.backLayout.visibility = View.GONE
        } else {
            binding.moreIcon.isSelected = true
            binding.backLayout.visibility = View.VISIBLE
        }
        binding.scrollView.setOnScrollChangeListener(com.netease.nimlib.m.ScreenHelpers(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the follow polling started by the userId observer, so no requests run after the
        // screen is gone.
        pollingTask.stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageViewerShow(event: FlagHolder) {
        if (event.flag) {
            binding.fullView.visibility = View.VISIBLE
        } else {
            binding.fullView.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events arrive only while the screen is started and
        // each register is matched by an unregister.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs when the more dialog reports a block-state change and does nothing if no other user is
     * loaded. The flag is set to true unless it was already true, so both false and null become
     * true.
     */
    class MoreDialogListener(private val activity: UserInfoActivity) :
        UserInfoMoreDialog.OnBlackStateChangeListener {
        override fun onChanged() {
            val otherUser = activity.viewModel.otherUser.value ?: return
            otherUser.blockByYourself = activity.viewModel.otherUser.value?.blockByYourself != true
        }
    }
    companion object { const val DEFAULT_INDEX = 0 }
}
