/*
 * Hosts the chat tab bar: a ViewPager of fragments driven by a MagicIndicator navigator.
 * createBinding inflates the layout by hand and builds TabHostBinding only after it finds four
 * required child views; otherwise it throws, naming the first view that is absent. initData then
 * puts one ConversationFragment into the pager, attaches a CommonNavigator to the indicator, and
 * registers a page listener. fragments and titles each hold one entry at present.
 */
package com.selrevik.module_main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.widget.StatusBarView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.selrevik.module_main.present.CharListPresent
import contract.CharListView
import talnebex.TabHostBinding
import androidx.viewbinding.ViewBindings
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.ArrayList

/**
 * 聊天
 */
class CharListFragment : BaseLazyFragment<CharListPresent, TabHostBinding>(), CharListView {

    val fragments = ArrayList<Fragment>()
    val titles = listOf(R.string.text_message)

    override fun createPresenter(): CharListPresent {
        // The host activity must be an RxAppCompatActivity, or this cast throws.
        return CharListPresent(activity as RxAppCompatActivity, this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabHostBinding {
        // The container is passed for layout parameters, but the view is not attached to it.
        val view = layoutInflater.inflate(R.layout.module_char_fragment_char, container, false)
        // 第一个缺失的必需控件 ID
        var missingId = R.id.flCharListSearch
        // The search frame and the status bar view are only checked for presence; the binding
        // keeps just the root, the indicator and the pager.
        if ((ViewBindings.findChildViewById(view, R.id.flCharListSearch) as FrameLayout?) != null) {
            missingId = R.id.miCharList
            val miCharList = ViewBindings.findChildViewById(view, R.id.miCharList) as MagicIndicator?
            if (miCharList != null) {
                missingId = R.id.sbvCharList
                if ((ViewBindings.findChildViewById(view, R.id.sbvCharList) as StatusBarView?) != null) {
                    missingId = R.id.vpCharList
                    val vpCharList = ViewBindings.findChildViewById(view, R.id.vpCharList) as ViewPager?
                    if (vpCharList != null) {
                        val viewBinding = TabHostBinding(
                            view as ConstraintLayout,
                            miCharList,
                            vpCharList
                        )
                        return viewBinding
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onLazyLoad() {

    }

    override fun initData() {
        // 添加会话列表
        fragments.add(ConversationFragment())
        val adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
        (binding as TabHostBinding).pager.adapter = adapter
        (binding as TabHostBinding).pager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(CharNavigatorAdapter(this))
        (binding as TabHostBinding).indicator.setNavigator(commonNavigator)
        (binding as TabHostBinding).pager.addOnPageChangeListener(CharListPageListener(this))
    }
}
