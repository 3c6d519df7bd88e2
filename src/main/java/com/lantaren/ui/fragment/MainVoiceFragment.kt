/*
 * Builds the home voice chat screen as a five-tab pager with custom tab headers. initViews fills
 * two lists that must stay aligned by index: tabTitles holds string resource IDs and fragments
 * holds the pages. It hands the pages to a state adapter on the pager and lets a TabLayoutMediator
 * build each header from the title at the same position. A selection listener then restyles
 * headers through updateTabStyle. Every view access casts binding to MainVoiceBinding, which
 * inflateBinding builds and checks, and onDestroyView undoes the mediator, listener and adapter
 * wiring before the base class runs.
 */
package com.lantaren.ui.fragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding as BindingContract
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListStateAdapter
import com.example.common.official.NavigationClickListener
import com.example.common.providers.IModuleMainActivitiesProvider
import com.example.common.widget.StatusBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.MainVoiceViewModel
import com.selrevik.module_main.ui.fragment.MainFollowingUserListFragment
import com.selrevik.module_main.ui.fragment.MainOnLineUserListFragment
import com.selrevik.module_main.ui.fragment.MainUserListFragment
import databinding.MainVoiceBinding
import com.alibaba.android.arouter.launcher.ARouter as Router

/**
 * 首页语音聊天
 */
class MainVoiceFragment : BaseFragment<ViewBinding>() {

    val viewModel by viewModels<MainVoiceViewModel>()

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * tab标题集合
     */
    val tabTitles = ArrayList<Int>()

    /**
     * Fragment集合
     */
    private val fragments=ArrayList<Fragment>()



    /**
     * Filled by the same ARouter lookup at construction and again in each initViews; the cast is
     * to a nullable type, so a null lookup result is stored as null rather than throwing.
     */
    private var mainActivitiesProvider: IModuleMainActivitiesProvider? = null


    init {
        mainActivitiesProvider= Router.getInstance().build("/module_lantaren/providers/activities").navigation() as IModuleMainActivitiesProvider?
    }


    override fun loadData() {

    }

    override fun initViews() {

        mainActivitiesProvider= Router.getInstance().build("/module_lantaren/providers/activities").navigation() as IModuleMainActivitiesProvider?

        tabTitles.clear()

        // Both lists are cleared first so a repeated initViews cannot append a second set and
        // break the index pairing between titles and pages.
        fragments.clear()

        // Order matters: position 0 is the hot title and recommend page, position 1 the follow
        // title and page, then the people lists.
        tabTitles.add(R.string.text_voice_hot)

        tabTitles.add(R.string.text_voice_follow)

        tabTitles.add(R.string.lantaren_text_all)

        tabTitles.add(R.string.text_online)

        tabTitles.add(R.string.text_Followings)

        fragments.add(MainVoiceRecommendFragment2())

        fragments.add(MainVoiceFollowFragment())

        // The people lists; home_index 5 (the user grid) and 1 (followings) make a list load on its
        // first showing, the online list reads its own position but loads on a visibility hint or a pull.
        fragments.add(MainUserListFragment().apply { arguments = bundleOf("home_index" to 5) })

        fragments.add(MainOnLineUserListFragment().apply { arguments = bundleOf("home_index" to 3) })

        fragments.add(MainFollowingUserListFragment().apply { arguments = bundleOf("home_index" to 1) })

        // The adapter is built on childFragmentManager and the view lifecycle, so it belongs to
        // the current view, which is why onDestroyView removes it from the pager.
        val adapter= FragmentListStateAdapter(childFragmentManager,viewLifecycleOwner.lifecycle,fragments)

        (binding as MainVoiceBinding).pager.adapter=adapter

        // For each position the mediator inflates a fresh header, fills its title from tabTitles
        // at that position and styles it as unselected; position 2, for example, shows the
        // lantaren_text_all string.
        tabLayoutMediator = TabLayoutMediator((binding as MainVoiceBinding).tabLayout, (binding as MainVoiceBinding).pager) { tab, position ->
            val customView: View =
                layoutInflater.inflate(R.layout.lantaren_layout_main_tab_item, null)
            val titleView = customView.findViewById<View>(R.id.tab_title) as TextView
            val selectBackground = customView.findViewById<View>(R.id.select_background) as ImageView
            updateTabStyle( titleView, selectBackground, false, requireContext().getString(tabTitles[position]))
            tab.customView = customView
        }

        // attach() throws if the pager has no adapter yet, so it must follow the adapter
        // assignment above.
        tabLayoutMediator?.attach()

        (binding as MainVoiceBinding).tabLayout.addOnTabSelectedListener(tabSelectedListener)

    }

