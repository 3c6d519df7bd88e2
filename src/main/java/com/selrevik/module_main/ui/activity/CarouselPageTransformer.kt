/*
 * Scales ViewPager2 pages down linearly with distance from center, never below 0.85, then enlarges
 * every page by a further 1.2.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CarouselPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val absPosition = kotlin.math.abs(position)
        // For example, position 0.5 gives 0.925, which becomes 1.11 after the 1.2 factor.
        val scale = if (absPosition >= 1f) 0.85f else 1f - absPosition * 0.15f
        page.scaleX = scale * 1.2f
        page.scaleY = scale * 1.2f
    }
}
