/*
 * Shows an animated SVGA ranking banner whose image slots hold the top-three avatars from a shared
 * view model and whose tappable areas open ranking screens. loadData observes the ranking and CP
 * lists and loads each avatar through Glide as a circular bitmap, which goes to a
 * RankingBitmapTarget together with the slot's SVGA key. initListeners picks the banner asset by
 * layout direction, decodes it asynchronously, builds the drawable on tagCache, registers click
 * areas and routes taps to ranking screens. tagCache is the state the avatar slots and click areas
 * share, and it is cleared and re-bound on repeats and on certain frames.
 */
package com.lantaren.ui.fragment.mainlist

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.netease.nimlib.m.ScreenHelpers
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAClickAreaListener
import com.lantaren.base.BaseDynamicsFragment
import com.lantaren.ui.viewmodel.MainVoiceRecommendViewModel2
import app.lantaren.binding.RankingEnterBinding
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation

class MainLantaRenRankingEnterFragment : BaseDynamicsFragment<RankingEnterBinding>() {

    /**
     * Scoped to the activity, so this fragment reads the same ranking data as other fragments of
     * that activity.
     */
    private val recommendViewModel: MainVoiceRecommendViewModel2 by activityViewModels()
    private val wealthTag = "Tag1WealthButton"
    private val charmTag = "Tag1CharmButton"
    private val cpTag = "Tag3CpButton"
    private val roomTag = "Tag2RoomButton"
    /**
     * These four keys are the click areas registered on tagCache, both at first binding and after
     * every reset.
     */
    private val tagList = listOf(charmTag, wealthTag, cpTag, roomTag)
    private val svgaParser = SVGAParser(BaseApplication.mContext)
    /**
     * One entity serves the drawable, the avatar images and the click areas, so images set into it
     * after decoding still reach the running banner.
     */
    private val tagCache = SVGADynamicEntity()

    /** Puts each loaded avatar into the banner's SVGA under its key (RankingBitmapTarget). */
    @JvmField
    val bitmapReceiver = BitmapReceiver { bitmap, key -> tagCache.setDynamicImage(bitmap, key) }

    /**
     * Declared as a fun interface so bitmapReceiver can be built from a lambda.
     */
    fun interface BitmapReceiver {
        fun onBitmapReady(bitmap: Bitmap, key: String)
    }

