/*
 * Turns an integer action code, fixed at construction, into one UI effect on an H5WebActivity.
 * Depending on the code, it opens a photo-source bottom sheet, sends the device language or app
 * version to page script through callJsMethod, finishes the activity, or toggles the loading
 * indicator, sometimes followed by a toast. Each run reads the current device and resource values
 * again.
 */
package com.example.common.view.web

import app.device.DeviceInfo2 as DeviceProvider
import app.model.H5AppVersionBean
import app.model.H5Iso3CodeBean
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.reflect.AppHelpers

public class H5WebAction public constructor(
    public val activity: H5WebActivity,
    public val action: Int,
) : Runnable {

    override fun run() {
        // Codes 0 to 6 each have their own branch, and any other code hides loading and shows the
        // no-product toast.
        when (action) {
            0 -> {
                // The dialog@ label lets each menu item's handler receive this dialog, not the
                // activity, alongside the activity.
                BottomSheetDialog(activity).apply dialog@{
                    val container = LinearLayout(activity).also {
                        it.orientation = LinearLayout.VERTICAL
                        it.setBackgroundColor(0xFFFFFFFF.toInt())
                        // Vertical padding is sw_8dp on top and sw_24dp at the bottom, with none
                        // at the sides.
                        it.setPadding(0, it.resources.getDimensionPixelSize(R.dimen.sw_8dp), 0, it.resources.getDimensionPixelSize(R.dimen.sw_24dp))
                    }
                    container.addView(
                        activity.createMenuItem(
                            R.string.h5_take_photo,
                            ShowChooseImageBottomSheet1(this@dialog, activity),
                        ),
                    )

                    // This is a full-width divider, where -1 is MATCH_PARENT, one sw_1dp high,
                    // placed between the take-photo and album entries.
                    val options: View = View(activity).also {
                        it.layoutParams = LinearLayout.LayoutParams(-1, it.resources.getDimensionPixelSize(R.dimen.sw_1dp))
                        it.setBackgroundColor(Color.parseColor("#EEEEEE"))
                    }
                    container.addView(options)

                    container.addView(
                        activity.createMenuItem(
                            R.string.h5_choose_from_album,
                            ShowChooseImageBottomSheet2(this@dialog, activity),
                        ),
                    )

                    // A taller sw_8dp band in a different grey sets the cancel entry apart from
                    // the two choices above it.
                    val snapshot: View = View(activity).also {
                        it.layoutParams = LinearLayout.LayoutParams(-1, it.resources.getDimensionPixelSize(R.dimen.sw_8dp))
                        it.setBackgroundColor(Color.parseColor("#F5F5F5"))
                    }
                    container.addView(snapshot)

                    container.addView(
                        activity.createMenuItem(
                            R.string.text_Cancel,
                            ShowChooseImageBottomSheet3(this@dialog, activity),
                        ),
                    )

                    // Content is set before show() so the sheet opens with all three entries and
                    // both separators in place.
                    setContentView(container)
                    show()
                }
            }

            1 -> {
                // The language is wrapped in H5Iso3CodeBean and handed to the page's getLangCode
                // method.
                activity.callJsMethod(H5Iso3CodeBean(DeviceProvider.language), "getLangCode")
            }

            2 -> {
                activity.finish()
            }

            3 -> {
                activity.callJsMethod(H5AppVersionBean(DeviceProvider.getVersionName()), "getAppVersion")
            }

            4 -> {
                activity.showLoading(show = false)
            }

            5 -> {
                activity.showLoading(show = false)
                // Shown through AppHelpers.showToast after loading is hidden.
                AppHelpers.showToast(getStringRes(R.string.text_pay_cancel))
            }

            // Code 6 is the only branch here that turns loading on.
            6 -> {
                activity.showLoading(show = true)
            }

            else -> {
                // Loading is hidden first so the toast is not shown over a spinner.
                activity.showLoading(show = false)
                AppHelpers.showToast(getStringRes(R.string.text_no_product))
            }
        }
    }
}
