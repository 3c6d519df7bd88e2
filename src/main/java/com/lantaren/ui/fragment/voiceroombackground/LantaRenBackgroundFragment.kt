/*
 * Shows the voice room's background image and hosts a child game fragment in the fl_game
 * container, both driven by room data. initViews observes roomInfo and roomUpdate on a
 * RoomBinderViewModel, obtained through a hand-written lazy holder that links it to the activity's
 * service binder. Each emission derives a GameType from micMode, then calls applyBackground and
 * then switchGameFragment. applyBackground picks one of four sources: a PK image scaled by matrix,
 * the game's own resource, a fixed resource for PAG backgrounds, or the network URL.
 * switchGameFragment compares against currentGameType, which it updates at its end, to decide
 * whether the old child must be dropped before replacing it.
 */
package com.lantaren.ui.fragment.voiceroombackground

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import binding.BackgroundFragmentBinding
import app.lantaren.viewmodel.RoomBinderViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImageWithTransforms
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.resolveUrl
import com.lantaren.base.BaseFragment
import com.lantaren.bean.GameType
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import kotlin.math.max
import androidx.viewbinding.ViewBindings

class LantaRenBackgroundFragment : BaseFragment<BackgroundFragmentBinding>() {
    companion object {
        private fun applyBackground(
            fragment: LantaRenBackgroundFragment,
            url: String,
            bgType: String?,
            seatsType: String?,
            gameType: GameType?
        ) {
            // Shadows the nullable parameter so isPkType always gets a non-null string; a null
            // micMode is treated as empty.
            val seatsType = seatsType ?: ""
            with(fragment.binding.imageView) {
                // Clearing Glide first cancels any URL load still running for this view, which
                // could otherwise replace the PK image when it finishes.
                if (SeatsType.isPkType(seatsType)) {
                    // PK 类型：直接使用本地图并铺满
                    // 先清除 Glide
                    Glide.with(this).clear(this)
                    // 使用 MATRIX 自行计算缩放与平移
                    scaleType = ImageView.ScaleType.MATRIX
                    // 再设置本地图
                    setImageResource(R.mipmap.bg_pk_room)
                    // 等比放大至完全覆盖 view，再多放大约 4%，水平居中
                    fun applyPkBackgroundScale() {
                        val drawable = drawable ?: return
                        // A drawable without a positive intrinsic size gives no usable ratio, so
                        // the matrix is left unchanged.
                        val dw = drawable.intrinsicWidth.takeIf { it > 0 } ?: return
                        val dh = drawable.intrinsicHeight.takeIf { it > 0 } ?: return
                        val vw = width.toFloat()
                        val vh = height.toFloat()
                        // For a 1080x1920 view and a 750x1334 image, the ratios are 1.44 and about
                        // 1.439, so the scale is 1.44 × 1.04 ≈ 1.498 and the scaled width is about
                        // 1123.
                        val baseScale = max(vw / dw, vh / dh) * 1.04f
                        // With those numbers translateX = (1080 − 1123.2) / 2 = −21.6, which
                        // centers the image horizontally. Vertical offset stays 0, so the top edge
                        // is aligned and any overflow is cut at the bottom.
                        val translateX = (vw - dw * baseScale) / 2f
                        val matrix = android.graphics.Matrix()
                        matrix.setScale(baseScale, baseScale)
                        matrix.postTranslate(translateX, 0f)
                        imageMatrix = matrix
                    }
                    val changeListener =
                        ScaleOnLayoutChangeListener(fragment.binding.imageView)

                    // Before layout, width and height may still be 0, which would give a scale of
                    // 0. In that case scaling waits for the listener, which removes itself after
                    // its first call.
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        // 视图已布局，立即应用缩放
                        applyPkBackgroundScale()
                    } else {
                        // 视图未布局，等待布局完成后再应用
                        addOnLayoutChangeListener(changeListener)
                    }
                } else {
                    // Resets the scale type so a matrix left from an earlier PK background no
                    // longer applies.
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    // 普通房间：优先使用游戏配置的背景，否则加载房间背景图
                    val defaultBgRes = gameType?.backgroundRes

                    // A game's own background resource wins over any room URL.
                    if (defaultBgRes != null) {
                        loadResourceImageNullable(this, defaultBgRes)
                    } else {
                        val voiceBgUrl = url.resolveUrl()

                        // Backgrounds whose type starts with "PAG" show the fixed local image
                        // instead of the URL.
                        if (bgType?.startsWith("PAG") == true) {
                            loadResourceImageNullable(this, R.mipmap.lantaren_bg_room_background_normber)
                        } else {
                            loadImageWithTransforms(
                                voiceBgUrl,
                                CenterCrop(),
                                defaultResId = R.mipmap.lantaren_bg_room_background_normber
                            )
                        }
                    }
                }
            }
        }

