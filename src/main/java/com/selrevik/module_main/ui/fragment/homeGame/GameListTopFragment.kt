/*
 * Shows hot games from an activity-scoped view model in a three-column grid, with a "more games"
 * tile always at the end. Once loadData starts the fetch, the hotGames observer copies the list
 * and caps it at twelve entries. It then rebuilds the adapter through updateUI and enables
 * load-more only when entries are still hidden. Load-more reveals the rest at once and turns
 * itself off. Pull-to-refresh fetches again, and the observer re-applies the cap. One item layout
 * serves both item kinds, and the decoration spreads the gaps evenly across columns.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshPairBinding
import app.ui.binding.ShadowTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DisplayUtils
import com.example.common.utils.loadImageWithPlaceholder
import com.example.common.utils.loadResourceImage
import com.example.common.widget.GradientShadowTV
import com.example.common.widget.GradientShadowTextView
import com.net.retrofit.bean.HomeGame
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

/**
 * 功能：首页游戏列表
 */
class GameListTopFragment : BaseFragment<RefreshPairBinding>() {

    /**
     * Scoped to the activity, so the fetched list is shared with that activity's other fragments
     * and outlives this fragment's view.
     */
    val gameViewModel by activityViewModels<HomeGMViewModel>()

    /**
     * games is this fragment's own snapshot of the last emission; visibleCount is how many of its
     * entries are shown, counted from the start.
     */
    var games: List<HomeGame> = emptyList()
    var visibleCount = INITIAL_OFFSET

    override fun loadData() {
        // Passes no callback here; only the refresh path needs to know when the fetch finishes.
        gameViewModel.getHotGamesInfo(null) // 拉取游戏数据
    }

    /**
     * Created on first access, so every initViews call on this fragment instance reuses the same
     * adapter.
     */
    val hotGameAdapter by lazy { HotGameAdapter() }
    override fun initViews() = with(binding<RefreshPairBinding>()) {
        listView.layoutManager =
            GridLayoutManager(requireContext(), 3)
        listView.adapter = hotGameAdapter
        val spacing = DisplayUtils.dpToPx(requireContext(), 8f) // 格子间隙
        val topSpacing = DisplayUtils.dpToPx(requireContext(), 10f) //格子的上边距间隙
        listView.addItemDecoration(GridSpacingDecoration(3, spacing, topSpacing))
        hotGameAdapter.setEmptyView(
            R.layout.view_empty,
            binding<RefreshPairBinding>().listView
        )
        // Runs before any data arrives so the grid already holds the footer tile; visibleCount is
        // still INITIAL_OFFSET, so no games are shown.
        updateUI()
    }

    override fun initListeners() {
        // getItem returns Any?, so a null or any other type matches neither branch and the click
        // is ignored.
        hotGameAdapter.setOnItemClickListener { adapter, view, position ->
            when (hotGameAdapter.getItem(position)) {
                is ListItem.Game -> {
                    // A game opens its quick match, through the list's item listener.
                    GameListTopListener(this).onItemClick(adapter, view, position)
                }

                // The footer tile only shows a toast; it does not change the list.
                ListItem.FooterItem -> {
                    AppHelpers.showToast("跳转游戏列表")
                }
            }
        }
        // Finishing the refresh does not reset the grid itself; that happens when hotGames emits
        // again and the observer re-caps visibleCount.
        binding<RefreshPairBinding>().loadMoreLayout.setOnRefreshListener {
            // 重新拉取数据，完成后结束刷新状态
            gameViewModel.getHotGamesInfo {
                // The fetch can finish after the view is destroyed, and binding is only used
                // while a view exists.
                if (view != null) {
                    binding<RefreshPairBinding>().loadMoreLayout.finishRefresh(true)
                }
            }
        }
        binding<RefreshPairBinding>().loadMoreLayout
            .setOnLoadMoreListener {
                // Shows everything in one step, for example 12 of 20 games become 20. Load-more is
                // then disabled, because there is no further page to fetch.
                visibleCount = games.size
                updateUI()
                binding<RefreshPairBinding>().loadMoreLayout.finishLoadMore()
                binding<RefreshPairBinding>().loadMoreLayout.setEnableLoadMore(false)
            }
    }

    /**
     * Rebuilds the whole list on every call. take clamps to the list size, so with 5 games and
     * visibleCount 12 the adapter gets 5 game items plus the footer, 6 items in all.
     */
    fun updateUI() {
        val list = mutableListOf<Any?>()
        games
            .take(visibleCount)
            .forEach { game ->
                list.add(ListItem.Game(game))
            }
        list.add(ListItem.FooterItem)
        hotGameAdapter.setNewData(list)
    }

