/*
 * Plays a looping animation preview of the item held in the activity-shared PreviewViewModel. Once
 * previewView attaches to a window, the fragment observes mallBean. Each non-null bean is mapped
 * to an SVGA, MP4 or NONE type and wrapped in ChatPlayResourceData with its resolved URL and an
 * optional avatar provider. That data is then passed to previewView.playItem, and clicks on the
 * root layout go to a ClickDispatcher.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import viewbinding.FragmentPreviewRidesBinding as PreviewHomepageAnimBinding
import com.example.common.utils.isSvga
import com.example.common.utils.resolveUrl
import com.example.common.widget.playresource.ChatAnimTypeEnum
import com.example.common.widget.playresource.ChatPlayResourceData
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import com.selrevik.module_main.widgets.AvatarImageProvider
import androidx.viewbinding.ViewBinding as LayoutBinding

class PreviewHomepageAnimFragment : BaseFragment<LayoutBinding>() {
    /**
     * Scoped to the host activity, so this fragment reads the same mallBean as other users of that
     * activity's PreviewViewModel.
     */
    private val viewModel: PreviewViewModel by activityViewModels()

    /**
     * Nothing is loaded here; the bean arrives through the observer registered in initViews.
     */
    override fun loadData() {}

    override fun inflateBinding(inflater: LayoutInflater): LayoutBinding =
        PreviewHomepageAnimBinding.inflate(inflater)

    override fun initViews() {
        (binding as PreviewHomepageAnimBinding).run {
            // Observation starts only once previewView is attached to a window, so the first
            // playItem call happens on an attached view. The observer is tied to
            // viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
            previewView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    viewModel.mallBean.observe(viewLifecycleOwner) { bean ->
                        bean ?: return@observe
                        previewView.setPlayLoop(Int.MAX_VALUE)
                        previewView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        // The type is picked in order: isSvga first, then a case-insensitive MP4
                        // match, so "mp4" or "Mp4" both give MP4. Anything else gives NONE,
                        // including a null resourceType, since its uppercase value is null and
                        // cannot equal "MP4".
                        val cate = if (bean.resourceType.isSvga()) {
                            ChatAnimTypeEnum.SVGA
                        } else if (bean.resourceType?.uppercase() == "MP4") {
                            ChatAnimTypeEnum.MP4
                        } else {
                            ChatAnimTypeEnum.NONE
                        }
                        val resource = ChatPlayResourceData(
                            bean.resourceUrl.resolveUrl(),
                            cate,
                            bean.cpInfo?.let { AvatarImageProvider(it, requireActivity()) }
                        )
                        previewView.playItem(resource)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }

    }

    override fun initListeners() {
        (binding as PreviewHomepageAnimBinding).rootLayout.setOnClickListener(ClickDispatcher(this, 29))
    }
}
