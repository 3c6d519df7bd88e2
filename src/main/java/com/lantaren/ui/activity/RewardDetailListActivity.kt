/*
 * Shows the reward records for one room, whose id arrives as the "roomId" intent extra. The
 * binding is built by hand: both the recycler view and the title bar must be present, or inflation
 * throws. initViews attaches a vertical linear layout manager and the adapter. initData asks the
 * view model for the room's rewards and observes its list. A null or non-empty list is passed to
 * the adapter, while an empty list only installs an empty view, once.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.lantaren.binding.ActRewardDetailItemBinding
import app.lantaren.binding.RecordListBinding
import app.lantaren.binding.VoiceBackTitleBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DateFormatter
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.RewardDetailListViewModel
import app.binding.EmptyViewBinding
import app.model.RewardDetailResponse

@Route(path = "/module_lantaren/activity/reward_details")
class RewardDetailListActivity : BaseActivity<RecordListBinding>() {
    /**
     * Assigned in initData; if the extra is absent or empty the activity finishes and this stays
     * unset, so reading it afterwards throws.
     */
    lateinit var roomId: String
    private val viewModel: RewardDetailListViewModel by viewModels();
    private val adapter = RewardDetailAdapter();

    override fun inflateBinding(layoutInflater: LayoutInflater): RecordListBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_activity_reward_detail_list, null, false);
        // Tracks the view currently being looked up so the exception names the first one missing;
        // for example, if the recycler view is found but the title bar is not, the message names
        // title_bar.
        var missingId = R.id.rv_reward_detail;
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_reward_detail);
        if (recyclerView != null) {
            missingId = R.id.title_bar;
            val titleBar = ViewBindings.findChildViewById<View>(view, R.id.title_bar);
            if (titleBar != null) {
                return RecordListBinding(
                    view as ConstraintLayout,
                    recyclerView,
                    VoiceBackTitleBinding.bind(titleBar)
                );
            }
        }
        val resourceName = view.resources.getResourceName(missingId);
        throw NullPointerException("Missing required view with ID: $resourceName");
    }

    override fun initData() {
        // Returning here skips both the request and the observer, so a finishing activity never
        // starts loading.
        roomId = intent.getStringExtra("roomId")?.takeIf { it.isNotEmpty() } ?: return finish()
        viewModel.requestRewardList(roomId);
        viewModel.rewardList.observe(this) {
            // An empty non-null list does not reach setList, so the adapter's data is not replaced
            // here. The null check stops repeated empty results from inflating another empty view.
            if (it != null && it.isEmpty()) {
                if (adapter.emptyView == null) {
                    adapter.emptyView = EmptyViewBinding.inflate(
                        layoutInflater,
                        binding.recyclerView
                    ).rootView;
                }

            } else adapter.setList(it)

        }
    }

    override fun initViews() {
        binding.headerBinding.titleView.setText(R.string.lantaren_text_reward_detail)
        binding.recyclerView.layoutManager = LinearLayoutManager(this);
        binding.recyclerView.adapter = adapter;

    }

    override fun initListeners() {
        ViewClickUtils.setClickListener(binding.headerBinding.backButton) {
            finish();
        }
    }


    class RewardDetailAdapter : BaseBindingAdapter<RewardDetailResponse, ViewBinding>() {
        override fun inflateBinding(
            viewGroup: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): ViewBinding {
            return ActRewardDetailItemBinding.inflate(layoutInflater, viewGroup);
        }


        override fun convert(
            helper: ViewBindingHolder<ViewBinding>,
            item: RewardDetailResponse?
        ) {
            // The cast holds because inflateBinding returns this binding type for every view type.
            val binding = helper.binding as ActRewardDetailItemBinding;
            binding.let {
                it.rewardNameText.text = item?.name;
                // Date on the first line, time on the second
                item?.rewardTime?.let { time ->
                    it.dateText.text = DateFormatter.getInstance().formatDate(time.toLong()) + "\n" +
                            DateFormatter.getInstance().formatTime(time.toLong());
                }
            }
        }
    }


}
