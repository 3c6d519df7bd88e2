/*
 * Shows the host microphone seat and two PK user slots, left and right, for a LantaRenActivity
 * room. It reads two view models: a PK info model held in this fragment's own store, and a mic
 * model shared through the activity's store. Both are created lazily, and on first access they
 * start following the activity's roomSession, binding on a session and unbinding on null.
 * initViews hides the animated views, installs a pre-draw listener and builds the seat holder;
 * initListeners wires clicks and seat position tracking; observeViewLifecycle pushes mic list,
 * user, value and volume updates into the views. onDestroyView takes down the listeners,
 * animations and seat state, so a recreated view starts with no host seat bound.
 */
package com.lantaren.ui.fragment.pk

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.formatCount
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.utils.ViewUtils.setInvisible
import com.example.common.view.videoPhotoView.setClick
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.net.retrofit.bean.PKUserBean
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.mic_holder.PkMicSeatType
import com.lantaren.ui.adapter.mic_holder.PkMicSeatViewHolder
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.pk.LantaRenPkInfoViewModel
import com.lantaren.widgets.diff.MicDiff
import app.lantaren.binding.AnimatedCardBinding
import app.lantaren.binding.LantaRenMicItemBinding
import io.reactivex.rxkotlin.addTo

class LantaRenPkHostFragment : BaseFragment<AnimatedCardBinding>() {

    /**
     * Each fragment instance gets its own PK info model, while the session it follows comes from
     * the activity's view model. requireActivity throws if the fragment is not attached, and the
     * cast fails unless the host activity is a LantaRenActivity.
     */
    private val viewModel: LantaRenPkInfoViewModel by lazy {
        val scopeHostViewModel = requireActivity() as LantaRenActivity
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(LantaRenPkInfoViewModel::class.java).apply {
            // Bound to this fragment's lifecycle, so the observer attached on first access keeps
            // working when the view is destroyed and created again.
            scopeHostViewModel.viewModel.roomSession.observe(this@LantaRenPkHostFragment) { request ->
                if (request == null) {
                    unbind()
                    return@observe
                }
                bind(request)
            }
        }
    }
    /**
     * Taken from the activity's store, so this fragment shares one mic model with any other caller
     * of the activity's provider. Each new fragment instance that reads this property adds its own
     * roomSession observer to that shared model.
     */
    private val micViewModel: LantaRenMicViewModel by lazy {
        val scopeHostViewModel = requireActivity() as LantaRenActivity
        ViewModelProvider(
            scopeHostViewModel.viewModelStore,
            scopeHostViewModel.defaultViewModelProviderFactory
        ).get(LantaRenMicViewModel::class.java).apply {
            // Observes with this fragment as owner, so the observer is removed when this fragment
            // is destroyed. A null session clears the PK state instead of updating it.
            scopeHostViewModel.viewModel.roomSession.observe(this@LantaRenPkHostFragment) { request ->
                if (request == null) {
                    unbind()
                    return@observe
                }
                bind(request)
            }
        }
    }
    /**
     * lazyOf evaluates its argument at once, so reading this getter forces micViewModel, and its
     * session observer, to be created immediately. Each read also builds a new, already
     * initialized Lazy.
     */
    val micViewModelLazy: Lazy<LantaRenMicViewModel> get() = lazyOf(micViewModel)

    private val lantaRenViewModel: LantaRenViewModel by activityViewModels()

    /**
     * Kept so that onDestroyView removes the exact listener that initListeners added.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    var isPkActive: Boolean = false
    var animatorSet: AnimatorSet? = null
    /**
     * Held so that initViews and onDestroyView can remove the previous instance before a new view
     * tree gets one.
     */
    var preDrawListener: PkHostPreDrawListener? = null
    @Suppress("PrivatePropertyName")
    private val ANIMATED_HIDE_ALPHA: Float = 0f
    /**
     * The last host seat that was bound. It is compared with each new micList head to choose a
     * partial or a full rebind, and matched against the user ids of emoji events.
     */
    var hostMicInfo: LantaRenInfoBean.MicInfo? = null
    var hostMicViewHolder: PkMicSeatViewHolder? = null
    /**
     * After every layout of the host seat, this holds the seat's window x at index 0 and y at
     * index 1. It stays zero until that seat is first laid out.
     */
    val hostMicLocation = IntArray(2)