    /**
     * Both observers follow the view lifecycle. Each list fills at most three slots, and a missing
     * list or entry leaves its slot unchanged: a two-item wealthList sets WealthTop1Profile and
     * WealthTop2Profile, and WealthTop3Profile keeps its previous image.
     */
    override fun loadData() {
        recommendViewModel.rankingTopData.observe(viewLifecycleOwner) {
            it?.wealthList?.let { wealthList ->

                wealthList.getOrNull(0)?.let { item ->
                    loadProfileAvatar(item.avatar, "WealthTop1Profile", item.mysteriousStatus)
                }

                wealthList.getOrNull(1)?.let { item ->
                    loadProfileAvatar(item.avatar, "WealthTop2Profile", item.mysteriousStatus)
                }

                wealthList.getOrNull(2)?.let { item ->
                    loadProfileAvatar(item.avatar, "WealthTop3Profile", item.mysteriousStatus)
                }

            }
            // Room icons are bare URLs with no mysterious status, so they are always loaded as
            // given.
            it?.roomIcons?.let { roomList ->

                roomList.firstOrNull()?.let { icon ->
                    loadProfileAvatar(icon, "RoomTop1Profile")
                }

                roomList.getOrNull(1)?.let { icon ->
                    loadProfileAvatar(icon, "RoomTop2Profile")
                }

                roomList.getOrNull(2)?.let { icon ->
                    loadProfileAvatar(icon, "RoomTop3Profile")
                }

            }
            it?.charmList?.let { charmList ->

                charmList.getOrNull(0)?.let { item ->
                    loadProfileAvatar(item.avatar, "CharmTop1Profile", item.mysteriousStatus)
                }

                charmList.getOrNull(1)?.let { item ->
                    loadProfileAvatar(item.avatar, "CharmTop2Profile", item.mysteriousStatus)
                }

                charmList.getOrNull(2)?.let { item ->
                    loadProfileAvatar(item.avatar, "CharmTop3Profile", item.mysteriousStatus)
                }

            }
        }
        // A null or empty list returns early. Each CP entry fills two slots, a left key and a key
        // ending in Right.
        recommendViewModel.cpRankingList.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe

            it.getOrNull(0)?.let { item ->
                loadProfileAvatar(item.leftAvatar, "CpTop1Profile", item.leftMysteriousStatus)
                loadProfileAvatar(item.rightAvatar, "CpTop1ProfileRight", item.rightMysteriousStatus)
            }
            if (it.size >= 2) {
                it.getOrNull(1)?.let { item ->
                    loadProfileAvatar(item.leftAvatar, "CpTop2Profile", item.leftMysteriousStatus)
                    loadProfileAvatar(item.rightAvatar, "CpTop2ProfileRight", item.rightMysteriousStatus)
                }
            }
            if (it.size >= 3) {
                it.getOrNull(2)?.let { item ->
                    loadProfileAvatar(item.leftAvatar, "CpTop3Profile", item.leftMysteriousStatus)
                    loadProfileAvatar(item.rightAvatar, "CpTop3ProfileRight", item.rightMysteriousStatus)
                }
            }
        }
    }

    /**
     * replaceColor is the SVGA key that receives the bitmap. gender carries the mysterious status,
     * and "ON" in any case picks the placeholder resource. A null status, the default, loads the
     * URL.
     */
    private fun loadProfileAvatar(url: String?, replaceColor: String, gender: String? = null) {
        // "ON" shows the mysterious placeholder instead of the avatar
        val icon = if (gender.equals("ON", true)) {
            R.mipmap.mysterious_avatar_placeholder
        } else {
            url
        }
        // requireActivity throws if the fragment is not attached. The bitmap is center-cropped and
        // then circle-cropped, and a null URL is loaded as an empty string.
        Glide.with(requireActivity())
            .asBitmap()
            .dontAnimate()
            .optionalTransform(
                CombinedTransformation(CenterCrop(), CircleCrop()))
            .load(icon ?: "")
            .into(RankingBitmapTarget(this, replaceColor))
    }

    override fun initViews() {
    }

    override fun initListeners() {
        binding.rankingIcon.isRefactoring = true
        // Any direction other than LTR uses the _ldrtl asset.
        val svgaName = if (this.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            "home_main_banner.svga"
        } else {
            "home_main_banner_ldrtl.svga"
        }
        // Decoding runs through a callback, so the drawable and listeners are set only on success.
        // onError does nothing, which leaves the banner empty.
        svgaParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem, tagCache)
                tagCache.setClickArea(tagList)
                binding.rankingIcon.setOnAnimKeyClickListener(object :
                    SVGAClickAreaListener {
                    override fun onClick(clickKey: String) {
                        // The wealth, charm and room keys open the same route with type 0, 1 and
                        // 2. The CP key opens its own route, and any other key is ignored.
                        when(clickKey) {
                            wealthTag -> {
                                ScreenHelpers.navigateWithInt(0, "/module_main/activity/ranking", "type")
                            }
                            roomTag -> {
                                ScreenHelpers.navigateWithInt(2, "/module_main/activity/ranking", "type")
                            }
                            charmTag -> {
                                ScreenHelpers.navigateWithInt(1, "/module_main/activity/ranking", "type")
                            }
                            cpTag -> {
                                AppRouter.navigate("/module_main/activity/cp_ranking")
                            }
                        }
                    }
                })
                binding.rankingIcon.setImageDrawable(drawable)
                binding.rankingIcon.startAnimation()
                binding.rankingIcon.setCallback(object : SVGACallback {
                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                        resetTagCache()
                    }

                    // The click areas are rebuilt on frames 1, 40, 41, 155, 156 and 240, as well
                    // as on every repeat.
                    override fun onStep(frameIndex: Int) {
                        // Reset the dynamic tags on these frames
                        when (frameIndex) {
                            1, 240, 40, 41, 155, 156 -> {
                                resetTagCache()
                            }
                        }

                    }
                })
            }

            override fun onError() {
            }
        })

    }

    companion object {
        // Clears the dynamic entity's internal map via reflection, then binds the tags again.
        private fun MainLantaRenRankingEnterFragment.resetTagCache() {
            val tagCacheClass = SVGADynamicEntity::class.java
            val tagCacheField = tagCacheClass.getDeclaredField("dynamicIClickArea")
            tagCacheField.isAccessible = true
            val tagMap = tagCacheField.get(tagCache) as HashMap<*, *>?
            tagMap?.clear()
            tagCache.setClickArea(this.tagList)
        }
    }

    /**
     * Supplies the view binding for the base fragment.
     */
    override fun inflateBinding(inflater: LayoutInflater): RankingEnterBinding {
        return RankingEnterBinding.inflate(inflater)
    }

}
