package contract

import com.example.module_net.response.WelcomeSplashBean
import app.model.BannerInfoResponse as BannerItem

/**
 * The splash screen as LaunchPresent drives it: the launch banners and the splash config it
 * loads, and the screen to open next.
 */
interface LaunchView {
    fun showBanners(list: List<BannerItem>?)

    fun onSplashLoaded(splash: WelcomeSplashBean?)

    fun navigateToMain()

    fun navigateToLogin()

    fun navigateToSelectSex()

    /** The stored login state has been cleared. */
    fun onLogout()
}
