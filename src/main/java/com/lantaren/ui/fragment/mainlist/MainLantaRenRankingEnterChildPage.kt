/*
 * Drives the home header's ranking animation and its two tap areas. onCreateView wires the main
 * and side areas to RankingClickListener with 0 and 1, hands the animation view a PhaseCallback,
 * and decodes the banner asset matching the layout direction into a drawable that shares
 * dynamicEntity. onViewCreated observes the activity-scoped rankingCarousel. For each ranking type
 * it knows, it loads up to three avatars into that same dynamicEntity, so the images appear in the
 * running animation. carouselPhase selects the RankingConfig that config returns.
 */
package com.lantaren.ui.fragment.mainlist

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.lantaren.binding.RankingEnterBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lantaren.ui.viewmodel.MainVoiceRecommendViewModel2
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The ranking entry in the home header: an animation that cycles through the rankings, with the
 * top avatars of each. The main area opens the ranking the animation shows, the side area the PK
 * or the CP ranking.
 */
class MainLantaRenRankingEnterChildPage : Fragment() {

    /** rankType is the "type" of /module_main/activity/ranking; isPk picks the PK ranking over the CP one. */
    class RankingConfig(val rankType: Int, val isPk: Boolean)

    /**
     * Each phase carries a fixed config; for example, ROOM_PK yields rankType 2 with isPk true,
     * and CHARM_CP yields rankType 1 with isPk false.
     */
    enum class CarouselPhase(val config: RankingConfig) {
        WEALTH_CP(RankingConfig(0, false)),
        ROOM_PK(RankingConfig(2, true)),
        CHARM_CP(RankingConfig(1, false))
    }

    /** The rankings of the carousel: the server's rankingType and the animation's image key prefix. */
    enum class RankingCarouselType(val code: String, val keyPrefix: String) {
        /**
         * code is matched against the server's rankingType ignoring case, so "wealth" also selects
         * WEALTH.
         */
        WEALTH("WEALTH", "Wealth"),
        CHARM("CHARM", "Charm"),
        ROOM("ROOM", "Room")
    }

    /**
     * Starts at WEALTH_CP; config reads this field on every access, so it always follows the
     * current phase.
     */
    var carouselPhase = CarouselPhase.WEALTH_CP

    val config: RankingConfig
        get() = carouselPhase.config

    private val recommendViewModel: MainVoiceRecommendViewModel2 by activityViewModels()
    /**
     * The drawable is built with this same instance, so images set after decoding still reach the
     * animation.
     */
    private val dynamicEntity = SVGADynamicEntity()
    /**
     * Held only between onCreateView and onDestroyView; the asynchronous decode callback checks it
     * for null before touching views.
     */
    private var binding: RankingEnterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RankingEnterBinding.inflate(inflater)
        this.binding = binding
        binding.mainClickArea.setOnClickListener(RankingClickListener(this, 0))
        binding.sideClickArea.setOnClickListener(RankingClickListener(this, 1))
        binding.rankingIcon.callback = PhaseCallback(this)
        // A left-to-right layout uses home_main_banner.svga, and a right-to-left one uses
        // home_main_banner_ldrtl.svga.
        val name = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) "home_main_banner.svga" else "home_main_banner_ldrtl.svga"
        SVGAParser(requireContext()).decodeFromAssets(name, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding finishes later; if the view was destroyed meanwhile, binding is null
                // and the result is dropped.
                val icon = this@MainLantaRenRankingEnterChildPage.binding?.rankingIcon ?: return
                icon.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                icon.startAnimation()
            }

            // A failed decode leaves rankingIcon with no drawable and no animation.
            override fun onError() {
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recommendViewModel.rankingCarousel.observe(viewLifecycleOwner) { list ->
            list?.forEach { carousel ->
                val type = carouselTypes.firstOrNull { it.code.equals(carousel.rankingType, true) } ?: return@forEach
                // Extra URLs beyond three are ignored. The key is built from the prefix and the
                // 1-based index: for WEALTH at index 0 it is "WealthTop1Profile".
                carousel.avatarUrls.take(3).forEachIndexed { i, url ->
                    Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>(150, 150) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            dynamicEntity.setDynamicImage(resource, type.keyPrefix + "Top" + (i + 1) + "Profile")
                        }

                        // When Glide clears the target, the bitmap already set stays in
                        // dynamicEntity.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * In declaration order: WEALTH, CHARM, ROOM.
         */
        @JvmField
        val carouselTypes: List<RankingCarouselType> = RankingCarouselType.values().toList()
    }
}
