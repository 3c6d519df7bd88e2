/*
 * Shows a top carousel of banner items that it takes from a view model shared with the host
 * activity, and handles taps on them. A "sign_task" item opens a dialog fetched through the
 * router. Guild create or review URLs start an agency apply check. Any other item goes to the
 * common route handler. The apply check answers through two LiveData observers, which hide the
 * loading state and open agency info or an H5 page.
 */
package com.lantaren.ui.fragment.mainlist

import com.alibaba.android.arouter.launcher.ARouter as Router
import app.model.BannerInfoResponse as BannerItem
import app.lantaren.binding.BannerLayoutBinding2
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.TouchListenerUtils
import com.example.module_net.http.UrlConfig
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenBannerBinder
import com.lantaren.ui.viewmodel.ApplyAgencyViewModel
import com.lantaren.ui.viewmodel.MainVoiceRecommendViewModel2
import com.lantaren.widgets.LockParentInterceptConstraintLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import androidx.viewbinding.ViewBindings

class MainLantaRenTopBannerFragment : BaseFragment<BannerLayoutBinding2>() {

    /**
     * Scoped to the host activity, so this fragment reads the same pages list that other fragments
     * of that activity see.
     */
    private val recommendViewModel by activityViewModels<MainVoiceRecommendViewModel2>()
    /**
     * Scoped to this fragment, so apply-check results are observed only here.
     */
    private val applyAgencyViewModel by viewModels<ApplyAgencyViewModel>()

    // Binds the layout's views; fails when a required child view is missing
    override fun inflateBinding(inflater: LayoutInflater): BannerLayoutBinding2 {
        val view = inflater.inflate(R.layout.lantaren_fragment_main_top_banner, null, false)
        // Holds the ID currently being looked up, so the exception below names the first missing
        // view: with the indicator found but the banner missing, it reports
        // bvp_voice_room_recommend.
        var id = R.id.bvp_voice_room_indicator
        val indicator = ViewBindings.findChildViewById(view, R.id.bvp_voice_room_indicator) as RectangleIndicator?
        if (indicator != null) {
            id = R.id.bvp_voice_room_recommend
            val banner = ViewBindings.findChildViewById(view, R.id.bvp_voice_room_recommend) as Banner<*, *>?
            if (banner != null) {
                // The layout root is cast directly, so the layout's root element must be a
                // LockParentInterceptConstraintLayout.
                return BannerLayoutBinding2(view as LockParentInterceptConstraintLayout, indicator, banner)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Lazy, so initViews and the click listener's getData(position) share one adapter instance.
     */
    private val lantaRenBannerAdapter by lazy {
        LantaRenBannerBinder()
    }

    override fun initViews() {
        binding.banner.addBannerLifecycleObserver(this)
        binding.banner.setAdapter(lantaRenBannerAdapter)
        // Passing false keeps the layout's own indicator view in place instead of adding it inside
        // the banner.
        binding.banner.setIndicator(binding.indicator, false) // 显式绑定指示器RectangleIndicator
        TouchListenerUtils.setupTouchListener(binding.banner)
    }

    override fun initListeners() {

        binding.banner.setOnBannerListener { item, position ->
            item as BannerItem
            // Reads the item back from the adapter by position; a null entry makes the tap do
            // nothing.
            val data = lantaRenBannerAdapter.getData(position) as BannerItem? ?: return@setOnBannerListener

            when {
                // Case-sensitive, so only the exact lowercase type opens the sign dialog.
                data.type.equals("sign_task", ignoreCase = false) -> {
                    val fragmentManager = childFragmentManager
                    // The navigation result is cast to DialogFragment and shown on the child
                    // manager, with the route path as its tag.
                    val dialog = Router.getInstance().build("/module_login/dialog/banner_dialog")
                        .withString("source", "FORCE_SIGN")
                        .navigation()
                    (dialog as DialogFragment).show(fragmentManager, "/module_login/dialog/banner_dialog")
                }
                else -> {
                    val url = data.jumpWebUrl.orEmpty()
                    // Exact configured URLs or any URL containing the guild hash routes both
                    // count, so copies of these routes with other hosts or query parameters still
                    // go through the apply check.
                    if (url == UrlConfig.urls.createGuildUrl || url == UrlConfig.urls.reviewProgressUrl
                        || url.contains("business/#/create-guild", ignoreCase = false)
                        || url.contains("business/#/review-progress", ignoreCase = false)
                    ) {
                        // Show loading state and trigger the apply check
                        onEnabledChanged(true)
                        // No result returns here; the observers below receive the answer and end
                        // the loading state.
                        applyAgencyViewModel.createApplyCheck()
                    } else {
                        // Other banners: handle the route action
                        CommonUtils.handleRouteAction(data, requireActivity(), false)
                    }
                }
            }
        }


        // Branch order matters: APPROVED wins even when applying is true. A null result, or an
        // unlisted status with applying not true, matches no branch, so only the loading state is
        // cleared.
        applyAgencyViewModel.applyCheckResult.observe(this) { result ->
            // Hide loading dialog
            onEnabledChanged(false)

            when {
                // APPROVED - open agency info
                result?.status == "APPROVED" -> {
                    Router.getInstance().build("/module_lantaren/activity/agency_info")
                        .withSerializable("agencyInfoResponse", null)
                        .navigation()
                }

                // Applying, PENDING or REJECTED - go to review progress
                (result?.applying == true) || result?.status == "PENDING" || result?.status == "REJECTED" -> {

                    // Passes an empty title along with the review-progress URL.
                    AppRouter.navigateWithTwoStrings(
                        path = "/module_common/activity/h5web",
                        key = "title",
                        value = "",
                        otherKey = "url",
                        otherValue = UrlConfig.urls.reviewProgressUrl
                    )
                }

                // NONE - show create agency form
                result?.status == "NONE" -> {
                AppRouter.navigateWithTwoStrings(
                    path = "/module_common/activity/h5web",
                    key = "title",
                    value = "",
                    otherKey = "url",
                    otherValue = UrlConfig.urls.createGuildUrl
                )
                }
            }
        }


        // Any code other than 100065 just hides loading, with no navigation.
        applyAgencyViewModel.applyCheckError.observe(this) { errorResponse ->
            // Hide loading dialog
            onEnabledChanged(false)

            // Error code 100065: go to review progress
            if (errorResponse?.code == 100065) {
               AppRouter.navigateWithTwoStrings(
                    path = "/module_common/activity/h5web",
                    key = "title",
                    value = "",
                    otherKey = "url",
                    otherValue = UrlConfig.urls.reviewProgressUrl
                )
            }
        }

        // A null or empty list is ignored, so the banner keeps whatever items it already shows.
        recommendViewModel.pages.observe(this@MainLantaRenTopBannerFragment) { pages ->
            if (pages.isNullOrEmpty()) return@observe
            binding.banner.setDatas(pages)
        }
    }

    /**
     * Empty; banner items arrive only through the shared pages observer.
     */
    override fun loadData() {

    }
}
