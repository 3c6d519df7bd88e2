/*
 * Shows the latest barrage message in one row (avatar, gradient nickname, text), and tapping the
 * accent bar opens the full chat message dialog. Two hand-written Lazy delegates create view
 * models on first access. The barrage model is scoped to this fragment and the floating-window
 * model to the activity. Both bind or unbind as the activity's room-service binder LiveData
 * changes. A global layout listener is kept on the root's live ViewTreeObserver whenever the root
 * is attached to a window. The observer it was added to is stored so it can be removed on detach
 * or in onDestroyView.
 */
package com.lantaren.ui.fragment.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.GradientRowPanel
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.view.videoPhotoView.setSafeClickListener
import com.example.common.widget.GradientMarqueeTextView
import com.lantaren.base.BaseFragment
import com.lantaren.services.LantaRenService
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.BarrageViewModel
import com.lantaren.ui.viewmodel.FloatingWindowViewModel
import androidx.viewbinding.ViewBindings
import app.chat.LayoutChangeListener

class LantaRenOneTextChatFragment :
    BaseFragment<GradientRowPanel>() {

    // 首次取值时在 Fragment 作用域创建，并跟随语音房服务的连接状态
    private val chatViewModel: BarrageViewModel by object : Lazy<BarrageViewModel> {
        // There is one cache per delegate, so the ViewModel lookup and the binder observer
        // registration happen only on the first successful access.
        private var cached: BarrageViewModel? = null

        override val value: BarrageViewModel
            get() {
                // The cast runs before the cache check, so every access requires the host to be a
                // LantaRenActivity.
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                // Because the fragment's own viewModelStore is used, this model is not shared with
                // other fragments of the activity.
                val viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
                    .get(BarrageViewModel::class.java)
                // This observes with the fragment as lifecycle owner, not its view, so binding
                // follows the binder until the fragment is destroyed. A null session unbinds and
                // any other session binds.
                activity.viewModel.serviceBinder.observe(this@LantaRenOneTextChatFragment) { binder: LantaRenService.RoomSession? ->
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

    // 首次取值时在 Activity 作用域创建，并跟随语音房服务的连接状态
    val floatingWindowViewModel: FloatingWindowViewModel by object : Lazy<FloatingWindowViewModel> {
        private var cached: FloatingWindowViewModel? = null

        override val value: FloatingWindowViewModel
            get() {
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                // Using the activity's store shares this instance with anything else in the
                // activity that requests FloatingWindowViewModel.
                val viewModel = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
                    .get(FloatingWindowViewModel::class.java)
                // The observer is tied to the activity's lifecycle, so it keeps updating the
                // binding after this fragment is gone.
                activity.viewModel.serviceBinder.observe(activity) { binder: LantaRenService.RoomSession? ->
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
     * Removal must use the same ViewTreeObserver instance the listener was added to, because a
     * view's observer can change between attachments.
     */
    private var viewTreeObserver: ViewTreeObserver? = null

    // 布局变化观察器
    private val layoutListener = LayoutChangeListener(this, 2)

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Clearing any earlier registration first means repeated attach events never leave two
            // registrations.
            removeLayoutListener()
            // Adding to an observer that is no longer alive throws IllegalStateException, so a
            // dead one is skipped and nothing is stored.
            val observer = v.viewTreeObserver.takeIf { it.isAlive }
            if (observer != null) {
                observer.addOnGlobalLayoutListener(layoutListener)
                viewTreeObserver = observer
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            removeLayoutListener()
        }
    }

    override fun loadData() {}

    override fun initViews() {
        // A null barrage skips filling the row and only calls setGone with false, while a non-null
        // one fills every field before calling it with true.
        chatViewModel.latestBarrage.observe(this) { barrage ->
            if (barrage == null) {
                ViewUtils.setGone(binding.rowLayout, false)
                return@observe
            }
            binding.iconImage.loadCircleImageWithDefault(barrage.user?.avatar.resolveUrl())
            binding.gradientText.text = barrage.user?.nickname
            ViewUtils.setGradientTextColor(
                binding.gradientText,
                barrage.user?.vipLevel.toString(),
                R.color.color_b1b1b1
            )
            binding.detailText.text = barrage.text
            ViewUtils.setGone(binding.rowLayout, true)
        }
    }

    override fun initListeners() {
        // The dialog lives in childFragmentManager under a fixed tag.
        binding.accentBar.setSafeClickListener {
            CommonUtils.showDialogSafely(
                dlg = LantaRenChatMsgDialog(),
                fm = childFragmentManager,
                tag = "LantaRenChatMsgDialog"
            )
        }

        // The listener only sees future attach events, so if the root is already attached, the
        // same registration is done here at once.
        binding.root.addOnAttachStateChangeListener(attachStateListener)
        if (binding.root.isAttachedToWindow) {
            binding.root.run {
                removeLayoutListener()
                val observer = viewTreeObserver.takeIf { it.isAlive }
                if (observer != null) {
                    observer.addOnGlobalLayoutListener(layoutListener)
                    // Inside run, a bare viewTreeObserver would mean the View's property, so the
                    // fragment field is named explicitly.
                    this@LantaRenOneTextChatFragment.viewTreeObserver = observer
                }
            }
        }
    }

    /**
     * Safe to call repeatedly. The stored reference is cleared even when the observer has died and
     * removal is skipped.
     */
    fun removeLayoutListener() {
        val observer = viewTreeObserver
        if (observer != null && observer.isAlive) {
            observer.removeOnGlobalLayoutListener(layoutListener)
        }
        viewTreeObserver = null
    }

    override fun inflateBinding(inflater: LayoutInflater): GradientRowPanel {
        // The binding is built by hand. missingId always holds the ID currently being looked up,
        // so the first absent view is the one named in the exception; if only iv_avatar is absent,
        // the message names iv_avatar.
        val view = inflater.inflate(R.layout.lantaren_fragment_one_text_chat, null, false)
        var missingId = R.id.click_view
        val clickView: View? = ViewBindings.findChildViewById(view, R.id.click_view)
        if (clickView != null) {
            missingId = R.id.iv_avatar
            val avatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as ImageView?
            if (avatar != null) {
                missingId = R.id.iv_show_more_chat_msg
                // iv_show_more_chat_msg is required to exist but is not passed to the binding.
                if ((ViewBindings.findChildViewById(view, R.id.iv_show_more_chat_msg) as ImageView?) != null) {
                    missingId = R.id.ll_msg
                    val msgLayout = ViewBindings.findChildViewById(view, R.id.ll_msg) as LinearLayout?
                    if (msgLayout != null) {
                        missingId = R.id.tv_nickname
                        val nickname = ViewBindings.findChildViewById(view, R.id.tv_nickname) as GradientMarqueeTextView?
                        if (nickname != null) {
                            missingId = R.id.tv_text
                            val text = ViewBindings.findChildViewById(view, R.id.tv_text) as TextView?
                            if (text != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return GradientRowPanel(view as ConstraintLayout, clickView, avatar, msgLayout, nickname, text)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both the layout listener and the attach listener are unregistered and the click listener is
     * cleared before super runs, while binding is still reachable.
     */
    override fun onDestroyView() {
        removeLayoutListener()
        binding.root.removeOnAttachStateChangeListener(attachStateListener)
        binding.accentBar.setOnClickListener(null)
        super.onDestroyView()
    }
}
