package app.gallery

import android.view.View

/** Told which gallery item the user picked. */
fun interface GallerySelectionListener {
    fun onItemSelected(position: Int, view: View)
}
