/*
 * Shows the top three entries of a PK ranking held in a view model shared with the host activity.
 * The binding is built by hand: the layout is inflated, each required child is looked up, and a
 * binding is constructed from the root and the nine avatar and text views. If any lookup fails, an
 * exception names the first missing view. loadData observes topRanking and fills avatar, name and
 * number for ranks one to three. When the list is null or too short, the unfilled ranks get
 * placeholder text and an empty-record image.
 */
package com.selrevik.module_main.ui.fragment.pkRanking

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.VerticalGradientMarqueeTextView
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.pkRanking.PkRankingViewModel
import databinding.ModuleMainFragmentPkRankingTopListBinding
import androidx.viewbinding.ViewBindings

class PkRankingTopListFragment : BaseFragment<ModuleMainFragmentPkRankingTopListBinding>() {
    /**
     * activityViewModels scopes the view model to the hosting activity, so this fragment reads the
     * same topRanking data as other fragments of that activity.
     */
    private val viewModel by activityViewModels<PkRankingViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): ModuleMainFragmentPkRankingTopListBinding {
        // With a null parent and attachToParent false, the root comes back detached and without
        // container layout params.
        val root = inflater.inflate(R.layout.module_main_fragment_pk_ranking_top_list, null, false)
        // Every required child is looked up in order; the first one missing is reported
        var missingId = R.id.cl_pk_ranking_top1
        // The labeled run lets any failed lookup jump straight to the throw below; the only normal
        // exit is the return inside it.
        run bind@{
            // The containers and the base and interval images are only checked for presence; they
            // are not passed to the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) == null) return@bind
            missingId = R.id.cl_pk_ranking_top2_top3
            if (ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) == null) return@bind
            missingId = R.id.iv_pk_ranking_top_list_top1_avatar
            val top1Avatar = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.iv_pk_ranking_top_list_top1_base
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@bind
            missingId = R.id.iv_pk_ranking_top_list_top1_interval
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@bind
            missingId = R.id.iv_pk_ranking_top_list_top2_avatar
            val top2Avatar = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.iv_pk_ranking_top_list_top2_base
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@bind
            missingId = R.id.iv_pk_ranking_top_list_top2_interval
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@bind
            missingId = R.id.iv_pk_ranking_top_list_top3_avatar
            val top3Avatar = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@bind
            missingId = R.id.iv_pk_ranking_top_list_top3_base
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@bind
            missingId = R.id.iv_pk_ranking_top_list_top3_interval
            if (ViewBindings.findChildViewById<ImageView>(root, missingId) == null) return@bind
            missingId = R.id.tv_pk_ranking_top_list_top1_nike
            val top1Nike = ViewBindings.findChildViewById<VerticalGradientMarqueeTextView>(root, missingId) ?: return@bind
            missingId = R.id.tv_pk_ranking_top_list_top1_number
            val top1Number = ViewBindings.findChildViewById<MarqueeTextView>(root, missingId) ?: return@bind
            missingId = R.id.tv_pk_ranking_top_list_top2_nike
            val top2Nike = ViewBindings.findChildViewById<VerticalGradientMarqueeTextView>(root, missingId) ?: return@bind
            missingId = R.id.tv_pk_ranking_top_list_top2_number
            val top2Number = ViewBindings.findChildViewById<MarqueeTextView>(root, missingId) ?: return@bind
            missingId = R.id.tv_pk_ranking_top_list_top3_nike
            val top3Nike = ViewBindings.findChildViewById<VerticalGradientMarqueeTextView>(root, missingId) ?: return@bind
            missingId = R.id.tv_pk_ranking_top_list_top3_number
            val top3Number = ViewBindings.findChildViewById<MarqueeTextView>(root, missingId) ?: return@bind
            // The cast assumes the layout's top-level view is a ConstraintLayout; any other root
            // type throws ClassCastException.
            return ModuleMainFragmentPkRankingTopListBinding(
                root as ConstraintLayout,
                top1Avatar, top2Avatar, top3Avatar,
                top1Nike, top1Number,
                top2Nike, top2Number,
                top3Nike, top3Number
            )
        }
        // For example, if only the second-place base image is absent, the lookups stop there and
        // the message names that id's full resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Nothing is set up here; all view content comes from the observer in loadData.
     */
    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun loadData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updates never reach a stale binding.
        viewModel.topRanking.observe(viewLifecycleOwner) { list ->
            // Top1
            list?.firstOrNull()?.let {
                // firstOrNull yields null for both a null list and an empty one, which sends
                // either case to the fallback branch.
                mBinding.ivPkRankingTopListTop1Avatar.loadCircleImageWithDefault(it.avatar)
                mBinding.tvPkRankingTopListTop1Nike.text = it.name
                mBinding.tvPkRankingTopListTop1Number.text = it.integralValue
            } ?: run {
                // The fallback always sets "--" as the name and "0" as the number, and loads the
                // empty-record image instead of an avatar.
                mBinding.tvPkRankingTopListTop1Nike.text = "--"
                mBinding.tvPkRankingTopListTop1Number.text = "0"
                mBinding.ivPkRankingTopListTop1Avatar.loadResourceImageNullable(R.mipmap.ic_pk_record_empty)
            }

            // Top2
            list?.takeIf { it.isNotEmpty() && it.size >= 2 }?.let { it[1] }?.let {
                // The size check alone is enough, because size >= 2 already means the list is not
                // empty. With a one-item list, rank one is filled and this rank falls back to
                // placeholders.
                mBinding.ivPkRankingTopListTop2Avatar.loadCircleImageWithDefault(it.avatar)
                mBinding.tvPkRankingTopListTop2Nike.text = it.name
                mBinding.tvPkRankingTopListTop2Number.text = it.integralValue
            } ?: run {
                mBinding.tvPkRankingTopListTop2Nike.text = "--"
                mBinding.tvPkRankingTopListTop2Number.text = "0"
                mBinding.ivPkRankingTopListTop2Avatar.loadResourceImageNullable(R.mipmap.ic_pk_record_empty)
            }

            // Top3
            list?.takeIf { it.isNotEmpty() && it.size >= 3 }?.let { it[2] }?.let {
                // Index 2 is read only when the list has at least three items. For example, a
                // two-item list fills ranks one and two, and rank three shows "--".
                mBinding.ivPkRankingTopListTop3Avatar.loadCircleImageWithDefault(it.avatar)
                mBinding.tvPkRankingTopListTop3Nike.text = it.name
                mBinding.tvPkRankingTopListTop3Number.text = it.integralValue
            } ?: run {
                // These are the same placeholders used for the other ranks, so every empty rank
                // looks alike.
                mBinding.tvPkRankingTopListTop3Nike.text = "--"
                mBinding.tvPkRankingTopListTop3Number.text = "0"
                mBinding.ivPkRankingTopListTop3Avatar.loadResourceImageNullable(R.mipmap.ic_pk_record_empty)
            }
        }
    }
}
