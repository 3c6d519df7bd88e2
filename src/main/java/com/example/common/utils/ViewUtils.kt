/*
 * Provides view helpers: a gradient or plain text color chosen from the VIP config, visibility
 * switches, and a scale bounce animation. The member extensions hold the logic. The @JvmStatic
 * functions that take a view delegate to them, so both call styles behave the same.
 */
package com.example.common.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.basemvp.base.BaseApplication

/**
 *
 * Description: 页面控件工具类
 *
 */
object ViewUtils {

    @JvmStatic
    fun GradientMarqueeTextView.setGradientTextColor(configColorNameId:String,textColorId:Int) {
        // The list is null when the system config or its vipInfoVO is absent, or when
        // getNameColorGradient returns null, and that selects the plain color branch.
        val gradientColor : List<String>? =  SystemConfigManager.systemConfig?.vipInfoVO?.getNameColorGradient(configColorNameId)
        if (gradientColor != null) {
            this.setGradientColor(gradientColor.toMutableList())
            showGradient = true
        } else {
            setTextColor(resources.getColor(textColorId, null))
            showGradient = false
        }
    }

    /**
     * 设置View是否隐藏（INVISIBLE）
     * @param isInvisible true：setVisibility（View.INVISIBLE）；
     *                    false：setVisibility（View.VISIBLE）
     */
    @JvmStatic
    infix fun View.setInvisible(isInvisible: Boolean){
        if(isInvisible){
            if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
        }else{
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
    }

    fun View.bounce() {
        // 防止动画重复
        clearAnimation()

        // 创建一个更复杂的关键帧动画
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f, 1.1f, 0.9f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f, 1.1f, 0.9f, 1f)

        // 使用 ObjectAnimator 创建动画
        val bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY).apply {
            duration = 600
        }

        // 启动动画
        bounceAnimator.start()
    }

    /**
     * 设置View的显示状态
     * @param isGone true：setVisibility（View.VISIBLE）；
     *               false：setVisibility（View.GONE）
     */
    @JvmStatic
    infix fun View.setGone(isGone: Boolean){
        if(isGone){
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }else{
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    // Static forms for Kotlin callers, which cannot call the member extensions above as ViewUtils.x(view, ...).
    @JvmStatic
    @JvmName("setGoneOf")
    fun setGone(view: View, isGone: Boolean) = view.setGone(isGone)

    /**
     * Hides the view with GONE, because setGone(false) maps to GONE.
     */
    @JvmStatic
    fun setGone(view: View) = view.setGone(false)

    /**
     * isVisible passes straight through, because setGone(true) shows the view; false gives GONE,
     * not INVISIBLE.
     */
    @JvmStatic
    fun setVisible(view: View, isVisible: Boolean) = view.setGone(isVisible)

    @JvmStatic
    fun setVisible(view: View) = view.setGone(true)

    @JvmStatic
    @JvmName("setInvisibleOf")
    fun setInvisible(view: View, isInvisible: Boolean) = view.setInvisible(isInvisible)

    @JvmStatic
    @JvmName("setGradientTextColorOf")
    fun setGradientTextColor(view: android.widget.TextView, vipLevel: String?, defaultColor: Int) {
        // A null vipLevel becomes an empty config key; any TextView that is not a
        // GradientMarqueeTextView gets only defaultColor, resolved as a color resource.
        if (view is GradientMarqueeTextView) view.setGradientTextColor(vipLevel ?: "", defaultColor)
        else view.setTextColor(view.resources.getColor(defaultColor, null))
    }

    // 将dp转换为px的函数
    fun getConfigColor(dp: Int): Int {
        // Uses the application context, so it works without a view or activity.
        return DisplayUtils.dpToPx(BaseApplication.mContext,dp.toFloat())
    }
}
