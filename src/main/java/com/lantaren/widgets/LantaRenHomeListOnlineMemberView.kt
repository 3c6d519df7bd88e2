/*
 * Shows a horizontal strip of at most six overlapping round member avatars loaded from URLs, and
 * cycles through them when the list holds more than six. Every 3 seconds rotateMembers moves the
 * first URL to the end of the adapter's list, so the next URL enters the last visible slot.
 * Rotation runs on a main-thread Handler, and only while the hosting LifecycleOwner is resumed and
 * the view is attached. Pausing, detaching or shrinking the list to six or fewer cancels the
 * pending callback and clears isRotating. startRotationIfResumed is the only entry point that
 * starts a chain, and isRotating keeps a second chain from starting.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import com.example.common.utils.loadCircleCropImage
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.databinding.ItemHomeListOnlineMemberBinding
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class LantaRenHomeListOnlineMemberView : RecyclerView {

    private val adapter = OnlineMemberAdapter()
    /**
     * Taken from the context when the context is a LifecycleOwner. Otherwise it is null, and
     * rotation never starts because the resumed check fails.
     */
    private val lifecycle: Lifecycle?
    private val lifecycleObserver: LifecycleEventObserver
    /**
     * True while a chain of delayed rotateMembers calls is active.
     */
    private var isRotating = false
    /**
     * Every rotation callback is posted here, so removeCallbacksAndMessages(null) cancels the
     * whole chain.
     */
    private val handler = Handler(Looper.getMainLooper())

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        setAdapter(adapter)
        lifecycle = (context as? LifecycleOwner)?.lifecycle
        lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Resuming restarts rotation, and pausing cancels the pending step so nothing
                // moves while the screen is not in front.
                if (event == Lifecycle.Event.ON_RESUME) {
                    startRotationIfResumed()
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    handler.removeCallbacksAndMessages(null)
                    isRotating = false
                }
            }
        }
        lifecycle?.addObserver(lifecycleObserver)

        addItemDecoration(SpaceItemDecoration())
    }

    fun startRotationIfResumed() {
        // All three conditions must hold. The first step then runs at once rather than after a
        // delay.
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true && isAttachedToWindow && !isRotating) {
            isRotating = true
            rotateMembers()
        }
    }

    // While more than 6 members exist, moves the first one to the end every 3 seconds
    fun rotateMembers() {
        val size = adapter.data.size
        if (size > 6) {
            val data = adapter.data
            val removedItem = data.removeAt(0)
            data.add(removedItem)

            // Because getItemCount caps at six, removing row 0 and inserting row 5 keeps the
            // visible count at six. With eight URLs A to H the strip shows A–F; after the move the
            // list is B–H then A, so row 0 (A) leaves and row 5 (G) enters.
            adapter.notifyItemRemoved(0)
            adapter.notifyItemInserted(5)
            handler.postDelayed({ rotateMembers() }, 3000)
        } else {
            // Six or fewer members: the chain stops, and a later start is allowed again.
            handler.removeCallbacksAndMessages(null)
            isRotating = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the observer again, because onDetachedFromWindow removed it.
        lifecycle?.addObserver(lifecycleObserver)
        startRotationIfResumed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle?.removeObserver(lifecycleObserver)
        // Leaves no callback behind that would change the list while the view is off screen.
        handler.removeCallbacksAndMessages(null)
        isRotating = false
    }

    fun setMemberList(memberList: List<String>?) {
        // A null list counts as empty, so it stops rotation like any list of six or fewer. A
        // longer list starts rotation only if the resumed and attached checks pass.
        adapter.setList(memberList)
        if ((memberList?.size ?: 0) > 6) {
            startRotationIfResumed()
        } else {
            handler.removeCallbacksAndMessages(null)
            isRotating = false
        }
    }

    class OnlineMemberAdapter : BaseBindingAdapter<String, ViewBinding>() {

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater,
        ): ViewBinding {
            // Inflated without a parent, so the layout_ params set on the root in the XML are not
            // applied.
            val view = inflater.inflate(
                R.layout.lantaren_item_home_list_online_member,
                null,
                false
            )
            // A missing iv_avatar aborts with an exception that names the resource id.
            val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_avatar))
            return ItemHomeListOnlineMemberBinding(view as ConstraintLayout, ivAvatar)
        }

        /**
         * Caps the rows at six even when more URLs are stored; the others appear only through
         * rotation.
         */
        override fun getItemCount(): Int = super.getItemCount().coerceAtMost(6)

        override fun convert(
            holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>,
            item: String?,
        ) {
            // Each holder carries the ItemHomeListOnlineMemberBinding built in inflateBinding.
            val binding = (holder as ViewBindingHolder<*>).binding as ItemHomeListOnlineMemberBinding
            binding.ivAvatar.loadCircleCropImage(item as String?)
        }
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        // Negative offset so neighbouring avatars overlap
        private val spacing = -DisplayUtils.dpToPx(BaseApplication.mContext, 4f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // The first row keeps a zero offset. Every later row gets the negative spacing on the
            // side facing the row before it (left in left-to-right layouts, right in right-to-left
            // ones), so each avatar is pulled 4 dp onto its neighbour.
            val position = parent.getChildPosition(view)
            if (position == 0) {
                return
            }

            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        }
    }
}
