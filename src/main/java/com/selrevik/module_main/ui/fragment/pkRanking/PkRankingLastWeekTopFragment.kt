/*
 * Displays last week's top PK ranking user, with a description line that depends on the ranking
 * type. The binding is built by hand: the layout is inflated, then nine required children are
 * looked up in a fixed order before the generated binding is created. loadData observes two
 * LiveData values on the activity-scoped view model. One observer picks the description text, and
 * the other fills the avatar, nickname and score or falls back to a default avatar. Both observers
 * cast the binding to the generated type, so they depend on inflateBinding having returned that
 * type.
 */
package com.selrevik.module_main.ui.fragment.pkRanking

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.pkRanking.PkRankingViewModel
import databinding.ModuleMainFragmentPkRankingLastWeekTopBinding

class PkRankingLastWeekTopFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so rankingType and topUserLiveData
     * come from the same PkRankingViewModel instance the activity holds.
     */
    private val viewModel by activityViewModels<PkRankingViewModel>()

    // Inflates the layout and fails with the missing view's name if a required child is absent.
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with a null parent and attachToRoot false, so the root's layout params from the
        // XML are not applied to a container here.
        val view = inflater.inflate(R.layout.module_main_fragment_pk_ranking_last_week_top, null, false)
        // id always holds the view currently being checked and advances after each successful
        // lookup, so a failed lookup leaves id naming the missing view for the exception below.
        var id = R.id.iv_bg_pk_ranking_last_week_top
        // The bg, bottom, top and top_bg images and the title are only checked for presence; the
        // binding receives just the root, avatar, des, nike and number.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg_pk_ranking_last_week_top) != null) {
            id = R.id.iv_pk_ranking_last_week_bottom
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pk_ranking_last_week_bottom) != null) {
                id = R.id.iv_pk_ranking_last_week_top
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pk_ranking_last_week_top) != null) {
                    id = R.id.iv_pk_ranking_last_week_top_avatar
                    val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pk_ranking_last_week_top_avatar)
                    if (avatar != null) {
                        id = R.id.iv_pk_ranking_last_week_top_bg
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pk_ranking_last_week_top_bg) != null) {
                            id = R.id.tv_pk_ranking_last_week_top1_des
                            val des = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pk_ranking_last_week_top1_des)
                            if (des != null) {
                                id = R.id.tv_pk_ranking_last_week_top1_title
                                if (ViewBindings.findChildViewById<GradientTextView>(view, R.id.tv_pk_ranking_last_week_top1_title) != null) {
                                    id = R.id.tv_pk_ranking_last_week_top_nike
                                    val nike = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_pk_ranking_last_week_top_nike)
                                    if (nike != null) {
                                        id = R.id.tv_pk_ranking_last_week_top_number
                                        val number = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pk_ranking_last_week_top_number)
                                        if (number != null) {
                                            // Reached only when all nine lookups succeed; casting
                                            // the root to ConstraintLayout assumes the layout's
                                            // root element has that type.
                                            return ModuleMainFragmentPkRankingLastWeekTopBinding(
                                                view as ConstraintLayout,
                                                avatar,
                                                des,
                                                nike,
                                                number,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName gives the full package:type/name
        // form of the last id tried.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun loadData() {
        // The charm text is chosen only when the type's code equals "CHARM" exactly; a null type
        // or any other code, e.g. "SUPPORT", shows the support text.
        viewModel.rankingType.observe(viewLifecycleOwner) { type ->
            val binding = binding<ModuleMainFragmentPkRankingLastWeekTopBinding>()
            binding.tvPkRankingLastWeekTop1Des.text = if (type?.code == "CHARM")
                getStringRes(R.string.text_pk_ranking_pk_charm_ranking_top1)
            else getStringRes(R.string.text_pk_ranking_pk_support_ranking_top1)
        }

        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.topUserLiveData.observe(viewLifecycleOwner) {
            val binding = binding<ModuleMainFragmentPkRankingLastWeekTopBinding>()
            if (it != null) {
                ViewUtils.setGone(binding.tvPkRankingLastWeekTopNike, true)
                ViewUtils.setGone(binding.tvPkRankingLastWeekTopNumber, true)
                // Uses loadCircleImage under its imported alias; integralValue is assigned
                // directly as the score text.
                binding.ivPkRankingLastWeekTopAvatar.loadCircleImageWithDefault(it.avatar)
                binding.tvPkRankingLastWeekTopNike.text = it.nickname
                binding.tvPkRankingLastWeekTopNumber.text = it.integralValue
            } else {
                // With no top user, only the avatar is reset to the default circular mipmap; the
                // nickname and number keep whatever text they last held.
                binding.ivPkRankingLastWeekTopAvatar.loadResourceImageNullable(R.mipmap.icon_default_circular)
                ViewUtils.setGone(binding.tvPkRankingLastWeekTopNike, false)
                ViewUtils.setGone(binding.tvPkRankingLastWeekTopNumber, false)
            }
        }
    }
}
