/*
 * Binds activity banner entries, typed as BannerInfoResponse, to rows built from the
 * lantaren_item_main_activities layout. inflateBinding checks for three required children and
 * wraps them with the RoundPictureRelativeLayout root in an ItemMainActivitiesBinding. convert
 * casts the holder's binding back to that type, then writes the image, the title and a
 * start-to-end date range. The range is left empty when either time is missing or cannot be
 * formatted.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as abvqxjzf_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DateFormatter
import com.example.common.utils.loadCircleImageWithPlaceholder
import com.example.common.utils.pictureSelector.app.RoundPictureRelativeLayout
import com.example.common.widget.MarqueeTextView
import databinding.ItemMainActivitiesBinding
import androidx.viewbinding.ViewBindings
import app.model.BannerInfoResponse as ActivityInfo

class MainActivitiesAdapter : BaseBindingAdapter<ActivityInfo, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // With attachToRoot set to false, the inflated root itself is returned; it must be a
        // RoundPictureRelativeLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.lantaren_item_main_activities, parent, false)
        // Id of the required child that is reported when it is missing
        var missingId = R.id.iv_item_main_activities
        // The three lookups are nested, and missingId is updated before each one, so a failure
        // reports the first missing child, for example tv_item_main_activities_title if only the
        // title view is absent.
        val picture = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_item_main_activities)
        if (picture != null) {
            missingId = R.id.tv_item_main_activities_content
            val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_item_main_activities_content)
            if (contentText != null) {
                missingId = R.id.tv_item_main_activities_title
                val titleText = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_item_main_activities_title)
                if (titleText != null) {
                    return ItemMainActivitiesBinding(
                        view as RoundPictureRelativeLayout, picture, contentText, titleText
                    )
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: ActivityInfo?) {
        val viewBindingHolder = helper as ViewBindingHolder<*>
        val data = item as ActivityInfo?
        val itemMainActivitiesBinding = viewBindingHolder.binding as ItemMainActivitiesBinding
        // Image and title are written on every bind, null when the item is null; only the date
        // range has a fallback.
        itemMainActivitiesBinding.picture.loadCircleImageWithPlaceholder(data?.image, null)
        itemMainActivitiesBinding.marqueeText.text = data?.title

        // isNullOrEmpty on a safe-call chain is also true for a null item. So a missing item, or
        // an empty or null start or end time, clears the range. Example: startTime is set and
        // endTime is empty, so nameText becomes empty.
        if (data?.startTime.isNullOrEmpty() || data?.endTime.isNullOrEmpty()) {
            itemMainActivitiesBinding.nameText.text = ""
        } else {
            // startTime and endTime are strings here, so toLong throws NumberFormatException for a
            // non-numeric value such as "abc". The catch turns that, or any formatting failure,
            // into an empty range instead of a failed bind.
            try {
                // Each time is formatted with formatDate and joined as "start - end".
                itemMainActivitiesBinding.nameText.text = String.format(
                    "%s - %s",
                    DateFormatter.getInstance().formatDate(data?.startTime?.toLong()),
                    DateFormatter.getInstance().formatDate(data?.endTime?.toLong())
                )
            } catch (e: Exception) {
                itemMainActivitiesBinding.nameText.text = ""
            }
        }
    }
}
