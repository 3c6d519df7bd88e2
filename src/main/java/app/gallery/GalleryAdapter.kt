/*
 * Binds a list of image URLs to gallery rows, loading each with Glide and marking the row at
 * selectedPosition with one overlay color and a visible indicator, while every other row gets a
 * different overlay color and a hidden indicator. selectedPosition is read during binding, and
 * each row's click is passed to GalleryItemClickListener along with the adapter and the holder.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R

open class GalleryAdapter(
    val imageUrls: List<String>?,
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    /**
     * Starts at the first item; rows reflect a change only after they are rebound.
     */
    var selectedPosition = 0
    var viewHolder: GallerySelectionListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GalleryViewHolder {
        return GalleryViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.ucrop_gallery_adapter_item, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so no row is bound.
        return imageUrls?.size ?: 0
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val imageUrl = imageUrls!![position]
        // The image request is made only when ImageConfig.imageLoader is set.
        if (ImageConfig.imageLoader != null) {
            Glide.with(holder.imageView).load(imageUrl).into(holder.imageView)
        }
        // Both branches set the filter and the indicator because recycled holders keep them from
        // their previous position.
        if (selectedPosition == position) {
            holder.selectIndicator.visibility = View.VISIBLE
            holder.imageView.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(holder.itemView.context, R.color.ucrop_color_80), BlendModeCompat.SRC_ATOP
            )
        } else {
            holder.imageView.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(holder.itemView.context, R.color.ucrop_color_20), BlendModeCompat.SRC_ATOP
            )
            holder.selectIndicator.visibility = View.GONE
        }

        // A new listener is attached on each bind, tied to this holder.
        holder.itemView.setOnClickListener(GalleryItemClickListener(this, holder))
    }

    open class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_photo)
        val selectIndicator: View = itemView.findViewById(R.id.view_current_select)
    }

}
