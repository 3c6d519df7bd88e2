/*
 * Shows the detail screen for an existing CP pair: both partners' avatars and nicknames, an
 * animated background, a level badge, progress toward the next level and a banner of level
 * rewards. All data comes from the activity-scoped CpDetailViewModel. initViews registers
 * observers on cpDetail and cpLevelConfigs, and loadData requests the level configs that feed the
 * banner. initListeners wires three views to the release dialog, the record dialog and the ranking
 * screen. inflateBinding builds a BannerHeaderBinding by hand, and every other method casts
 * binding back to that type.
 */
package com.lantaren.ui.fragment.cp

import app.cp.reward.CpRewardBannerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.BannerHeaderBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.event.eventData.CpRelationChangeEvent
import com.example.common.utils.AppUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.view.videoPhotoView.clickThrottle
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.example.common.widget.StatusBarView
import com.example.common.widget.vap.VapAnimView
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.cp.CPReleaseDialog
import com.lantaren.ui.dialog.cp.CpRecordDialog
import com.lantaren.ui.viewmodel.cp.CpDetailViewModel
import com.lantaren.widgets.progressBar.cp.LantaRenCpProgressBar
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import org.greenrobot.eventbus.EventBus

class CPDetailHadCPFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the host activity, so this fragment sees the same cpDetail and cpLevelConfigs
     * instances as the activity and any sibling fragments that share it.
     */
    private val cpDetailViewModel by activityViewModels<CpDetailViewModel>()

    override fun isWalletFragment() = true

    override fun initListeners() {
        // The cast holds only because inflateBinding returns a BannerHeaderBinding; returning any
        // other binding there would make this throw ClassCastException.
        with(binding as BannerHeaderBinding) {
            nameText.clickThrottle {
                // Does nothing until cpDetail holds a value, so a tap made before the detail
                // arrives is ignored.
                cpDetailViewModel.cpDetail.value?.let { info ->
                    val fragmentManager = parentFragmentManager
                    (ARouter.getInstance()
                        .build("/module_lantaren/dialog/cp_release")
                        .withString("userAvatar", info.userAvatar ?: "")
                        .withString("targetUserAvatar", info.cpUserAvatar ?: "")
                        .navigation() as DialogFragment).also { dialog ->
                        dialog.show(fragmentManager, null)
                        (dialog as? CPReleaseDialog)?.onReleaseConfirmed = {
                            EventBus.getDefault().post(
                                CpRelationChangeEvent(
                                    false,
                                    arrayListOf(info.userId.orEmpty(), info.cpUserId.orEmpty())
                                )
                            )
                            dialog.getActivity()?.finish()
                        }
                    }
                }
            }
            // Shows the record dialog through AppUtils.showDialogSafely under the tag
            // "CpRecordDialog" rather than calling show directly.
            levelImage.clickThrottle {
                AppUtils.showDialogSafely(
                    CpRecordDialog(),
                    parentFragmentManager,
                    "CpRecordDialog"
                )
            }
            iconImage.clickThrottle {
                ARouter.getInstance().build("/module_main/activity/cp_ranking").navigation()
            }
        }
    }

    override fun initViews() {
        with(binding as BannerHeaderBinding) {
            val rewardAdapter = CpRewardBannerAdapter()
            banner.setAdapter(rewardAdapter)
                .addBannerLifecycleObserver(this@CPDetailHadCPFragment)
                .setIndicator(indicator, false)

            // Runs again on every cpDetail emission. Visibility of levelImage and nameText depends
            // on whether the logged-in user's id equals info.userId, so the controls wired in
            // initListeners change with which side of the pair the viewer is.
            cpDetailViewModel.cpDetail.observe(this@CPDetailHadCPFragment) { info ->

                ViewUtils.setGone(
                    levelImage, UserBean.getUserBean()?.getId() == info.userId
                )
                ViewUtils.setGone(
                    nameText,
                    info.userId == UserBean.getUserBean()?.getId()
                )

                // A null houseUrl leaves vapTopBg untouched, so an animation started by an earlier
                // emission keeps playing.
                info.houseUrl?.let { url ->
                    vapTopBg.setLoop(Int.MAX_VALUE)
                    vapTopBg.playFromUrl(url)
                }

                avatarImage.loadCircleCropImage(info.userAvatar)
                titleMarquee.text = info.userNickname

                coverImage.loadCircleCropImage(info.cpUserAvatar)
                subtitleMarquee.text = info.cpUserNickname

                svgAnim.loadUrl(info.loveUrl)

                val levelStr = info.cpLevel
                // The resource name is built from cpLevel, so a level of "3" looks up
                // lantaren_cp_detail_level_lv3. getIdentifier returns 0 when no such mipmap
                // exists.
                val drawableId = requireContext().resources.getIdentifier(
                    "lantaren_cp_detail_level_lv${levelStr}", "mipmap",
                    requireContext().packageName
                )
                // Passing null when the lookup returned 0 clears the badge instead of leaving the
                // previous level's image in place.
                badgeImage.setImageDrawable(
                    if (drawableId != 0) {
                        ContextCompat.getDrawable(requireContext(), drawableId)
                    } else null
                )
                if (info.hasNextLevel == "YES") {
                    // For example, cpNextLevelExValue 1000 and cpNextLevelNeedExValue 300 give max
                    // 1000 and progress 700. A need larger than the max is clamped to progress 0,
                    // and null values count as 0.
                    val valueMax = maxOf(info.cpNextLevelExValue ?: 0, 0)
                    val value = maxOf(valueMax - (info.cpNextLevelNeedExValue ?: 0), 0)
                    progressBar.setMax(valueMax)
                    progressBar.setProgress(value)
                    ViewUtils.setGone(idText, true)
                    idText.text = "Lv${info.cpNextLevel}"
                    levelText.text = "Lv${info.cpLevel}"
                    // The format argument is the remaining amount needed, not the progress value
                    // computed above.
                    val content = getStringRes(R.string.lantaren_cp_level_upgrade_desc).format(
                        info.cpNextLevelNeedExValue
                    )
                    with(timeText) {
                        text = content
                        setTextColor(resources.getColor(R.color.color_b2f11899))
                    }
                } else {
                    // Branch for any hasNextLevel other than the exact string "YES", including
                    // null.
                    val content = getStringRes(R.string.lantaren_cp_lv_max).format(
                        info.cpLevel
                    )
                    levelText.text = content
                    ViewUtils.setGone(idText, false)
                    // With a null or empty cpLevel, the bar keeps whatever max and progress an
                    // earlier emission set.
                    if (!info.cpLevel.isNullOrEmpty()) {
                        progressBar.setMax(1)
                        progressBar.setProgress(1)
                    }
                    val intimacy =
                        getStringRes(R.string.lantaren_cp_intimacy_count).format(
                            info.cpExValue
                        )
                    with(timeText) {
                        text = intimacy
                        setTextColor(resources.getColor(R.color.color_b2f11899))
                    }
                }
            }
            // Each emission replaces the banner's whole data set with the new list.
            cpDetailViewModel.cpLevelConfigs.observe(this@CPDetailHadCPFragment) { list ->
                banner.setDatas(list)
            }
        }
    }

    override fun loadData() {
        // Only the level configs are requested here. The cpDetail shown above is not loaded by
        // this fragment.
        cpDetailViewModel.getCpLevelConfig()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent and attachToRoot false, so the root is returned detached and
        // wrapped in the binding below.
        val view = inflater.inflate(R.layout.lantaren_fragment_cp_detail_had_cp, null, false)

        // Every listed child must exist in the layout; the first missing one aborts inflation
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val banner = findRequiredView<Banner<*, *>>(R.id.banner_level)
        // Lookups whose result is discarded still run so that a missing view fails inflation. They
        // are not passed to the binding.
        findRequiredView<ConstraintLayout>(R.id.iv_avatar_bg)
        val avatarBlue = findRequiredView<ImageView>(R.id.iv_avatar_blue)
        val avatarRed = findRequiredView<ImageView>(R.id.iv_avatar_red)
        findRequiredView<ImageView>(R.id.iv_bottom_bg)
        val ranking = findRequiredView<ImageView>(R.id.iv_cp_detail_ranking)
        findRequiredView<ImageView>(R.id.iv_level_rect_bg)
        val record = findRequiredView<ImageView>(R.id.iv_record)
        val indicator = findRequiredView<RectangleIndicator>(R.id.level_banner_indicator)
        val nameBg = findRequiredView<View>(R.id.nameBg)
        val progressBar = findRequiredView<LantaRenCpProgressBar>(R.id.progress_bar_level)
        findRequiredView<StatusBarView>(R.id.sbv_had_cp)
        val svgaLoveCpLevel = findRequiredView<SVGAImageView2>(R.id.svga_love_cp_level)
        findRequiredView<SVGAImageView2>(R.id.svga_top_bg)
        val dissolveCp = findRequiredView<TextView>(R.id.tv_dissolve_cp)
        val levelCurrent = findRequiredView<ImageView>(R.id.tv_level_current)
        findRequiredView<TextView>(R.id.tv_level_desc_content)
        findRequiredView<TextView>(R.id.tv_level_desc_title)
        val levelNext = findRequiredView<TextView>(R.id.tv_level_next)
        val levelStart = findRequiredView<TextView>(R.id.tv_level_start)
        findRequiredView<ImageView>(R.id.tv_level_title)
        val nextLevelDesc = findRequiredView<TextView>(R.id.tv_next_level_desc)
        val nicknameBlue = findRequiredView<MarqueeTextView>(R.id.tv_nickname_blue)
        val nicknameRed = findRequiredView<MarqueeTextView>(R.id.tv_nickname_red)
        findRequiredView<LinearLayout>(R.id.tv_reward_title)
        val vapTopBg = findRequiredView<VapAnimView>(R.id.vap_top_bg)

        // The root must be a ConstraintLayout, or this cast throws. The arguments are positional,
        // so their order has to match BannerHeaderBinding's constructor exactly.
        return BannerHeaderBinding(
            view as ConstraintLayout,
            banner,
            avatarBlue,
            avatarRed,
            ranking,
            record,
            indicator,
            nameBg,
            progressBar,
            svgaLoveCpLevel,
            dissolveCp,
            levelCurrent,
            levelNext,
            levelStart,
            nextLevelDesc,
            nicknameBlue,
            nicknameRed,
            vapTopBg,
        )
    }


    override fun onDestroy() {
        // Stops the VAP animation that the cpDetail observer set to loop Int.MAX_VALUE times, so
        // it does not keep playing after the fragment is destroyed.
        super.onDestroy()
        with(binding as BannerHeaderBinding) {
            vapTopBg.stopPlay()
        }
    }

}