        private fun switchGameFragment(fragment: LantaRenBackgroundFragment, gameType: GameType?) {
            val tag = fragment.gameFragmentTag
            if (null != gameType) {
                // On a seats-type change the old child is removed with commitNow, synchronously.
                // The lookup below then finds nothing, so replace always runs.
                if (fragment.currentGameType?.seatsType != gameType.seatsType) {
                    // 踢掉旧的Fragment
                    fragment.childFragmentManager.findFragmentByTag(tag)?.let {
                        fragment.childFragmentManager.beginTransaction().remove(it)
                            .commitNow()
                    }
                }
                // 切换
                val current = fragment.childFragmentManager.findFragmentByTag(tag)
                val curClass = current?.javaClass
                // If the same class is already attached under the tag, no transaction runs and the
                // game fragment keeps its state.
                if (curClass != gameType.fragmentClass) {
                    // commitAllowingStateLoss lets the replace run even after state is saved; such
                    // a change can be lost when the state is restored.
                    fragment.childFragmentManager.beginTransaction().replace(
                        R.id.fl_game,
                        gameType.fragmentClass,
                        null,
                        tag,
                    )
                        .commitAllowingStateLoss()
                }
            } else {
                // With no game type, any attached game fragment is removed with an asynchronous
                // commit.
                fragment.childFragmentManager.findFragmentByTag(tag)?.let {
                    fragment.childFragmentManager.beginTransaction().remove(it)
                        .commit()
                }
            }
            // Recorded last, so the next call compares against this emission's seats type.
            fragment.currentGameType = gameType
        }
    }

    // 首次取值时创建 ViewModel，并把 Activity 中的服务连接状态同步给它
    private val viewModelLazy = object : Lazy<RoomBinderViewModel> {
        private var cached: RoomBinderViewModel? = null

        override val value: RoomBinderViewModel
            get() {
                // The cast throws unless the host is LantaRenActivity. It runs before the cache
                // check, so every access needs an attached activity.
                val activity = requireActivity() as LantaRenActivity
                // Later accesses return the ViewModel created on the first access, so observe
                // below runs only once.
                val cachedViewModel = cached
                if (cachedViewModel != null) {
                    return cachedViewModel
                }
                // Uses the fragment's own store, so the ViewModel is scoped to this fragment, not
                // to the activity.
                val viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
                    .get(RoomBinderViewModel::class.java)
                // This observes with the fragment's own lifecycle, so it outlives view
                // recreation. Caching keeps it to one subscription.
                activity.viewModel.serviceBinder.observe(this@LantaRenBackgroundFragment) { binder ->
                    if (binder == null) {
                        viewModel.unbind()
                    } else {
                        viewModel.bind(binder)
                    }
                }
                cached = viewModel
                return viewModel
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }

    /**
     * Fixed tag used for every lookup, replace and remove of the child game fragment.
     */
    private val gameFragmentTag = "lantaRenGameFragmentTag"
    private var currentGameType: GameType? = null

    /**
     * A default image is shown first, so the view is not empty until room data arrives.
     */
    override fun initViews() {
        loadResourceImageNullable(binding.imageView, R.mipmap.lantaren_bg_room_background_normber)
        // The first value access creates the ViewModel and subscribes it to the activity's service
        // binder.
        viewModelLazy.value.roomInfo.observe(this) {
            val gameType = GameType.fromSeatsType(it.micMode ?: "")
            applyBackground(this, it.bgUrl.resolveUrl(), it.bgType, it.micMode, gameType)
            switchGameFragment(this, gameType)
        }

        // Same steps as roomInfo, but room updates carry their background in imageUrl.
        viewModelLazy.value.roomUpdate.observe(this) {
            val gameType = GameType.fromSeatsType(it.micMode ?: "")
            applyBackground(this, it.imageUrl.resolveUrl(), it.bgType, it.micMode, gameType)
            switchGameFragment(this, gameType)
        }

    }

    override fun initListeners() {

    }

    override fun loadData() {

    }

    /**
     * Inflated without a parent, then fl_game is checked before iv_room_background. missingId
     * tracks which lookup failed, so the exception names that view. The root must be a
     * ConstraintLayout, or the cast throws.
     */
    override fun inflateBinding(inflater: LayoutInflater): BackgroundFragmentBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_background, null, false)
        var missingId = R.id.fl_game
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_game) != null) {
            missingId = R.id.iv_room_background
            val ivRoomBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_background)
            if (ivRoomBackground != null) {
                return BackgroundFragmentBinding(view as ConstraintLayout, ivRoomBackground)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
