/*
 * Shows the viewed user's photos and videos in a swipeable, non-looping banner with a page
 * indicator. initViews sets up the banner and its adapter, initListeners attaches the click
 * dispatcher, and loadData observes the shared view model. Each otherUser emission rebuilds the
 * images list and pushes it to the banner. inflateBinding builds the binding by hand and fails
 * loudly if a required child view is missing.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import databinding.UserInfoTopBannerBinding
import com.example.module_net.response.ImageBean
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_main.ui.adapter.OtherUserIndicatorView
import com.selrevik.module_main.ui.adapter.UserInfoBannerAdapter
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import com.youth.banner.Banner
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class UserInfoTopBannerFragment: BaseFragment<ViewBinding>() {
    /**
     * activityViewModels gives the instance owned by the host activity, so this fragment sees the
     * same user data as its sibling fragments.
     */
    private val viewModel by activityViewModels<UserInfoViewModel>()
    private lateinit var bannerAdapter: UserInfoBannerAdapter
    /**
     * Cleared and refilled on every otherUser emission, so it only ever holds the latest user's
     * media.
     */
    val images = ArrayList<ImageBean>()
    private lateinit var bannerListener: CallbackDispatcher

    override fun loadData() {
        viewModel.userInfo.observe(this){ profile->
        }
        viewModel.otherUser.observe(this){ room ->
            images.clear()
            room?.images?.let {
                images.addAll(it)
            }
            room?.videos?.let {
                it.forEach { img ->
                    img.video = 1
                    images.add(img)
                }
            }
            // Fall back to the avatar when the user has no images or videos
            if (images.size == 0){
                val img = ImageBean().apply {
                    video = 0
                    // A null room or user gives an empty string here.
                    image = room?.user?.getAvatar() ?: ""
                    largeImage = room?.user?.getAvatar() ?: ""
                }
                images.add(img)
            }
            // With a single page there is nothing to swipe, so the indicator is hidden. INVISIBLE
            // rather than GONE keeps its layout space.
            if (images.size <= 1){
                (binding as UserInfoTopBannerBinding).indicator.visibility = View.INVISIBLE
            }else{
                (binding as UserInfoTopBannerBinding).indicator.visibility = View.VISIBLE
            }
            (binding as UserInfoTopBannerBinding).banner.setDatas(images)
        }
    }

    override fun initViews() {
        bannerAdapter = UserInfoBannerAdapter()
        (binding as UserInfoTopBannerBinding).banner.setAdapter(bannerAdapter)
        (binding as UserInfoTopBannerBinding).banner.isAutoLoop(false)
        (binding as UserInfoTopBannerBinding).banner.addBannerLifecycleObserver(this)
        (binding as UserInfoTopBannerBinding).banner.setIndicator((binding as UserInfoTopBannerBinding).indicator,false)
    }

    override fun initListeners() {
        bannerListener = CallbackDispatcher(this,15)
        (binding as UserInfoTopBannerBinding).banner.setOnBannerListener(bannerListener)
    }

    /**
     * Each required child is checked in order, and id tracks the one being checked. If the banner
     * exists but im_in_room_icon does not, the exception names im_in_room_icon.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.module_main_fragment_user_info_top_banner, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.banner_user_info
        val banner = ViewBindings.findChildViewById<View>(view, R.id.banner_user_info) as Banner<*, *>?
        if (banner != null) {
            id = R.id.im_in_room_icon
            // The icon is only checked for presence and is not passed into the binding.
            if (ViewBindings.findChildViewById(view, R.id.im_in_room_icon) as ImageView? != null) {
                id = R.id.indicatorView
                val indicator = ViewBindings.findChildViewById(view, R.id.indicatorView) as OtherUserIndicatorView?
                if (indicator != null) {
                    return UserInfoTopBannerBinding(view as ConstraintLayout, banner, indicator)
                }
            }
        }
        // getResourceName turns the failing id into a readable name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
