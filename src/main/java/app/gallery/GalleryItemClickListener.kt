package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Moves the adapter's selection to the clicked holder and tells the adapter's listener. */
class GalleryItemClickListener(
    private val adapter: GalleryAdapter,
    private val holder: GalleryAdapter.GalleryViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.viewHolder?.onItemSelected(position, view)
    }
}
