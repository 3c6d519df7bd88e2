/*
 * Hosts a centered, full-window dialog fragment whose list content comes from HomeGMViewModel,
 * shared with any other component that reads it from the same activity. createViewBinding
 * validates the layout and onActivityCreated sizes the window. bindData then sets up the blur
 * behind the list, attaches hotGameAdapter and starts observing hotGames. HotGameListAdapter binds
 * one game per row and forwards row taps through itemClickListener, which bindData points at the
 * game match route.
 */
package com.selrevik.module_main.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogHomeGameListBinding
import app.ui.binding.TitleRowBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.BlurHelper
import com.example.common.utils.loadRoundedImage as loadImageWithRadius
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.BlurView2
import com.net.retrofit.bean.HomeGame
import com.alibaba.android.arouter.launcher.ARouter
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel
import androidx.viewbinding.ViewBindings

/**
 * Full-screen dialog listing hot games from the activity-scoped view model. Tapping a row opens
 * the game match screen, and tapping the root closes the dialog.
 */
class HomeGameListDialog : BaseDialogFragment<DialogHomeGameListBinding>() {

    // 与主页共享同一个 HomeGMViewModel（Activity 级别）
    val homeGameViewModel: HomeGMViewModel by activityViewModels()

    /**
     * 弹窗居中显示
     */
    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Dialog and window are reached through safe calls, so when either is null the window keeps
     * whatever size it already had.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 宽高均铺满全屏
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    // 逐个查找布局中必需的子 View，缺失时抛出异常
    override fun createViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): DialogHomeGameListBinding {
        // Passing group with attachToRoot false lets group supply layout params without adding the
        // view to it.
        val view = layoutInflater.inflate(R.layout.dialog_home_game_list, group, false)
        // missingId tracks the view being checked, so the first null lookup reaches the throw
        // naming that ID; tv_hot_game_list is required but not kept in the binding.
        var missingId = R.id.bv_game_list
        val bvGameList = ViewBindings.findChildViewById(view, R.id.bv_game_list) as BlurView2?
        if (bvGameList != null) {
            missingId = R.id.rv_game_list
            val rvGameList = ViewBindings.findChildViewById(view, R.id.rv_game_list) as RecyclerView?
            if (rvGameList != null) {
                missingId = R.id.tv_hot_game_list
                if (ViewBindings.findChildViewById(view, R.id.tv_hot_game_list) as TextView? != null) {
                    // A root that is not a ConstraintLayout makes this cast throw
                    // ClassCastException.
                    return DialogHomeGameListBinding(view as ConstraintLayout, bvGameList, rvGameList)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        // When the activity or its window is gone, the blur setup is skipped but the list is still
        // wired. The blur is given the activity's content view as its parent at radius 20.
        activity?.window?.decorView?.let { decorView ->
            BlurHelper.setupBlur(
                view = mBinding.bvGameList,
                rParentView = decorView.findViewById(android.R.id.content),
                blurRadius = 20f
            )
        }
        // 初始化列表
        mBinding.rvGameList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        // First access here creates the lazy adapter.
        mBinding.rvGameList.adapter = hotGameAdapter

        // 监听热门游戏数据变化，使用与主页相同的 HomeGMViewModel
        homeGameViewModel.hotGames.observe(this) { hotGames ->
            hotGameAdapter.setNewData(hotGames)
        }
        // The tapped game goes to the match screen as a serializable extra under "gameInfo";
        // requireActivity throws if the fragment is no longer attached.
        hotGameAdapter.itemClickListener = {item: HomeGame,_:Int ->
            ARouter.getInstance().build("/module_main/activity/game_match")
                .withSerializable("gameInfo", item)
                .navigation(requireActivity())
        }
        // 点击弹窗空白区域关闭
        mBinding.root.setOnClick {
            // Allowing state loss keeps the dismiss from throwing when the tap lands after the
            // fragment's state was saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * 热门游戏列表 Adapter
     */
    class HotGameListAdapter : BaseBindingAdapter<HomeGame, TitleRowBinding>() {
        /** Receives the tapped game and its position. */
        var itemClickListener: ((HomeGame, Int) -> Unit)? = null

        init {
            // A position with no item, or a listener that is still null, makes the tap do nothing.
            setOnItemClickListener { _, _, position -> getItem(position)?.let { itemClickListener?.invoke(it, position) } }
        }

        // 逐个查找条目布局中必需的子 View，缺失时抛出异常
        override fun inflateBinding(group: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): TitleRowBinding {
            val view = layoutInflater.inflate(R.layout.item_home_hot_game, group, false)
            // Same missingId chain as the dialog's binding: game_number and item_game_icon are
            // only checked, while the cover, the name and the root go into TitleRowBinding.
            var missingId = R.id.game_number
            if (ViewBindings.findChildViewById(view, R.id.game_number) as TextView? != null) {
                missingId = R.id.item_game_icon
                if (ViewBindings.findChildViewById(view, R.id.item_game_icon) as ImageView? != null) {
                    missingId = R.id.iv_hot_game_cover
                    val ivHotGameCover = ViewBindings.findChildViewById(view, R.id.iv_hot_game_cover) as ImageView?
                    if (ivHotGameCover != null) {
                        missingId = R.id.tv_hot_game_name
                        val tvHotGameName = ViewBindings.findChildViewById(view, R.id.tv_hot_game_name) as TextView?
                        if (tvHotGameName != null) {
                            return TitleRowBinding(ivHotGameCover, tvHotGameName, view as ConstraintLayout)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun convert(helper: ViewBindingHolder<TitleRowBinding>, item: HomeGame?) {
            // A null item passes a null thumbnail and a null name through, so the row is still
            // bound with those nulls rather than skipped.
            helper.binding.iconImage.loadImageWithRadius(item?.thumbnail,radius = 14f)
            helper.binding.titleText.text = item?.modeName
        }
    }

    /**
     * Lazy, so it is built on first use in bindData; it is declared after the nested class but
     * only read after construction.
     */
    val hotGameAdapter: HotGameListAdapter by lazy { HotGameListAdapter() }
}
