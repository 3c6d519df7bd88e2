/*
 * Builds a horizontal row that shows a user's ID as text and, when an icon is configured, a
 * fixed-size clickable icon after it. The constructor reads styled attributes once, and each
 * setUserId call clears the row and rebuilds it from the given bean. A bean whose isCute is "YES"
 * gets a padded background and gradient text with the cute ID. Any other bean gets plain colored
 * text built from the ID format string.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.lantaren.click.RoomClickDispatcher
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadResourceImageNullable
import com.google.gson.annotations.SerializedName

/**
 * 用户ID显示组件
 * 功能：显示用户ID和可爱ID,支持渐变色文字和图标
 */
class UserIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    companion object {

        /**
         * Used both as the default gradient angle and as the fallback when the angle attribute is
         * absent.
         */
        private const val DEFAULT_VALUE = 0

    }

    // 渐变文字视图
    private val gradientUserIdTextView: GradientTextView2 by lazy {
        // One instance is created on first use and then reused by every setUserId call, not
        // recreated.
        GradientTextView2(context)
    }

    // 渐变颜色列表
    private val gradientColors = listOf(
        "#ED9E28", "#FFEBC5", "#E19614",
    )

    /**
     * Used only for the plain, non-gradient ID text.
     */
    private var textColor: Int = Color.WHITE

    // 图标大小
    private val iconSize = 40

    // 图标资源ID
    private var iconResId: Int = -1

    // 项目间距
    private var itemMargin: Int = 4

    // 渐变颜色角度
    private var colorAngle: Int = DEFAULT_VALUE

    // 用户ID数据Bean
    var userBean: UserIdBean? = null

    /**
     * Runs once at construction, so attribute values are fixed for the life of the view.
     */
    init {
        orientation = HORIZONTAL

        // Views built in code without an AttributeSet skip this block and keep the field defaults.
        attrs?.let {
            // The numeric indexes refer to positions in R.styleable.UserIdView, so they must
            // match that array's order. Attributes that are missing keep the defaults given here.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.UserIdView, defStyleAttr, 0)

            // 获取自定义属性
            colorAngle = typedArray.getInt(1, DEFAULT_VALUE)
            typedArray.getDimensionPixelSize(10, 16)
            typedArray.getDimensionPixelSize(5, 24)

            // A value of -1 means no icon, and setUserId then adds only the text.
            iconResId = typedArray.getResourceId(2, -1)

            typedArray.getResourceId(4, R.mipmap.icon_cute_id)

            // 获取文字颜色
            textColor = typedArray.getColor(9, Color.WHITE)

            // The same margin is applied after the text and after the icon.
            itemMargin = typedArray.getDimensionPixelSize(7, itemMargin)

            // The TypedArray must be recycled after the last read and must not be read afterwards.
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val measuredHeight = measuredHeight

    }

    /**
     * 设置用户ID数据
     */
    fun setUserId(bean: UserIdBean) {
        // Can be called repeatedly: clearing the children first detaches the reused text view, so
        // adding it again does not fail and children never pile up.
        this.userBean = bean

        // 清除之前的视图
        removeAllViews()

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = itemMargin
            gravity = Gravity.CENTER_VERTICAL
            // If this row has a fixed pixel height (greater than 0), the text wraps its content;
            // with WRAP_CONTENT (-2) or MATCH_PARENT (-1), or no params yet, the text gets a fixed
            // height of 30dp.
            height= if ((this@UserIdView.layoutParams?.height?:LayoutParams.WRAP_CONTENT) > 0) LayoutParams.WRAP_CONTENT else DisplayUtils.dpToPx(context, 30f)
        }

        // 设置文本
        gradientUserIdTextView?.apply {
            gravity = Gravity.CENTER
            // Only the exact string "YES" selects the cute style; null or any other value shows
            // the plain ID.
            if (userBean?.isCute == "YES") {
               setPadding(DisplayUtils.dpToPx(context, 20f), 0, 0, 0)
                setBackgroundResource(R.mipmap.ic_cute_id_bg_v3)
                setGradientTextColor(gradientColors.toMutableList())
                setColorAngle(colorAngle)
                showGradient = true
                text = userBean?.cuteId
            } else {
                setPadding(0, 0, 0, 0)
                setBackgroundResource(0)
                setTextColor(textColor)
                showGradient = false
                text = String.format(getStringRes(R.string.text_id_format), userBean?.userId)
            }

            // The text view is always added first, so it sits before the icon in the row.
            addView(this, layoutParams)
        }

        // 添加图标
        iconResId.takeIf { it!= -1 }?.let {
            ImageView(context).apply {
                // The 40 is passed straight to LayoutParams and so is in pixels, not dp; the
                // icon's physical size varies with screen density.
                val iconParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                    marginEnd = itemMargin
                    gravity = Gravity.CENTER_VERTICAL
                }

                addView(this, iconParams)
                loadResourceImageNullable(it)
                setOnClickListener(RoomClickDispatcher(this@UserIdView, 12))
            }
        }
    }

    /**
     * The serialized names match the property names, and all fields are nullable, so missing JSON
     * keys give null.
     */
    data class UserIdBean(
        @SerializedName("isCute")
        val isCute: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("cuteId")
        val cuteId: String?
    )
}
