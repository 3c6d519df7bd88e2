package com.selrevik.module_login.ui.fragment

import android.view.LayoutInflater
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImageWithPlaceholder
import databinding.FragmentLoginPosterBinding
import app.model.BannerInfoResponse as Banner

/**
 * Poster fragment that takes a banner as JSON arguments, keeps the parsed banner and shows its
 * image. The image and the close button both get a PosterClickListener, with action 0 and 1.
 * Because the image click reads posterData, which stays null until parsing completes, taps before
 * that have no effect.
 */
class PosterDialogFragment : AbstractBannerFragment<Banner, FragmentLoginPosterBinding>() {
    var posterData: Banner? = null
    override fun dataClass(): Class<Banner> {
        return Banner::class.java
    }

    override fun onDataLoaded(data: Banner) {
        // Stored before the image loads because PosterClickListener reads this field.
        posterData = data
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as a pending one.
        binding.img.loadImageWithPlaceholder(
            posterData?.image,
            R.drawable.bg_default_banner_dialog,
            R.drawable.bg_default_banner_dialog
        )

    }

    override fun initListeners() {
        // 0: open the poster's target, 1: close the poster
        binding.img.setOnClickListener(
            PosterClickListener(
                this@PosterDialogFragment,
                0
            )
        )
        binding.closeMyself.setOnClickListener(
            PosterClickListener(
                this@PosterDialogFragment,
                1
            )
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentLoginPosterBinding {
        // Inflated without a parent, then bound to the inflated root.
        return FragmentLoginPosterBinding.bind(
            inflater.inflate(
                R.layout.fragment_login_poster,
                null,
                false
            )
        )
    }
}
