/*
 * Fades the info screen's header in as the scroll view moves down through offsetHeight pixels.
 * Each scroll event turns scrollY into an alpha from 0 to 255. The title and body are shown once
 * the scroll passes a quarter of that distance and hidden again at the very top. The body layout
 * is painted one dark color at that alpha.
 */
package com.lantaren.ui.activity.agency

import android.graphics.Color
import android.view.View
import app.lantaren.binding.DetailPageBinding
import androidx.core.math.MathUtils
import kotlin.math.roundToInt

class AgencyInfoScrollListener(
    private val offsetHeight: Int,
    private val activity: AgencyInfoActivity
): View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        with (activity) {
            // progress is the fraction of the fade distance scrolled. With offsetHeight 400 and
            // scrollY 100 it is 0.25, which gives alpha 64 (63.75 rounded).
            val progress = scrollY.toFloat() / offsetHeight
            val alpha = when {
                scrollY == 0 -> {
                    (mBinding as DetailPageBinding).titleMarquee.visibility = View.INVISIBLE
                    (mBinding as DetailPageBinding).bodyLayout.visibility = View.GONE
                    0
                }
                else -> {
                    MathUtils.clamp((progress * 255.0f).roundToInt(), 0, 255)
                }
            }
            // This uses integer division. With offsetHeight 400, the views appear only once
            // scrollY exceeds 100. Between 1 and 100 they keep whatever visibility they had
            // before.
            if (scrollY > (offsetHeight / 4)) {
                (mBinding as DetailPageBinding).bodyLayout.visibility = View.VISIBLE
                (mBinding as DetailPageBinding).titleMarquee.visibility = View.VISIBLE
                (mBinding as DetailPageBinding).titleMarquee.text = agencyInfo?.guildName
            }
            val color = when {
                // At or past the full distance the color is fully opaque. The hex value has the
                // same RGB (43, 46, 61) as the argb calls below.
                scrollY >= offsetHeight -> {
                    Color.parseColor("#2B2E3D")
                }
                scrollY == 0 -> {
                    Color.argb(0, 43, 46, 61)
                }
                else -> {
                    Color.argb(alpha, 43, 46, 61)
                }
            }

            (mBinding as DetailPageBinding).bodyLayout.setBackgroundColor(color)
        }
    }
}
