/*
 * Plays the vehicle effect preview on loop. Once the preview view is attached, it observes the
 * shared mallBean and picks SVGA, MP4 or no animation from the resource type. It adds an image
 * provider for items with CP info or customized items, then hands the resolved effect URL to the
 * view. Tapping the root layout finishes the activity through CloseClickListener with type 3.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import viewbinding.FragmentPreviewRidesBinding
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.isSvga
import com.example.common.utils.resolveUrl
import com.example.common.widget.playresource.ChatAnimTypeEnum
import com.example.common.widget.playresource.ChatPlayResourceData
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import com.selrevik.module_main.widgets.AvatarImageProvider
import com.selrevik.module_main.widgets.BagCustomizedCarPreviewFetchImage
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder

/**
 * 座驾预览
 */
class PreviewRidesFragment : BaseFragment<FragmentPreviewRidesBinding>()  {

    /**
     * Activity-scoped, so it reads the item that the hosting screen placed in PreviewViewModel.
     */
    private val viewModel by activityViewModels<PreviewViewModel>()

    override fun initViews() {
        // Observation starts only on attach; each further attach registers another observer, and
        // viewLifecycleOwner drops them all when the view is destroyed.
        binding.previewView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                viewModel.mallBean.observe(viewLifecycleOwner) {
                    it?.let {
                        // Passes Int.MAX_VALUE as the loop count, so the preview keeps repeating.
                        binding.previewView.setPlayLoop(Int.MAX_VALUE)
                        val playType = if (it.resourceType.isSvga()) {
                            ChatAnimTypeEnum.SVGA
                        } else {
                            // The uppercase compare lets "mp4" play as MP4; a null or any other
                            // type gives NONE.
                            if (it.resourceType?.uppercase() == "MP4") ChatAnimTypeEnum.MP4 else ChatAnimTypeEnum.NONE
                        }
                        // cpInfo takes priority over customized, and a plain item gets no image
                        // provider.
                        var fetchImage: FetchImageHolder?
                        if (it.cpInfo != null) {
                            fetchImage = it.cpInfo?.let { cpInfo ->
                                AvatarImageProvider(cpInfo, requireActivity())
                            }
                        } else if (it.customized == true) {
                            fetchImage = BagCustomizedCarPreviewFetchImage(requireActivity())
                        } else {
                            fetchImage = null
                        }
                        CommonUtils.logInfo("座驾特效：" + it.effectUrl.resolveUrl())
                        binding.previewView.playItem(
                            ChatPlayResourceData(
                                it.effectUrl.resolveUrl(),
                                playType,
                                fetchImage
                            )
                        )
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

    override fun initListeners() {
        // Type 3 reaches the else branch of CloseClickListener, which casts to this class.
        binding.rootLayout.setOnClickListener(CloseClickListener( this, 3))
    }

    override fun loadData() = Unit

    override fun inflateBinding(inflater: LayoutInflater) = FragmentPreviewRidesBinding.inflate(inflater)
}
