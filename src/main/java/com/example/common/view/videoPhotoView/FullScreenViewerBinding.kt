package com.example.common.view.videoPhotoView

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.widgets.BackgroundView

/** The views of the full-screen viewer: its root, the backdrop and the list of pages. */
class FullScreenViewerBinding(val root: View, val background: BackgroundView, val pager: RecyclerView)
