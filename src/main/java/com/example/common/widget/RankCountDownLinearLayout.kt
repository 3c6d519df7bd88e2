/*
 * Shows a string with one character per TextView in a centered, left-to-right row, and can paint
 * every character with a shared gradient. Attributes give two solid colors, an optional
 * three-color gradient and the gradient's direction. setText builds or reuses the child views,
 * then a one-shot layout listener applies the gradient once they have sizes. onSizeChanged applies
 * it again on resize.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R

class RankCountDownLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var startColor:Int = Color.WHITE

    private var endColor:Int = Color.WHITE

    /**
     * Null unless all three gradient colors are set to something other than white, since white is
     * also the default for unset attributes; while null, no shader is applied.
     */
    private var gradientColors: IntArray? = null

    /**
     * 1 makes the gradient run left to right across each child; any other value runs it top to
     * bottom.
     */
    private var orientation = 0;

    init {
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        gravity = Gravity.CENTER
        context.obtainStyledAttributes(attrs,R.styleable.RankCountDownLinearLayout).apply {
            startColor = getColor(5,Color.WHITE)
            endColor = getColor(6,Color.WHITE)
            val gradientSStartColor = getColor(4,Color.WHITE)
            val gradientCenterColor =  getColor(1,Color.WHITE)
            val gradientEndColor =  getColor(2,Color.WHITE)
            gradientColors = when{
                gradientSStartColor==Color.WHITE||gradientCenterColor==Color.WHITE||gradientEndColor==Color.WHITE -> null
                else -> intArrayOf(gradientSStartColor,gradientCenterColor,gradientEndColor)
            }
            orientation = getInt(3,0)
            recycle()
        }
    }

    /**
     * Each TextView gets its own shader sized to its current width or height, which is why this
     * runs only after layout or a size change.
     */
    private fun applyGradient() {
        val colors = gradientColors ?: return
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is TextView) {
                val shader = if (orientation == 1) {
                    LinearGradient(
                        0f, 0f, view.width.toFloat(), 0f,
                        colors, null, Shader.TileMode.CLAMP
                    )
                } else {
                    LinearGradient(
                        0f, 0f, 0f, view.height.toFloat(),
                        colors, null, Shader.TileMode.CLAMP
                    )
                }
                view.paint.shader = shader
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient()
    }
    
    fun setText(text:String?){
        // Null or empty text removes every character.
        if(text.isNullOrEmpty()){
            removeAllViews()
            return
        }
        
        val count=childCount
        if(count == 0){
            for(i in text.indices){
                val view = TextView(context)
                view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
                // Only on first build: characters at indices 2, 5, 8 and so on get startColor and
                // the rest get endColor; reused views keep the color they were built with.
                if (i % 3 == 2) {
                    view.setTextColor(startColor)
                } else {
                    view.setTextColor(endColor)
                }
                view.textSize = 12f
                view.gravity = Gravity.CENTER
                view.paint.isFakeBoldText = true
                view.text = text[i].toString()
                addView(view)
            }
        } else {
            // Existing children are reused and only changed characters are reset; children past the
            // end of a shorter text are removed.
            for(i in text.indices){
                val view = getChildAt(i)
                // Past the current last child getChildAt returns null, so a text longer than the
                // existing row also ends here and is rebuilt from scratch; the recursive call
                // takes the count-0 path.
                if(view !is TextView){
                    removeAllViews()
                    setText(text)
                    return
                } else {
                    if(view.text.toString()!=text[i].toString()){
                        view.text = text[i].toString()
                    }
                }
            }
            if (childCount > text.length) removeViews(text.length, childCount - text.length)
        }
        
        // Each call registers a new one-shot listener that removes itself, so the gradient is
        // applied once the new or changed children have been laid out.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                applyGradient()
            }
        })
    }
}

/** The shown countdown: the characters of the child text views; setting it calls setText. */
var RankCountDownLinearLayout.text: String?
    get() = (0 until childCount).joinToString("") { (getChildAt(it) as? TextView)?.text ?: "" }
    set(value) = setText(value)