    override fun loadData() {
    }

    override fun initViews() {
        // Set at the start of view setup and reset in onDestroyView.
        isViewCreated = true
        binding.apply {
            val hiddenItems = listOf(
                badgeImage,
                badgeAnimation,
                titleMarquee,
                subtitleMarquee,
                coverImage,
                iconAnimation,
                tagMarquee,
                footerMarquee,
                overlayHolder.rootLayout
            )
            // Every listed view starts fully transparent and unshifted. They stay that way until
            // their alpha is changed somewhere other than this fragment.
            hiddenItems.forEach { view ->
                view.alpha = ANIMATED_HIDE_ALPHA
                view.translationX = 0f
            }
            // A ViewTreeObserver that is no longer alive throws on removal, so the old listener is
            // removed only while the tree is alive.
            val currentPreDraw = preDrawListener
            if (currentPreDraw != null && rootLayout.viewTreeObserver.isAlive) {
                rootLayout.viewTreeObserver.removeOnPreDrawListener(currentPreDraw)
            }
            preDrawListener = PkHostPreDrawListener(this@LantaRenPkHostFragment).also { listener ->
                rootLayout.viewTreeObserver.addOnPreDrawListener(listener)
            }

            // Both frame animations start as soon as the views exist, even though the views are
            // still transparent at this point.
            SVGAImageView2.playSvga(badgeAnimation, "voicerroom_pk_mvp_avatar_frame.svga")
            SVGAImageView2.playSvga(iconAnimation, "voicerroom_pk_star_avatar_frame.svga")

            // The holder wraps the included seat layout. It is recreated with each view and
            // dropped in onDestroyView.
            hostMicViewHolder = PkMicSeatViewHolder(overlayHolder)

            // Only events with a non-null userId equal to the current host user's id reach the
            // seat. The null check stops an event without a user from matching a host whose user
            // id is also null.
            lantaRenViewModel.emojiEvent.subscribe { emojiEvent ->
                if (emojiEvent.userId != null && emojiEvent.userId == hostMicInfo?.user?.id) hostMicViewHolder?.showEmojis(hostMicInfo, listOf(emojiEvent))
            }.addTo(disposables)
        }
    }

    override fun initListeners() {
        // Records the seat's window position after every layout, including moves that do not
        // change its size.
        layoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            view.getLocationInWindow(hostMicLocation)
        }.also { binding.overlayHolder.rootLayout.addOnLayoutChangeListener(it) }

        binding.overlayHolder.rootLayout.setClick {
            // Clicks do nothing until a micList emission has set a host seat.
            hostMicInfo?.let {
                micViewModel.onMicSeatClicked(it, this)
            }
        }
        binding.badgeImage.setClick {
            // The left user's card opens only when a left user exists and its mystic flag is not
            // exactly "YES". Anonymous users cannot be opened from here.
            val userCard = viewModel.leftUser.value ?: return@setClick
            if (userCard.anonymousFlag == "YES") {
                return@setClick
            }
            showUserCard(userCard)
        }

