/*
 * Shows game voice rooms in a two-column grid fed by a view model shared across the activity.
 * loadData registers an observer on gameList, wires load-more and item clicks, then requests the
 * list for gameType. Each emission ends the pull-to-refresh, sets the load-more state from
 * hasNext, and either replaces or appends the rooms. Refresh, load-more and item clicks go to
 * MainVoiceGameListener instances holding this fragment.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as BindingContract
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.MainVoiceGameListAdapter
import com.lantaren.ui.viewmodel.MainVoiceGameViewModel
import app.lantaren.binding.DualRefreshBinding

/**
 * 游戏语音房列表
 */
class MainVoiceGameFragment : BaseFragment<ViewBinding>() {

    /**游戏语音房列表适配器*/
    private val gameListAdapter = MainVoiceGameListAdapter()
    /**
     * Exposes the same adapter instance to code in this module, such as the listeners built with
     * this fragment.
     */
    internal val gameAdapter: MainVoiceGameListAdapter get() = gameListAdapter

    /** Item offset of the next page to load. */
    var page = 0

    /**游戏类型*/
    var gameType = 0

    /**
     * activityViewModels scopes the view model to the host activity, so every fragment there using
     * it observes the same gameList.
     */
    val viewModel by activityViewModels<MainVoiceGameViewModel>()


    override fun loadData() {

        viewModel.gameList.observe(this) {

            (binding as DualRefreshBinding).secondRefreshLayout.finishRefresh(true)

            // A null emission or a missing flag counts as no next page, which ends load-more.
            val hasNext=it?.hasNext == true

            if (hasNext) {

                gameListAdapter.loadMoreComplete()

            } else {

                gameListAdapter.loadMoreEnd()

            }

            //缺省图
            if (gameListAdapter.emptyView == null) {

                gameListAdapter.setEmptyView((binding as DualRefreshBinding).recyclerView, R.layout.lantaren_empty_no_list)

            }

            // gameType 0 replaces the whole list on every emission; any other type appends, so a
            // first emission of 10 rooms followed by a second of 10 leaves 20.
            if(gameType==0){

                gameListAdapter.setNewData(it?.recommendRoomVOList)

            }else{

                it?.let {
                    it.recommendRoomVOList?.let {
                        gameListAdapter.addData(it)
                    }
                }

            }

        }

        gameListAdapter.setOnLoadMoreListener(MainVoiceGameListener(this), (binding as DualRefreshBinding).recyclerView)

        gameListAdapter.onItemClickListener=MainVoiceGameListener(this)

        viewModel.getGameList(gameType)

    }

    override fun initViews() {

        (binding as DualRefreshBinding).recyclerView.layoutManager=GridLayoutManager(requireContext(),2)

        (binding as DualRefreshBinding).recyclerView.adapter=gameListAdapter

    }

    override fun initListeners() {

        (binding as DualRefreshBinding).secondRefreshLayout.setOnRefreshListener(MainVoiceGameListener(this))

    }

    /**
     * 加载布局并绑定控件，缺少列表控件时抛出异常
     */
    override fun inflateBinding(inflater: LayoutInflater): BindingContract {
        val view = inflater.inflate(R.layout.lantaren_fragment_game, null, false)
        val refreshLayout = view as SmartRefreshLayout
        val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_game_voice_room) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.rv_game_voice_room)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root is itself the SmartRefreshLayout, so both refresh slots of the binding point at
        // the same view.
        return DualRefreshBinding(recyclerView, refreshLayout, refreshLayout)
    }

}
