/*
 * Lays out either medal images or nameplates in a wrapping flex row and reuses child views between
 * calls. Both layoutImageMedals and addNameplates first move the current children into a cache,
 * then remove every child and rebuild from their list, taking views from the cache before creating
 * new ones. The gaps come from a divider whose size is read from dividerHorizontal and
 * dividerVertical. onMeasure hides every child from line maxLines onward and then measures again.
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
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class MineUserMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Image views ready for reuse; the imageView getter takes them from the front.
     */
    private val imageCache = LinkedList<ImageView>()
    private val nameplateCache = LinkedList<FrameLayout>()
    /**
     * Every image view this class has made. Only these go back into imageCache, so views passed in
     * through MedalViewBean.view are never reused as medal images.
     */
    private val createdImageViews = HashSet<ImageView>()
    var dividerHorizontal = 0
    var dividerVertical = 0
    var maxLines = Int.MAX_VALUE

    /**
     * Each read takes the first cached view or makes and records a new one, so two reads give two
     * different views.
     */
    private val imageView: ImageView
        get() = (if (imageCache.size > 0)
            imageCache.removeAt(0)
        else ImageView(context).also { createdImageViews.add(it) }).apply {
            adjustViewBounds = true
        }


    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.meals_style)
        // Dimensions are truncated to whole pixels.
        dividerHorizontal = ta.getDimension(0, 0f).toInt()
        dividerVertical = ta.getDimension(1, 0f).toInt()
        maxLines = ta.getInt(2, Int.MAX_VALUE)
        ta.recycle()


        flexWrap = FlexWrap.WRAP

        // The drawable is used only for its size: its intrinsic width sets the gap between items
        // on a line, and its intrinsic height sets the gap between lines.
        setDividerDrawable(object : ColorDrawable() {
            override fun getIntrinsicHeight(): Int {
                return dividerVertical
            }

            override fun getIntrinsicWidth(): Int {
                return dividerHorizontal
            }
        })

        // Dividers go between items only, never before the first item or after the last.
        setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
    }

    /**
     * Takes the first cached nameplate, or inflates a new one without attaching it.
     */
    private val nameplateView: FrameLayout
        get() = if (nameplateCache.isNotEmpty())
            nameplateCache.removeAt(0)
        else LayoutInflater.from(context).inflate(
            R.layout.view_voice_room_nameplate,
            this,
            false
        ) as FrameLayout

    /**
     * Shows the medals; [imageMarginVertical] holds the vertical padding of each medal.
     */
    fun layoutImageMedals(list: ArrayList<MedalViewBean>, imageMarginVertical: Map<MedalViewBean, Float>) {

        val viewCount = childCount
        // Every medal is 24 dp tall; adjustViewBounds lets the width follow the picture.
        val imageHeight = DisplayUtils.dpToPx(BaseApplication.mContext, 24f)

        // put the current image views back into the cache
        (0 until viewCount).map { getChildAt(it) }
                .mapNotNull { it as? ImageView }
                .filter { it in createdImageViews }
                .forEach { imageCache.add(it) }

        // Runs after caching, so cached views have no parent and can be added again.
        removeAllViews()

        list.forEach {
            // A view supplied by the caller is used as it is. Otherwise a pooled view is shown
            // again, since onMeasure may have hidden it, and picUrl is loaded into it.
            var imageView = it.view
            if (imageView == null) {
                val cachedImageView = this.imageView
                cachedImageView.setVisible(true)
                imageView = cachedImageView
                Glide.with(imageView).load(it.picUrl.resolveUrl()).fitCenter().into(cachedImageView)
            }

            // Padding comes from the map and is converted from dp to px; a missing, zero or
            // negative entry gives 0. Padding sits inside the fixed 24 dp height, so it shrinks
            // the picture.
            val marginVertical = (imageMarginVertical[it] ?: 0f).run {
                if (this > 0) DisplayUtils.dpToPx(BaseApplication.mContext, this) else 0
            }

            imageView.setPadding(0, marginVertical, 0, marginVertical)

            addView(imageView, ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                imageHeight
            ))
        }
    }

    /**
     * Shows one nameplate per non-blank url, with the text at the same index if there is one.
     */
    fun addNameplates(urls: List<String?>?, texts: List<String?>?, scale: Float) {

        // Height scales sw_24dp by scale/24, so a scale of 12 gives half of it. Example: a height
        // of 48 px gives width 204, text width 126, left margin 48, right margin 30 and a text
        // size of 20 px.
        val height = (resources.getDimension(R.dimen.sw_24dp) * scale / 24f).toInt()
        val width = (4.25f * height).toInt()

        val viewCount = childCount
        (0 until viewCount).map { getChildAt(it) }
                .mapNotNull { it as? FrameLayout }
                .forEach { nameplateCache.add(it) }

        removeAllViews()

        (urls ?: listOf()).mapIndexed { index, s ->
            var textStr: String? =
                (texts ?: listOf()).run { if (lastIndex >= index) texts?.get(index) else null }

            Pair(s, textStr)
        }
                .filter { !it.first.isNullOrBlank() }
                .forEach {

                    val imageView: ImageView
                    val nameTextView: GradientShadowTextView
                    val nameplateView = nameplateView

                    nameplateView.setVisible(true)

                    imageView = nameplateView.findViewById(R.id.iv_nameplate)
                    nameTextView = nameplateView.findViewById(R.id.tv_nameplate)

                    var nameplate = it.second
                    // A blank text counts as none, and the text view is then hidden.
                    if (nameplate.isNullOrBlank()) nameplate = null

                    val layoutParams = nameTextView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = (2.625f * height).toInt()
                    layoutParams.leftMargin = (1f * height).toInt()
                    layoutParams.rightMargin = (0.625f * height).toInt()

                    nameTextView.layoutParams = layoutParams

                    nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10f / 24f * height)
                    nameTextView.setMarqueeText(nameplate)
                    nameTextView.setVisible(nameplate != null)

                    addView(nameplateView, ViewGroup.MarginLayoutParams(
                            width,
                            height
                    ))

                    Glide.with(imageView).load(it.first.resolveUrl()).fitCenter().into(imageView)
                }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // flexLines[maxLines] is the first line past the limit, and its firstIndex is the first
        // child to hide. Example: with maxLines 2 and lines starting at children 0, 3 and 5,
        // children from 5 on are hidden. With no more than maxLines lines, nothing changes.
        val lineStartIndex = flexLines.getOrNull(maxLines)?.firstIndex
        if (lineStartIndex != null) {
            // hide every child that starts beyond the allowed number of lines
            children.forEachIndexed { index, view ->
                view.setVisible(index < lineStartIndex)
            }
            // Measures again, so hidden children no longer count toward the size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The medal is either view, used as given, or picUrl, which is loaded into a pooled image. As
     * a data class, it is also the key into the padding map, and keys match on both fields.
     */
    data class MedalViewBean(@SerializedName("picUrl") val picUrl: String?, @SerializedName("view") val view: View?)
}
