package holders

import android.view.View
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.SystemConfigManager

/**
 * One backpack tab's custom view and the badge type it shows; [tag] is the badge code that the
 * used-badge list is matched against.
 */
class TabItemHolder(val tabView: View, val tabType: SystemConfigManager.SystemBadgeType) {
    val tabTitleView: TextView = tabView.findViewById(R.id.tab_title)
    val tag: String get() = tabType.code
}