    override fun inflateBinding(inflater: LayoutInflater): RefreshPairBinding {
        // Inflated without a parent. The root must be a SmartRefreshLayout, and the cast fails
        // otherwise.
        val view = inflater.inflate(R.layout.module_main_fragment_main_top_game_list, null, false)
        val layout = view as SmartRefreshLayout
        // A missing rv_game fails at view creation, and the exception names the resource instead
        // of giving a bare null.
        val listView = ViewBindings.findChildViewById(view, R.id.rv_game) as RecyclerView?
        if (listView == null) {
            val resourceName = view.resources.getResourceName(R.id.rv_game)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root layout fills both remaining binding slots, so refresh and load-more act on the
        // same SmartRefreshLayout.
        return RefreshPairBinding(listView, layout, layout)
    }

    override fun observeViewLifecycle(lifecycleOwner: LifecycleOwner) {
        gameViewModel.hotGames.observe(lifecycleOwner
        ) {
            // A null emission becomes an empty list. The grid then shows only the footer, and
            // load-more is disabled.
            games = ArrayList(it ?: emptyList())
            // With 30 games, 12 are shown and load-more is enabled. With 8 games, all 8 are shown
            // and load-more stays off.
            visibleCount = minOf(
                12,
                games.size
            )
            updateUI()
            binding<RefreshPairBinding>().loadMoreLayout.setEnableLoadMore(visibleCount < games.size)
        }
    }

    /**
     * Both item kinds use one layout and one view type. A cell is told apart only by which child
     * views convert makes visible.
     */
    class HotGameAdapter :
        BaseBindingAdapter<Any?, ShadowTextBinding>() {
        override fun convert(holder: RecyclerViewHolder<ShadowTextBinding>, item: Any?) {
            val hold = holder as ViewBindingHolder
            // Items must be ListItem instances, and anything else throws ClassCastException here.
            val itemXX = item as ListItem
            val binding = hold.binding as ShadowTextBinding
            when (itemXX) {
                is ListItem.Game -> {
                    // Holders are recycled between game cells and the footer, so each branch sets
                    // all four visibilities. Otherwise the footer's state would leak into a reused
                    // game cell.
                    binding.infoLayout.isVisible = true
                    binding.shadowText.isVisible = true
                    binding.shadowTv.isVisible = false
                    binding.shadowTextSecond.isVisible = false
                    // A null number or modeName is shown as empty text rather than "null".
                    binding.titleText.text = itemXX.game.number ?: ""
                    binding.shadowText.text = itemXX.game.modeName ?: ""
                    // The same default drawable is passed for both image slots after the
                    // thumbnail.
                    binding.iconImage.loadImageWithPlaceholder(
                        itemXX.game.thumbnail,
                        R.mipmap.ic_hot_game_default,
                        R.mipmap.ic_hot_game_default
                    )
                }

                ListItem.FooterItem -> {
                    binding.infoLayout.isVisible = false
                    binding.shadowText.isVisible = false
                    binding.shadowTv.isVisible = true
                    binding.shadowTextSecond.isVisible = true
                    // The footer's texts are not set here, so whatever the layout defines is what
                    // appears.
                    binding.iconImage.loadResourceImage(R.mipmap.ic_more_games)
                }
            }
        }

        override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ShadowTextBinding {
            val view = inflater.inflate(R.layout.module_main_item_home_top_game, parent, false)
            // 记录第一个缺失的子 View，用于报错
            var missingId = R.id.game_number
            val gameNumber = ViewBindings.findChildViewById(view, R.id.game_number) as TextView?
            if (gameNumber != null) {
                missingId = R.id.game_number_container
                val numberContainer = ViewBindings.findChildViewById(view, R.id.game_number_container) as LinearLayout?
                if (numberContainer != null) {
                    missingId = R.id.item_game_icon
                    val gameIcon = ViewBindings.findChildViewById(view, R.id.item_game_icon) as ImageView?
                    if (gameIcon != null) {
                        missingId = R.id.tv_hot_game_name
                        val hotGameName = ViewBindings.findChildViewById(view, R.id.tv_hot_game_name) as GradientShadowTextView?
                        if (hotGameName != null) {
                            missingId = R.id.tv_more_games
                            val moreGames = ViewBindings.findChildViewById(view, R.id.tv_more_games) as GradientShadowTV?
                            if (moreGames != null) {
                                missingId = R.id.tv_more_games_name
                                val moreGamesName = ViewBindings.findChildViewById(view, R.id.tv_more_games_name) as GradientShadowTextView?
                                if (moreGamesName != null) {
                                    return ShadowTextBinding(
                                        view as ConstraintLayout,
                                        gameNumber,
                                        numberContainer,
                                        gameIcon,
                                        hotGameName,
                                        moreGames,
                                        moreGamesName
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    // 自定义ItemDecoration
    class GridSpacingDecoration(
        private val spanCount: Int,
        private val spacing: Int, // 水平间隙
        private val topSpacing: Int // 顶部额外间隙
    ) : RecyclerView.ItemDecoration() {

        /**
         * Splits the spacing so every gap between neighbours is equal and the outer edges get
         * none. With spacing 24 and 3 columns, column 0 gets 0/16, column 1 gets 8/8 and column 2
         * gets 16/0; 16+8 and 8+16 both make 24.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // A view with no adapter position keeps the offsets it was given.
            if (position == RecyclerView.NO_POSITION) return

            // This depends on every item taking one cell. No span size lookup is set, so the
            // footer also counts as a single cell.
            val column = position % spanCount // 列索引 (0~2)

            // 计算当前列的左右间隙 (等分总间隙)
            val left = column * spacing / spanCount
            val right = spacing - (column + 1) * spacing / spanCount

            //兼容 RTL
            if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL) {
                outRect.left = right
                outRect.right = left
            } else {
                outRect.left = left
                outRect.right = right
            }

            // 设置顶部间隙 (第一行除外)
            if (position >= spanCount) { // 非首行
                outRect.top = topSpacing
            }
        }
    }

    /**
     * These are the two kinds of cell the adapter list may hold: a game, or the single footer tile
     * that is always placed last.
     */
    sealed class ListItem {
        data class Game(val game: HomeGame) : ListItem()
        object FooterItem : ListItem()
    }

    companion object {
        /**
         * Zero means no games are shown before the first emission, only the footer.
         */
        const val INITIAL_OFFSET = 0
    }
}