        binding.coverImage.setClick {
            // Follows the same rule as the left slot, applied to the right user.
            val userCard = viewModel.rightUser.value ?: return@setClick
            if (userCard.anonymousFlag == "YES") {
                return@setClick
            }
            showUserCard(userCard)
        }
    }

    // Binds the layout's views, failing with the id of the first one that is missing.
    override fun inflateBinding(inflater: LayoutInflater): AnimatedCardBinding {
        // Inflating with a null parent returns the layout's own root. The binding below requires
        // that root to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.lantaren_fragment_pk_host_mic, null, false)
        // missingId moves to the next id before each lookup. When a lookup returns null,
        // return@run leaves the block and missingId names that view. For example, a layout without
        // iv_star_avatar reaches the throw with missingId set to R.id.iv_star_avatar.
        var missingId = R.id.host_mic
        run {
            val hostMicView = ViewBindings.findChildViewById<View>(view, R.id.host_mic) ?: return@run
            val hostMic = LantaRenMicItemBinding.bind(hostMicView)
            missingId = R.id.iv_mvp_avatar
            val ivMvpAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_mvp_avatar) ?: return@run
            missingId = R.id.ivMvpSeat
            val ivMvpSeat = ViewBindings.findChildViewById<SVGAImageView2>(view, R.id.ivMvpSeat) ?: return@run
            missingId = R.id.iv_star_avatar
            val ivStarAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_star_avatar) ?: return@run
            missingId = R.id.ivStarSeat
            val ivStarSeat = ViewBindings.findChildViewById<SVGAImageView2>(view, R.id.ivStarSeat) ?: return@run
            missingId = R.id.tv_mvp_name
            val tvMvpName = ViewBindings.findChildViewById<GradientMarqueeTextView>(view, R.id.tv_mvp_name) ?: return@run
            missingId = R.id.tv_mvp_value
            val tvMvpValue = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_mvp_value) ?: return@run
            missingId = R.id.tv_star_name
            val tvStarName = ViewBindings.findChildViewById<GradientMarqueeTextView>(view, R.id.tv_star_name) ?: return@run
            missingId = R.id.tv_star_value
            val tvStarValue = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_star_value) ?: return@run
            // This return leaves inflateBinding itself, so the throw below is reached only through
            // return@run.
            return AnimatedCardBinding(
                view as ConstraintLayout,
                hostMic,
                ivMvpAvatar,
                ivMvpSeat,
                ivStarAvatar,
                ivStarSeat,
                tvMvpName,
                tvMvpValue,
                tvStarName,
                tvStarValue
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun observeViewLifecycle(owner: LifecycleOwner) {
        micViewModel.micList.observe(owner) { micList ->
            val newHost = micList?.firstOrNull()
            val oldHost = hostMicInfo
            // Same user on an unchanged lock state: rebind only the parts that differ.
            val isSameSeat = oldHost?.user?.id == newHost?.user?.id && oldHost?.lock == newHost?.lock
            if (isSameSeat) {
                val payloads: MutableList<MicDiff> = mutableListOf()
                if (oldHost?.user?.avatar != newHost?.user?.avatar) payloads.add(MicDiff.AVATAR)
                if (oldHost?.user?.head != newHost?.user?.head ||
                    oldHost?.user?.headCustomized != newHost?.user?.headCustomized
                ) payloads.add(MicDiff.HEAD)
                if (oldHost?.user?.nickname != newHost?.user?.nickname) payloads.add(MicDiff.NICKNAME)
                if (oldHost?.status != newHost?.status) payloads.add(MicDiff.STATUS)
                if (oldHost?.lock != newHost?.lock) payloads.add(MicDiff.LOCK)
                if (oldHost?.user?.recvNum != newHost?.user?.recvNum) payloads.add(MicDiff.CHARM)
                hostMicViewHolder?.bindPayloads(newHost, payloads)
            } else {
                hostMicViewHolder?.bindSeat(newHost, PkMicSeatType.Host)
            }
            // Stored only after binding, so the next emission is compared with this one.
            hostMicInfo = newHost
        }

        viewModel.leftUser.observe(owner) { user ->
            val avatar = user?.avatar
            // A null user or a blank avatar shows the empty camp placeholder instead of loading an
            // image.
            if (avatar.isNullOrBlank()) {
                binding.badgeImage.setImageResource(R.mipmap.lantaren_pk_camp_top_bg_empty)
            } else {
                binding.badgeImage.loadCircleImageWithDefault(avatar.resolveUrl())
            }
            if (user != null) {
                // A value that is missing or not a whole number gives null text. For example,
                // "1500" is parsed to 1500 before formatCount, while "1.5" gives null.
                binding.subtitleMarquee.text = user.value?.toLongOrNull()?.formatCount()
                if (user.anonymousFlag == "YES") {
                    binding.titleMarquee.text = getStringRes(R.string.lantaren_text_mystery_man)
                } else {
                    binding.titleMarquee.text = user.name
                    binding.titleMarquee.setGradientTextColor(user.nameColor, R.color.color_white)
                }
            }
            (user == null).let { isEmpty ->
                binding.titleMarquee.setInvisible(isEmpty)
                binding.subtitleMarquee.setInvisible(isEmpty)
            }
        }

        viewModel.rightUser.observe(owner) { user ->
            val avatar = user?.avatar
            if (avatar.isNullOrBlank()) {
                binding.coverImage.setImageResource(R.mipmap.lantaren_pk_camp_top_bg_empty)
            } else {
                binding.coverImage.loadCircleImageWithDefault(avatar.resolveUrl())
            }
            if (user != null) {
                binding.footerMarquee.text = user.value?.toLongOrNull()?.formatCount()
                if (user.anonymousFlag == "YES") {
                    binding.tagMarquee.text = getStringRes(R.string.lantaren_text_mystery_man)
                } else {
                    binding.tagMarquee.text = user.name
                    binding.tagMarquee.setGradientTextColor(user.nameColor, R.color.color_white)
                }
            }
            (user == null).let { isEmpty ->
                binding.tagMarquee.setInvisible(isEmpty)
                binding.footerMarquee.setInvisible(isEmpty)
            }
        }

        // This writes the same view that the rightUser observer writes, so whichever of the two
        // emits last sets the shown value.
        viewModel.rightValue.observe(owner) { value ->
            binding.footerMarquee.text = value?.toLongOrNull()?.formatCount()
        }

        micViewModel.userVolumes.observe(owner) { volumesMap ->
            val host = hostMicInfo ?: return@observe
            val user: LantaRenInfoBean.User = host.user ?: return@observe
            val micStreamId: String = user.rtcUserStreamId ?: return@observe
            val decibels: Float = volumesMap[micStreamId] ?: return@observe
            binding.overlayHolder.avatarView.setMicSoundLevel(decibels)
        }
    }

    override fun onDestroyView() {
        val currentPreDraw = preDrawListener
        if (currentPreDraw != null && binding.rootLayout.viewTreeObserver.isAlive) {
            binding.rootLayout.viewTreeObserver.removeOnPreDrawListener(currentPreDraw)
        }
        preDrawListener = null
        // Cancels any running animation before the views it may target are released.
        animatorSet?.cancel()
        animatorSet = null
        isViewCreated = false
        // removeOnLayoutChangeListener runs only when a listener was stored, but the field is
        // cleared either way.
        layoutChangeListener
            ?.let { binding.overlayHolder.rootLayout.removeOnLayoutChangeListener(it) }
            .also { layoutChangeListener = null }

        binding.overlayHolder.rootLayout.setOnClickListener(null)
        binding.badgeImage.setOnClickListener(null)
        binding.coverImage.setOnClickListener(null)

        binding.badgeAnimation.stopAnimation(true)
        binding.iconAnimation.stopAnimation(true)

        // With the host seat cleared, the first micList emission on a new view is compared against
        // null and usually takes the bindSeat path.
        hostMicViewHolder = null
        hostMicInfo = null
        super.onDestroyView()
    }

    /**
     * The first call creates the fragment-scoped model and attaches its session observer, so it
     * has the same attachment and activity requirements as the property.
     */
    fun getPkViewModel(): LantaRenPkInfoViewModel {
        return viewModel
    }

    private fun showUserCard(pkBean: PKUserBean) {
        // A bean without a user id opens nothing.
        val userId = pkBean.userId ?: return
        val fragmentManager = parentFragmentManager
        val existingDialog = fragmentManager.findFragmentByTag("LantaRenCardDialog")
        // If a card with this tag is already added, the method returns, so repeated taps do not
        // stack a second dialog.
        if (existingDialog != null && existingDialog.isAdded) {
            return
        }
        // The router result is cast directly to DialogFragment, so a route that yields anything
        // else throws here.
        val dialogInstance = AppRouter.loadWithString(
            "/module_lantaren/dialog/userCard",
            "userId",
            userId,
            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
        ) as DialogFragment
        dialogInstance.show(fragmentManager, "LantaRenCardDialog")
    }
}

/** The bean's mystic (anonymous) flag and its VIP level, which picks the name's gradient colors. */
private val PKUserBean.anonymousFlag get() = mysticState

/**
 * A null VIP level becomes an empty string, so setGradientTextColor always receives a non-null
 * value.
 */
private val PKUserBean.nameColor get() = vipLevel ?: ""