    override fun initListeners() {

        (binding as MainVoiceBinding).moreImage.setOnClickListener(LantaRenClickListener(this, 0))

        (binding as MainVoiceBinding).coverImage.setOnClickListener(NavigationClickListener(14))

        (binding as MainVoiceBinding).backImage.setOnClickListener(NavigationClickListener(15))

        (binding as MainVoiceBinding).shareImage.setOnClickListener(NavigationClickListener(16))

    }

    /**
     * 更新tab样式
     */
    /** [updateTabStyle] under the name the tab strategy uses. */
    fun bindTab(view: TextView?, background: ImageView?, isSelected: Boolean, title: String?) =
        updateTabStyle(view, background, isSelected, title)

    /**
     * The title is written only when both title and view are non-null, so the selection listener,
     * which passes null, keeps the text and changes only the weight. On API 26 and later the
     * weight comes from the noto_serif font resources, which Resources.getFont requires; older
     * versions use the default typeface in bold or normal. A null background ends the call after
     * the text styling; otherwise the indicator is visible for the selected tab and GONE, taking
     * no space, for the rest.
     */
    private fun updateTabStyle(view: TextView?, background: ImageView?, isSelected: Boolean, title: String? = null) {
        title?.let {
            view?.let {
                view.text=title
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            view?.typeface = resources.getFont(if (isSelected) R.font.noto_serif_medium else R.font.noto_serif_regular)
        } else {
            view?.typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        view?.invalidate()
        if(background==null){
            return
        }
        background.visibility = if (isSelected) View.VISIBLE else View.GONE
    }


    /**
     * 监听标签选中
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // A tab without a custom view yields two nulls here, which makes updateTabStyle do
        // nothing.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val customView = tab.customView
            updateTabStyle(customView?.findViewById(R.id.tab_title), customView?.findViewById<ImageView>(R.id.select_background), true, null)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val customView = tab.customView
            updateTabStyle(customView?.findViewById(R.id.tab_title), customView?.findViewById(R.id.select_background), false, null)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * 加载布局并绑定控件，缺少必需控件时抛出异常
     */
    override fun inflateBinding(inflater: LayoutInflater): BindingContract {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so a layout with
        // another root type fails with ClassCastException.
        val view = inflater.inflate(R.layout.lantaren_fragment_main_voice, null, false)
        // id always holds the view currently being looked up, so when a check fails the exception
        // names it; for example, if img_agency_ranking is found but img_create_ranking is not, id
        // is img_create_ranking when the chain falls through.
        var id = R.id.img_agency_ranking
        val agencyRankingImage = ViewBindings.findChildViewById(view, R.id.img_agency_ranking) as ImageView?
        if (agencyRankingImage != null) {
            id = R.id.img_create_ranking
            val createRankingImage = ViewBindings.findChildViewById(view, R.id.img_create_ranking) as ImageView?
            if (createRankingImage != null) {
                id = R.id.img_create_voice_room
                val createLantaRenImage = ViewBindings.findChildViewById(view, R.id.img_create_voice_room) as ImageView?
                if (createLantaRenImage != null) {
                    id = R.id.img_create_voice_search
                    val searchImage = ViewBindings.findChildViewById(view, R.id.img_create_voice_search) as ImageView?
                    if (searchImage != null) {
                        id = R.id.status_main_voice
                        // The status bar view only has to exist; it is not passed into the
                        // binding.
                        if ((ViewBindings.findChildViewById(view, R.id.status_main_voice) as StatusBarView?) != null) {
                            id = R.id.tb_main_voice_room
                            val tabLayout = ViewBindings.findChildViewById(view, R.id.tb_main_voice_room) as TabLayout?
                            if (tabLayout != null) {
                                id = R.id.vp_main_voice_room
                                val pager = ViewBindings.findChildViewById(view, R.id.vp_main_voice_room) as ViewPager2?
                                if (pager != null) {
                                    // In the order initListener wires them: my room, search, agency ranking, ranking.
                                    return MainVoiceBinding(view as ConstraintLayout, createLantaRenImage, searchImage,
                                        agencyRankingImage, createRankingImage, tabLayout, pager)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the resource name of id identifies that view
        // in the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {

        // The mediator is detached and dropped first so it stops following the tab layout and
        // pager of the view being destroyed.
        tabLayoutMediator?.detach()

        tabLayoutMediator = null


        (binding as MainVoiceBinding).tabLayout.removeOnTabSelectedListener(tabSelectedListener)

        (binding as MainVoiceBinding).pager.adapter=null

        // Emptying the lists lets the next initViews start from scratch, where new page fragments
        // are created.
        fragments.clear()

        tabTitles.clear()


        super.onDestroyView()

    }

}
