/*
 * Implements tab setup, pull-to-refresh and list item clicks for several fragments, casting
 * hostFragment to the type each case expects. Tab setup and item clicks choose the host by page,
 * while a refresh always assumes MainVoiceRecommendFragment2. Item clicks redeem diamonds, send an
 * emoticon, open a ranked user's profile, or show the members dialog.
 */
package com.lantaren.ui.fragment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.widget.GradientTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.net.retrofit.bean.EmojiListVO
import com.net.retrofit.bean.PkDevoteRankListResponse
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.LantaRenMembersDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import databinding.MainVoiceBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import ui.tipdialog.BaseTipDialog

class LantaRenListenerAdapter(
    val hostFragment: BaseFragment<*>,
    val page: Int
) : TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener2, BaseQuickAdapter.OnItemClickListener {

    /**
     * Every tab gets its own inflated custom view. bindTab is told position == 0, so only the
     * first tab starts highlighted, and tabTitles must hold a title for each tab position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (page) {
            0 -> {
                (hostFragment as MainVoiceFollowFragment).apply {
                    val tabTitleView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_home_follow_tab_view, binding.tabLayout, false)
                    // The height is forced to WRAP_CONTENT, whatever the inflated layout declared.
                    tabTitleView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val tabTitleTv = tabTitleView.findViewById<GradientTextView>(R.id.tab_title)
                    val line = tabTitleView.findViewById<View>(R.id.line)
                    bindTab(tabTitleTv,line,position == 0,getString(tabTitles[position]))
                    tab.customView = tabTitleView
                }
            }

            else -> {
                (hostFragment as MainVoiceFragment).apply {
                    val tabTitleView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_base_tab_view, (binding as MainVoiceBinding).tabLayout, false)
                    val tabTitleTv = tabTitleView.findViewById<TextView>(R.id.tab_title)
                    val selectBackground = tabTitleView.findViewById<ImageView>(R.id.select_background)
                    bindTab(tabTitleTv,selectBackground,position == 0,getString(tabTitles[position]))
                    tab.customView = tabTitleView
                }
            }
        }
    }

    /**
     * The page value is not checked here, so any host other than MainVoiceRecommendFragment2
     * throws ClassCastException on refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (hostFragment as MainVoiceRecommendFragment2).apply {
            RestrictedContentVisibility.refresh()
            // The shown region's rooms reload from the first page before the country lists are
            // reloaded.
            countryViewModel.refreshRooms(selectedRegion)
            countryViewModel.loadHotCountries()
            countryViewModel.loadCountries()
            recommendViewModel.apply {
                // The header parts: banners, quick games and the sign state.
                loadBanners()
                loadQuickGames()
                loadSignState()
            }
        }
    }

    /**
     * Pages 3 to 6 map to diamonds, emoticons and the two PK rankings. Any other page opens the
     * members dialog from LantaRenTopBarFragment.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (page) {
            3 -> {
                (hostFragment as LantaRenDiamondsFragment).apply {
                    // The selected diamond is stored first because the message built below reads
                    // its numbers back from this LiveData.
                    diamondsViewModel.selectedDiamondLiveData.value = this.adapter.data[position]
                    // The tip dialog is built once and kept in binding2; its callback and cancel
                    // text are set only then, and later clicks just update the message and show it
                    // again.
                    if (binding2 == null) {
                        binding2 = BaseTipDialog(requireActivity(), -1)
                        binding2?.let {
                            it.callback = LantaRenDiamondsCallback(this)
                            it.setCancelText(getString(R.string.lantaren_text_diamonds_redeem_coins))
                        }
                    }

                    // Highlight the diamond and gold amounts inside the tip text
                    val sourceText = getString(R.string.lantaren_text_diamonds_redeem_gold_tip)
                    // The tip string is filled with diamondNum first and goldNum second.
                    val fullText = String.format(
                        sourceText,
                        this@apply.diamondsViewModel.selectedDiamondLiveData.value?.diamondNum,
                        this@apply.diamondsViewModel.selectedDiamondLiveData.value?.goldNum
                    )
                    val diamondsStr = this@apply.diamondsViewModel.selectedDiamondLiveData.value?.diamondNum?:""
                    // Each span starts at the first occurrence of its number. With "Redeem 100
                    // diamonds for 100 gold", both lookups return 7, so both spans cover the first
                    // "100". A null number becomes "" here, giving an empty span from 0 to 0.
                    val diamondsStart = fullText.indexOf(diamondsStr)
                    val diamondsEnd = diamondsStart + (this@apply.diamondsViewModel.selectedDiamondLiveData.value?.diamondNum?:"").length
                    val goldStr = this@apply.diamondsViewModel.selectedDiamondLiveData.value?.goldNum?:""
                    val goldStart = fullText.indexOf(goldStr)
                    val goldEnd = goldStart + (this@apply.diamondsViewModel.selectedDiamondLiveData.value?.goldNum?:"").length

                    val spannableStringBuilder = SpannableStringBuilder(fullText)
                    val colorT = resources.getColor(R.color.theme_color)
                    // Both spans use the theme color, and INCLUSIVE_INCLUSIVE lets either span
                    // grow if text is inserted at its edges.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(colorT),
                        diamondsStart,
                        diamondsEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val colorGold = resources.getColor(R.color.theme_color)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(colorGold),
                        goldStart,
                        goldEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    binding2?.setMessage(spannableStringBuilder)
                    binding2?.show()
                }
            }

            4->{
                (hostFragment as LantaRenEmoticonsFragment).apply {
                    // Nothing happens while the fragment's dialog is null. Otherwise the tapped
                    // emoji becomes the shown emoticon, and it is sent through the repository only
                    // when it has an id.
                    dialog?.apply {
                        val item = emoticonsList[position] as EmojiListVO
                        setEmoticons(item)
                        item.id?.let {
                            getRepo().sendEmoticon(it)
                        }
                    }
                }
            }

            5->{
                (hostFragment as LantaRenPKRedBlueRakingFragment).apply {
                    // A null item does nothing. Only a "NO" mysticState opens that user's profile;
                    // any other state leaves the click without effect.
                    val entity = this.adapter.getItem(position) as PkDevoteRankListResponse?
                    entity?.let {
                        if (it.mysticState=="NO"){
                            AppRouter.navigateWithString(
                                "/module_main/activity/otherUserIfo",
                                "userId",
                                it.userId
                            )
                        }
                    }
                }
            }

            // Same rule as the red-blue ranking: only users whose mysticState is "NO" open a
            // profile.
            6 -> {
                (hostFragment as LantaRenPKRedRankingFragment).apply {
                    val entity = this.adapter.getItem(position) as PkDevoteRankListResponse?
                    entity?.let {
                        if (it.mysticState=="NO"){
                            AppRouter.navigateWithString("/module_main/activity/otherUserIfo","userId",it.userId)
                        }
                    }
                }
            }

            else -> {
                (hostFragment as LantaRenTopBarFragment).apply {
                    // A new dialog instance is created on every click and shown on
                    // parentFragmentManager under a fixed tag.
                    val dialog = LantaRenMembersDialog()
                    dialog.show(parentFragmentManager, "LantaRenMembersDialog")
                }
            }
        }
    }

}
