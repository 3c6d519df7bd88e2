/*
 * Shows the signing ceremony page: a title and a rule sentence that embeds the policy-and-terms
 * phrase. initViews writes both texts. initListeners then colors that phrase and makes it
 * tappable, and a tap routes to the in-app web activity with the policy URL and an empty title.
 * initListeners reads the text that initViews sets, so it must run after initViews or it styles
 * stale text.
 */
package com.lantaren.ui.fragment.agencysign

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding as BindingRoot
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.setMixedColorText
import com.example.module_net.http.UrlConfig
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.AgencySignCeremonyViewModel
import databinding.FragmentAgencyAnchorSignBinding

class AgencyAnchorSignFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the host activity, so fragments of that activity that use activityViewModels share
     * this instance.
     */
    private val viewModel: AgencySignCeremonyViewModel by activityViewModels()

    override fun initViews() {
        (mBinding as FragmentAgencyAnchorSignBinding).contentLayout.tvTitle.text = getString(R.string.text_signing_ceremony)
        (mBinding as FragmentAgencyAnchorSignBinding).contentLayout.tvRulePolicyAndTerms.text =
            getString(R.string.text_agency_anchor_rule, getString(R.string.text_policy_and_terms))
    }

    override fun loadData() {
    }

    override fun initListeners() {
        (mBinding as FragmentAgencyAnchorSignBinding).contentLayout.tvRulePolicyAndTerms.run {
            // Passes the full rule text, the highlight color, the phrase to find in it, and a
            // one-item list of click handlers that matches the single phrase.
            setMixedColorText(
                text.toString(),
                context.getColor(R.color.color_FF00E2),
                getString(R.string.text_policy_and_terms),
                listOf({ _: View ->
                    AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", "", "url",
                        UrlConfig.DomainUrls.policyDescriptionUrl)
                })
            )
            // Without LinkMovementMethod, the TextView does not deliver taps to clickable spans,
            // and the policy link would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Inflated without a parent, so the root's layout params come from the hosting container
     * later.
     */
    override fun inflateBinding(inflater: LayoutInflater): BindingRoot =
        FragmentAgencyAnchorSignBinding.inflate(inflater)

}
