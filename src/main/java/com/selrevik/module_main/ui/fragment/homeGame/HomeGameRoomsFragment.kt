/*
 * Shows a two-column grid of recommended game rooms, using a ViewModel shared with the host
 * activity, with pull-to-refresh, load-more paging and a row of game-type radio buttons. Each
 * write to selectedMicType resets page to 0 and requests a list. The gamesRecommend observer then
 * either replaces the adapter data on page 0, showing an empty view when nothing arrived, or
 * appends to it, and marks load-more as complete or ended from hasNext. Refresh, load-more,
 * item-click and tab-change events go to RoomsListener and GameTypeCheckListener objects built
 * with this fragment. Both layouts are inflated by hand, and a missing child throws with the
 * resource name of the first one not found.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.country.FlagResolver
import app.model.GamesRecommendListBean
import app.ui.binding.MemberHeaderBinding
import app.ui.binding.RefreshListBinding
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.RoomHomeListOnlineMemberView
import com.example.common.widget.imageView.AspectRatioImageView
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel
import androidx.viewbinding.ViewBindings

class HomeGameRoomsFragment : BaseFragment<RefreshListBinding>() {
    /**
     * Page index read by the observers below: a filter change sets it to 0, and results replace
     * the list only while it is 0 and are appended otherwise. It is public and mutable, so code
     * outside this class can change it.
     */
    var page = 0
    /**
     * activityViewModels scopes the ViewModel to the host activity, so every fragment of that
     * activity shares the same filter, loading flag and results.
     */
    val viewModel by activityViewModels<HomeGMViewModel>()

    override fun loadData() {

        // When the flag turns true, the "all" tab is checked, the filter is reset to ALL (which
        // reloads page 0 through the observer below) and the flag is set back to false. That write
        // calls this observer again with false, which does nothing, so the reset runs once for
        // each true value.
        gameViewModel().isLoading.observe(this) {
            if (it == true) {
                binding.tabGroup.check(R.id.rb_game_type_all)
                gameViewModel().selectedMicType.value = HomeGMViewModel.HotGmeMicType.ALL
                gameViewModel().isLoading.value = false
            }
        }

        // LiveData delivers every set, even of an unchanged value, so each write restarts paging.
        // Only the page is passed on, not the new filter value.
        gameViewModel().selectedMicType.observe(this) {
            page = 0
            gameViewModel().getGamesRecommendList(page)

        }
        // The refresh indicator is finished on every result, whether it belongs to the first page
        // or a later one.
        gameViewModel().gamesRecommend.observe(this) {
            binding.refreshLayout.finishRefresh(true)
            if (page == 0) {
                roomAdapter().setNewData(it?.recommendGameRoomVOList)
                // The data is checked after replacement, so a null or empty first page both end
                // with the empty view.
                if (roomAdapter().data.isEmpty()) {
                    roomAdapter().setEmptyView(R.layout.view_empty, binding.list)
                }
            } else {
                // On later pages, a null result or null list appends nothing, but the load-more
                // state below is still updated.
                it?.recommendGameRoomVOList?.let { it1 -> roomAdapter().addData(it1) }
            }
            // A null result or a hasNext that is false or null counts as the last page. For
            // example, a page-2 result with hasNext=false calls loadMoreEnd.
            if (it?.hasNext == true) {
                roomAdapter().loadMoreComplete()
            } else {
                roomAdapter().loadMoreEnd()
            }
        }

        // This set comes after all three observers are registered, so the first page-0 request is
        // handled by them once the fragment's lifecycle is active.
        gameViewModel().selectedMicType.value = HomeGMViewModel.HotGmeMicType.ALL

    }

    fun gameViewModel(): HomeGMViewModel {
        return viewModel
    }

    override fun initViews() {

        // The span count of 2 gives two room cards per row.
        binding.list.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.list.adapter = roomAdapter()

    }

    /**
     * The lazy delegate builds the adapter on first use, so initViews, initListeners and the
     * observers all work on the same instance through roomAdapter().
     */
    private val homeGameAdapter by lazy { HomeGameRoomAdapter() }

    override fun initListeners() {
        // Each registration builds its own RoomsListener, so the refresh, load-more and click
        // handlers are separate objects that share only this fragment.
        binding.refreshLayout.setOnRefreshListener(RoomsListener(this@HomeGameRoomsFragment))
        roomAdapter().setOnLoadMoreListener(RoomsListener(this@HomeGameRoomsFragment), binding.list)
        roomAdapter().setOnItemClickListener(RoomsListener(this@HomeGameRoomsFragment))
        binding.tabGroup.setOnCheckedChangeListener(GameTypeCheckListener(this@HomeGameRoomsFragment))
    }

    fun roomAdapter(): HomeGameRoomAdapter {
        return homeGameAdapter
    }

    override fun inflateBinding(inflater: LayoutInflater): RefreshListBinding {
        // It is inflated with no parent and not attached, so the container that later receives
        // this view supplies its layout params.
        val view = inflater.inflate(R.layout.module_main_fragment_game_room, null, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.rb_game_type_all
        // The seven radio buttons and the scroll view are only checked for presence. Only the
        // root, the radio group, the list and the refresh layout are passed into the binding.
        if (ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_game_type_all) != null) {
            missingId = R.id.rb_game_type_carrom
            if (ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_game_type_carrom) != null) {
                missingId = R.id.rb_game_type_eighiball
                if (ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_game_type_eighiball) != null) {
                    missingId = R.id.rb_game_type_jackaroo
                    if (ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_game_type_jackaroo) != null) {
                        missingId = R.id.rb_game_type_ludo
                        if (ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_game_type_ludo) != null) {
                            missingId = R.id.rb_game_type_moneyopoly
                            if (ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_game_type_moneyopoly) != null) {
                                missingId = R.id.rb_game_type_monsters
                                if (ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_game_type_monsters) != null) {
                                    missingId = R.id.rg_game_type
                                    val tabGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.rg_game_type)
                                    if (tabGroup != null) {
                                        missingId = R.id.rv_game_room_list
                                        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_game_room_list)
                                        if (list != null) {
                                            missingId = R.id.srl_game_room_list
                                            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.srl_game_room_list)
                                            if (refreshLayout != null) {
                                                missingId = R.id.sv_game_room_type
                                                if (ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.sv_game_room_type) != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with a different root type fails here with a
                                                    // ClassCastException.
                                                    return RefreshListBinding(view as ConstraintLayout, tabGroup, list, refreshLayout)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the lookup that failed. For example, if the RecyclerView is
        // absent it is still rv_game_room_list, and the message names that entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Binds nullable GamesRecommendListBean items to room cards. Its inflateBinding either returns
     * a MemberHeaderBinding or throws, which is what the cast in convert depends on.
     */
    class HomeGameRoomAdapter :  BaseBindingAdapter<GamesRecommendListBean?, ViewBinding>() {

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): ViewBinding {
            // It is inflated against the parent for correct layout params but not attached,
            // because RecyclerView adds item views itself.
            val view = layoutInflater.inflate(R.layout.item_home_game_rooms, parent, false)
            // Each required child is looked up in turn; the first missing one is reported
            var missingId = R.id.cl_online
            val onlineLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_online)
            if (onlineLayout != null) {
                missingId = R.id.iv_game_room_lock
                val lockImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_game_room_lock)
                if (lockImage != null) {
                    missingId = R.id.iv_game_room_logo
                    val logoImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_game_room_logo)
                    if (logoImage != null) {
                        missingId = R.id.iv_game_rooms_country
                        val countryImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_game_rooms_country)
                        if (countryImage != null) {
                            missingId = R.id.iv_game_rooms_cover
                            val coverImage = ViewBindings.findChildViewById<AspectRatioImageView>(view, R.id.iv_game_rooms_cover)
                            if (coverImage != null) {
                                missingId = R.id.iv_online_count
                                val onlineCountImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_online_count)
                                if (onlineCountImage != null) {
                                    missingId = R.id.online_member_view
                                    val onlineMemberView = ViewBindings.findChildViewById<RoomHomeListOnlineMemberView>(view, R.id.online_member_view)
                                    if (onlineMemberView != null) {
                                        missingId = R.id.tv_game_rooms_state
                                        val stateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_game_rooms_state)
                                        if (stateText != null) {
                                            missingId = R.id.tv_home_game_rooms_name
                                            val roomNameText = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_home_game_rooms_name)
                                            if (roomNameText != null) {
                                                missingId = R.id.tv_online_number
                                                val onlineNumberText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_online_number)
                                                if (onlineNumberText != null) {
                                                    // All ten children are kept in the binding, and the
                                                    // root is cast to ConstraintLayout the same way as
                                                    // in the fragment.
                                                    return MemberHeaderBinding(
                                                        view as ConstraintLayout, onlineLayout,
                                                        lockImage, logoImage, countryImage, coverImage, onlineCountImage,
                                                        onlineMemberView, stateText, roomNameText, onlineNumberText
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The ID of the first child found missing is turned into its resource name for the
            // exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun convert(helper: ViewBindingHolder<ViewBinding>, item: GamesRecommendListBean?) {
            val bind = helper.binding as MemberHeaderBinding
            val bean = item
            // A null bean or icon passes resource 0, which leaves the ImageView with no drawable.
            bind.micImage.setImageResource(bean?.micModelIcon ?: 0)
            // The cover is loaded with a corner radius of 12.
            bind.avatarImage.loadRoundedImage(bean?.cover, 12f)

            val memberLayout = bind.memberLayout
            val countText = bind.countText

            val cardImage = bind.cardImage

            // Holders are reused by RecyclerView, so both branches set all three views. Otherwise
            // a card could keep the visibility left over from a previous item.
            if (bean?.isLocked == true) {
                memberLayout.isVisible = false
                countText.isVisible = false
                cardImage.isVisible = true

            } else {
                memberLayout.isVisible = true
                countText.isVisible = true
                cardImage.isVisible = false
            }

            // The selected state and the text below both follow isWaiting, and a null bean or flag
            // counts as not waiting.
            countText.isSelected = bean?.isWaiting == true

            countText.text = getStringRes(if (bean?.isWaiting == true) R.string.text_game_rooms_state_waiting else R.string.text_game_rooms_state_ing)

            // The same fixed icon is set on every card, whatever the item holds.
            bind.hostImage.loadResourceImageNullable(R.mipmap.icon_game_line)

            bind.rankText.text = bean?.onlineNum
            bind.onlineMemberView.setMemberList(bean?.onlineUserAvatar)

            bind.nameText.text = bean?.name

            val cameraImage = bind.cameraImage
            // A null region is passed to FlagResolver as an empty string through orEmpty, so the
            // lookup always gets a non-null value.
            val flagId =
                FlagResolver.getFlagId(cameraImage.context, bean?.region.orEmpty())

            // The flag image is loaded with a corner radius of 4.
            cameraImage.loadRoundedResourceImageDefault(flagId, 4f)

        }
    }
}
