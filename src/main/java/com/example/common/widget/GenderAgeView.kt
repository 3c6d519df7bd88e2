/*
 * Shows a horizontal chip with a gender icon and an age label on a background chosen by gender.
 * Styled attributes read in init set the drawables, sizes, colors, spacing and display mode. Every
 * setter then stores its value and calls updateLayout, which rebuilds the children from that
 * state. updateLayout converts the icon, text and spacing sizes according to their recorded unit
 * types and picks drawables by gender code 0 or 1. It then adds the age label, spacer and icon in
 * an order chosen from the display mode and the default locale's direction.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.ViewUtils
import java.util.Locale

class GenderAgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Default icon drawables for gender codes 0 and 1; init may replace them from styled
     * attributes, and keeps the default when the attribute resolves to null.
     */
    private var malDr: Drawable = resources.getDrawable(R.mipmap.icon_sex_man)
    private var femalDr: Drawable = resources.getDrawable(R.mipmap.icon_sex_girl)

    private val iconImageView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }
    private val ageTextView = TextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setTextAppearance(context, android.R.style.TextAppearance_Small)
    }
    private val spaceView = View(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
    }

    /**
     * Background drawables for gender codes 0 and 1, replaceable from attributes or through
     * setMaleBackground and setFemaleBackground; any other gender code clears the background.
     */
    private var malbgDr: Drawable = resources.getDrawable(R.drawable.bg_main_gender_male)
    private var femalbgDr: Drawable = resources.getDrawable(R.drawable.bg_main_gender_female)

    private var age: String? = null

    private var gender: Int? = null

    private var showGenderIcon: Boolean = true
    private var showAge: Boolean = true

    /**
     * Unit markers for textSize, iconWidth, iconHeight and spacing; when an attribute is present,
     * init overwrites its marker with peekValue(...).type, and updateLayout branches on these
     * markers.
     */
    private var dimenType = 2
    private var textSize: Float = 12f
    private var textColor: Int = Color.WHITE

    private var iconwType = TYPE_DP
    private var iconWidth: Float = 12f

    private var iconHeighType = TYPE_DP
    private var iconHeight: Float = 12f


    private var spType = 1
    private var spacing = 4

    private var displayHint = DISPLAY_NORMAL

    companion object {

        const val TYPE_DP = 1

        const val TYPE_SP = 2

        const val DISPLAY_NORMAL = 1

        const val DISPLAY_HINT = 3
    }

    init {
        orientation = LinearLayout.HORIZONTAL

        // The indices passed to the typed array address entries of R.styleable.GenderAgeView; the
        // array is recycled only after every read below.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.GenderAgeView, defStyleAttr, 0
        )
        if (a.hasValue(10)) {
            malDr = a.getDrawable(10) ?: malDr
        }
        if (a.hasValue(4)) {
            femalDr = a.getDrawable(4) ?: femalDr
        }

        if (a.hasValue(9)) {
            malbgDr = a.getDrawable(9) ?: malbgDr
        }
        if (a.hasValue(3)) {
            femalbgDr = a.getDrawable(3) ?: femalbgDr
        }

        // Gender defaults to 0 when the attribute is absent, so a view inflated without it starts
        // with the code-0 icon and background.
        gender = a.getInt(5, 0)
        age = a.getString(0)

        textColor = a.getColor(1, textColor)
        showGenderIcon = a.getBoolean(12, true)
        showAge = a.getBoolean(11, true)
        displayHint = a.getInt(6, displayHint)

        if (a.hasValue(2)) {
            // The type is recorded before the value is read, because getDimension returns pixels
            // and updateLayout needs the marker to decide how to turn that number back into a
            // size.
            dimenType = a.peekValue(2).type
            textSize = a.getDimension(2, textSize)
        }

        if (a.hasValue(8)) {
            iconwType = a.peekValue(8).type
            iconWidth = a.getDimension(8, iconWidth)
        }

        if (a.hasValue(7)) {
            iconHeighType = a.peekValue(7).type
            iconHeight = a.getDimension(7, iconHeight)
        }

        if (a.hasValue(13)) {
            spType = a.peekValue(13).type
            spacing = a.getDimensionPixelSize(13, spacing)
        }

        a.recycle()
        updateLayout()
    }

    private fun updateLayout() {
        // Children are removed first because each pass re-adds them, and adding a view that
        // already has a parent would throw.
        removeAllViews()

        val ageValue = age
        val genderValue = gender
        // is null hide
        visibility = if (ageValue == null && genderValue == null) View.GONE else View.VISIBLE
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Width in pixels: for TYPE_SP, 12 at a scaledDensity of 2 gives 24, while any type other
        // than TYPE_DP or TYPE_SP uses the stored value truncated.
        val iW = when (iconwType) {
            TYPE_DP -> AppRouter.dpToPx(BaseApplication, DisplayUtils.Companion, iconWidth)
            TYPE_SP -> {
                (iconWidth * context.resources.displayMetrics.scaledDensity).toInt()
            }
            else -> iconWidth.toInt()
        }

        val iH = when (iconHeighType) {
            TYPE_DP -> AppRouter.dpToPx(BaseApplication, DisplayUtils.Companion, iconHeight)
            TYPE_SP -> {
                (iconHeight * context.resources.displayMetrics.scaledDensity).toInt()
            }
            else -> iconHeight.toInt()
        }
        iconImageView.layoutParams = LayoutParams(iW, iH)
        // TextView.textSize takes sp, so a value not marked TYPE_SP is divided by scaledDensity;
        // for example, 24 at a scaledDensity of 2 becomes 12.
        val textsize = if (dimenType == TYPE_SP) {
            textSize
        } else {
            textSize / context.resources.displayMetrics.scaledDensity
        }
        ageTextView.apply {
            this.textSize = textsize
            setTextColor(textColor)
            text = ageValue
            // The age label shows only when it is enabled and non-empty, and this visibility then
            // decides which children are added below.
            visibility = if (showAge && !ageValue.isNullOrEmpty()) VISIBLE else GONE
        }

        iconImageView.setImageDrawable(
            when (genderValue) {
                0 -> malDr
                1 -> femalDr
                else -> null
            }
        )
        // The icon is hidden when it is disabled or when no gender is set; a gender code other
        // than 0 or 1 keeps it visible but with no drawable.
        iconImageView.visibility = if (!showGenderIcon || genderValue == null) GONE else VISIBLE
        background = when (genderValue) {
            0 -> malbgDr
            1 -> femalbgDr
            else -> null
        }

        // The raw value 2 becomes DISPLAY_NORMAL and DISPLAY_HINT is kept; every other value
        // becomes 0, which takes the icon-first branch below.
        val hint = when (displayHint) {
            2 -> DISPLAY_NORMAL
            DISPLAY_HINT -> DISPLAY_HINT
            else -> 0
        }


        val spSize = when (spType) {
            TYPE_DP -> ViewUtils.getConfigColor(spacing)
            TYPE_SP -> {
                (spacing * context.resources.displayMetrics.scaledDensity).toInt()
            }
            else -> spacing
        }

        spaceView.layoutParams = LayoutParams(spSize, LayoutParams.MATCH_PARENT)
        // The default locale's direction matters only in DISPLAY_HINT mode: under an RTL locale
        // the age comes first, and otherwise the icon does.
        val arabic = (hint == DISPLAY_HINT && TextUtils.getLayoutDirectionFromLocale(
            Locale.getDefault()
        ) == View.LAYOUT_DIRECTION_RTL)
        if (hint == DISPLAY_NORMAL || arabic) {
            if (ageTextView.visibility == View.VISIBLE) {
                addView(ageTextView)
            }
            // The spacer is added only between two visible children, so a lone icon or label gets
            // no leading or trailing gap.
            if (iconImageView.visibility == View.VISIBLE && ageTextView.visibility == View.VISIBLE) {
                addView(spaceView)
            }
            if (iconImageView.visibility == View.VISIBLE) {
                addView(iconImageView)
            }
        } else {
            if (iconImageView.visibility == View.VISIBLE) {
                addView(iconImageView)
            }

            if (iconImageView.visibility == View.VISIBLE && ageTextView.visibility == View.VISIBLE) {
                addView(spaceView)
            }

            if (ageTextView.visibility == View.VISIBLE) {
                addView(ageTextView)
            }
        }

    }

    fun setAge(age: String?) {
        this.age = age
        updateLayout()
    }

    fun setFemaleBackground(background: Drawable) {
        femalbgDr = background
        updateLayout()
    }

    fun setGender(gender: Int) {
        this.gender = gender
        updateLayout()
    }

    fun setMaleBackground(background: Drawable) {
        malbgDr = background
        updateLayout()
    }

    fun setShowAge(showAge: Boolean) {
        this.showAge = showAge
        updateLayout()
    }

    fun setShowGenderIcon(showGenderIcon: Boolean) {
        this.showGenderIcon = showGenderIcon
        updateLayout()
    }

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
        updateLayout()
    }

    /**
     * The color is applied at once and also stored, so the updateLayout call that follows applies
     * it again.
     */
    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        ageTextView.setTextColor(textColor)
        updateLayout()
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        updateLayout()
    }


    /**
     * Maps "M" to code 0 and every other string, including null, to code 1.
     */
    fun setGender(it: String?) {
        this.gender = when (it) {
            "M" -> 0
            else -> 1
        }
        updateLayout()
    }

    /**
     * Only lays the view out again; the child order is not rebuilt here, since updateLayout takes
     * its direction from the default locale, not from this view's layout direction.
     */
    override fun setLayoutDirection(layoutDirection: Int) {
        super.setLayoutDirection(layoutDirection)
        requestLayout()
        invalidate()
    }

}
