/*
 * Lays out medal and nameplate views in a wrapping flex row and reuses child views between calls.
 * setMedals, showMedals, showMedalsWithPadding and showNameplates each follow the same steps. They
 * move the current ImageView or FrameLayout children into a pool, remove all children, then take
 * views from that pool or create new ones. They add those views at a fixed height and load the
 * pictures with Glide. Style attributes set the gaps between items and a line limit, which
 * onMeasure enforces by hiding the children past the last allowed line.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class LantaRenUserMedalView : FlexboxLayout {

    data class MedalViewBean(
        @SerializedName("picUrl")
        val picUrl: String?,
        @SerializedName("view")
        val view: View?
    )

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        /**
         * Styleable indexes 0, 1 and 2 give the horizontal gap, the vertical gap and the line
         * limit; absent attributes leave zero gaps and a limit of Integer.MAX_VALUE.
         */
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.meals_style
        )
        dividerHorizontal = a.getDimension(
            0,
            0f
        ).toInt()
        dividerVertical = a.getDimension(
            1,
            0f
        ).toInt()
        maxLines = a.getInt(
            2,
            Integer.MAX_VALUE
        )
        a.recycle()
        flexWrap = FlexWrap.WRAP
        /**
         * The divider reads dividerVertical and dividerHorizontal whenever its size is asked for,
         * so changing those fields later changes the gaps on the next layout; SHOW_DIVIDER_MIDDLE
         * draws them only between items.
         */
        setDividerDrawable(object : ColorDrawable() {
            override fun getIntrinsicHeight(): Int = dividerVertical

            override fun getIntrinsicWidth(): Int = dividerHorizontal
        })
        setShowDivider(SHOW_DIVIDER_MIDDLE)
    }

    /**
     * Pool of detached ImageViews shared by the medal methods; views are taken from the front and
     * appended at the back.
     */
    private val imageCache: LinkedList<ImageView> = LinkedList()

    /**
     * Both pooled and new views get adjustViewBounds and setGone(true), so a view that onMeasure
     * passed false to in an earlier layout starts over.
     */
    private fun getImageView(): ImageView {
        return if (imageCache.size > 0) {
            imageCache.removeAt(0)
        } else {
            ImageView(context)
        }.apply {
            adjustViewBounds = true
            setGone(true)
        }
    }

    /**
     * Children are pooled before removeAllViews because getChildAt reaches them only while
     * attached. A bean with its own view uses that view as is, and if it is an ImageView it joins
     * the pool on the next call. Every item is 24dp high and wraps its width.
     */
    fun setMedals(momentList: ArrayList<MedalViewBean>, medalMap: Map<String, Float>?) {
        val oldCount = this.childCount
        val medalSize =
            DisplayUtils.dpToPx(BaseApplication.mContext, 24f)
        for (i in 0 until oldCount) {
            val view = this.getChildAt(i)
            if (view is ImageView) {
                imageCache.add(view)
            }
        }
        removeAllViews()
        momentList.forEach {
            val view = it.view ?: getImageView().apply {
                Glide.with(this).load(it.picUrl.resolveUrl()).fitCenter().into(this)
            }
            val paddingVertical = 0f
            val padding = if (paddingVertical > 0f) {
                DisplayUtils.dpToPx(BaseApplication.mContext, paddingVertical)
            } else {
                0
            }
            // Padding is always zero here, which clears padding a pooled view may carry from
            // showMedalsWithPadding.
            view.setPadding(0, padding, 0, padding)
            addView(view, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                medalSize
            ))
        }
    }

    /** Shows the medal pictures at urls, in order, at the fixed medal size (height is not applied). */
    fun setMedals(urls: ArrayList<String>, @Suppress("UNUSED_PARAMETER") height: Float) =
        setMedals(ArrayList(urls.map { MedalViewBean(it, null) }), null)

    /**
     * Pool of nameplate FrameLayouts; new ones are inflated with this as parent only to build
     * layout params and are not attached.
     */
    private val nameplateCache: LinkedList<FrameLayout> = LinkedList()
    private fun getNameplateView(): FrameLayout {
        return if (nameplateCache.isNotEmpty()) {
            nameplateCache.removeAt(0)
        } else {
            LayoutInflater.from(context)
                .inflate(
                    R.layout.view_voice_room_nameplate,
                    this, false
                ) as FrameLayout
        }
    }

    /**
     * Every size derives from one unit equal to the view height, which scales sw_24dp by height /
     * 24, so height 12 gives half of it. At a 48px unit, a nameplate is 204px wide and its text
     * box is 126px wide. The text box has margins of 48px left and 30px right, and its text is
     * about 20px.
     */
    fun showNameplates(medalList: List<String>?, nameplateList: List<String?>?, height: Float) {
        val viewHeight = (resources.getDimension(R.dimen.sw_24dp) * height / 24f).toInt()
        // all nameplate sizes are proportional to the view height
        val unit = viewHeight.toFloat()
        val viewWidth = (4.25f * unit).toInt()

        val oldCount = this.childCount
        for (i in 0 until oldCount) {
            val view = this.getChildAt(i)
            if (view is FrameLayout) {
                nameplateCache.add(view)
            }
        }
        removeAllViews()
        // Pairs each url with the text at the same index, null when nameplateList is null or
        // shorter, then drops pairs with a blank url; a null medalList leaves the row empty.
        medalList.orEmpty().mapIndexed { index, nameplateUrl ->
            Pair(nameplateUrl, nameplateList?.getOrNull(index))
        }.filter { !it.first.isNullOrBlank() }.forEach {
            val view = getNameplateView()
            view.setGone(true)
            val ivNameplate = view.findViewById<ImageView>(R.id.iv_nameplate)
            val tvNameplate = view.findViewById<GradientShadowTextView>(R.id.tv_nameplate)
            // Blank text becomes null, so the marquee gets null and setGone receives false for the
            // text view.
            val text = if (it.second.isNullOrBlank()) {
                null
            } else {
                it.second
            }
            tvNameplate.layoutParams =
                (tvNameplate.layoutParams as FrameLayout.LayoutParams).apply {
                    width = (2.625f * unit).toInt()
                    leftMargin = (1f * unit).toInt()
                    rightMargin = (0.625f * unit).toInt()
                }
            tvNameplate.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.41666666f * unit)
            tvNameplate.setMarqueeText(text)
            tvNameplate.setGone(text != null)
            addView(view, ViewGroup.MarginLayoutParams(viewWidth, viewHeight))
            Glide.with(ivNameplate).load(it.first.resolveUrl()).fitCenter().into(ivNameplate)
        }
    }

    /**
     * @param medalMap (map.key 勋章图片地址，map.value 勋章图片上下切割尺寸)
     */
    fun showMedalsWithPadding(
        medalList: List<String>,
        medalSize: Float,
        medalMap: LinkedHashMap<String, Float>?
    ) {
        val oldCount = this.childCount
        val medalSize =
            DisplayUtils.dpToPx(BaseApplication.mContext, medalSize)
        for (i in 0 until oldCount) {
            // Only ImageViews go back into the pool; nameplates are skipped.
            getChildAt(i).let {
                if (it is ImageView) imageCache.add(it)
            }
        }
        removeAllViews()
        medalList.forEach {
            val view = getImageView()
            // Vertical padding in dp comes from medalMap keyed by url, so equal urls get equal
            // padding; a missing or non-positive value gives zero.
            val paddingVertical = medalMap?.get(it) ?: 0f
            val padding = if (paddingVertical > 0f) {
                DisplayUtils.dpToPx(BaseApplication.mContext, paddingVertical)
            } else {
                0
            }
            view.setPadding(0, padding, 0, padding)
            addView(view, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                medalSize
            ))
            Glide.with(view).load(it.resolveUrl())
                .fitCenter()
                .into(view)
        }
    }

    /**
     * A null list just clears the row after pooling the old ImageViews.
     */
    fun showMedals(medalList: List<String>?, medalSize: Float) {
        val oldCount = this.childCount
        val medalSize =
            DisplayUtils.dpToPx(BaseApplication.mContext, medalSize)
        for (i in 0 until oldCount) {
            val view = this.getChildAt(i)
            if (view is ImageView) {
                imageCache.add(view)
            }
        }
        removeAllViews()
        medalList?.forEach {
            val view = getImageView()
            view.setPadding(0, 0, 0, 0)
            addView(view, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                medalSize
            ))
            Glide.with(view).load(it.resolveUrl()).fitCenter().into(view)
        }
    }

    var maxLines = Integer.MAX_VALUE
    var dividerHorizontal = 0
    var dividerVertical = 0

    /**
     * After the first measure, flexLines index maxLines is the first line past the limit. With
     * maxLines 2 and that line starting at child 7, children 0 to 6 get setGone(true) and the rest
     * get false, then a second measure applies this. When that line does not exist, as with
     * Integer.MAX_VALUE, only one pass runs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val lastFlexLine = flexLines.getOrNull(maxLines)
        if (lastFlexLine != null) {
            val cutIndex = lastFlexLine.firstIndex
            children.forEachIndexed { index, view ->
                view.setGone(index < cutIndex)
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object
}
