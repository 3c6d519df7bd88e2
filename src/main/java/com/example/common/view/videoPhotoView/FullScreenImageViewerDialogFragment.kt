package com.example.common.view.videoPhotoView

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.camerautil.ApmUtils
import com.github.iielse.imageviewer.ViewerCallback
import com.github.iielse.imageviewer.widgets.BackgroundView
import viewer.ImageLoader
import viewer.StartViewProvider
import viewer.ViewerDataProvider
import viewer.ViewerItem
import viewer.ViewerTransformer
import viewholder.PhotoViewHolder
import viewholder.ViewerPageBinding

/**
 * The full-screen viewer that ViewerLauncher shows: pages through the items of ApmUtils.callback,
 * loaded by ApmUtils.listener, on a black backdrop, opening at the item that ApmUtils.opsHelper
 * gives a start view for (the first item when none has one). A tap on a page closes it; closing
 * clears the ApmUtils fields ViewerLauncher set, so the next viewer can open.
 */
class FullScreenImageViewerDialogFragment : DialogFragment() {
    var binding: FullScreenViewerBinding? = null

    val items: List<ViewerItem> by lazy { (ApmUtils.callback as? ViewerDataProvider)?.getItems() ?: emptyList() }

    /** The key of the item the viewer opens at. */
    val itemId: Lazy<Long> = lazy {
        val opsHelper = ApmUtils.opsHelper as? ViewerTransformer
        (items.firstOrNull { opsHelper?.getView(it.id()) != null } ?: items.firstOrNull())?.id() ?: 0L
    }

    /** The start view of the item the viewer opens at; its view is null when there is none. */
    val transformer: Lazy<StartViewProvider> = lazy {
        val startView = (ApmUtils.opsHelper as? ViewerTransformer)?.getView(itemId.value)
        object : StartViewProvider {
            override val view: ImageView? = startView
        }
    }

    val viewerListener: ViewerCallback = object : ViewerCallback {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val background = BackgroundView(context)
        val pager = RecyclerView(context)
        pager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        pager.adapter = PageAdapter()
        PagerSnapHelper().attachToRecyclerView(pager)
        val root = FrameLayout(context)
        root.addView(background, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = FullScreenViewerBinding(root, background, pager)
        background.changeToBackgroundColor(Color.BLACK)
        pager.scrollToPosition(items.indexOfFirst { it.id() == itemId.value }.coerceAtLeast(0))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        ApmUtils.dumpEnabled = false
        ApmUtils.listener = null
        ApmUtils.callback = null
        ApmUtils.opsHelper = null
        ApmUtils.altCustomizer = null
        ApmUtils.thirdCustomizer = null
        ApmUtils.customizer = null
    }

    /** One page per item; each shows the item's picture (a video's first frame) fitted to the screen. */
    inner class PageAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val context = parent.context
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            val loadingView = ProgressBar(context)
            loadingView.visibility = View.GONE
            val root = FrameLayout(context)
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            root.setOnClickListener { dismissAllowingStateLoss() }
            return PhotoViewHolder(ViewerPageBinding(root, image, loadingView))
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            (ApmUtils.listener as? ImageLoader)?.loadThumbnail(holder.binding.image, items[position], holder)
        }
    }
}
