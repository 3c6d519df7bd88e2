package banner

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.LoginBannerResponse
import com.blankj.utilcode.util.GsonUtils
import com.selrevik.module_login.bean.LoginBannerType

/**
 * One page per login banner: the fragment of the banner's type (matched by label, UNKNOWN when
 * none matches), given the banner's data as its "json" argument.
 */
class BannerPagerAdapter(
    private val banners: List<LoginBannerResponse>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = banners.size

    override fun createFragment(position: Int): Fragment {
        val banner = banners[position]
        val type = LoginBannerType.entries.firstOrNull { it.label == banner.type } ?: LoginBannerType.UNKNOWN
        return type.fragmentClass.newInstance().apply {
            arguments = bundleOf("json" to GsonUtils.toJson(banner.data))
        }
    }
}
