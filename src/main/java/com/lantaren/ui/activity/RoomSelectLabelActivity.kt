/*
 * Shows a title bar above a list of label tags loaded through the view model, and marks the tag
 * whose id matches the "selectLabelId" intent extra. The binding is built by hand from
 * ViewBindings lookups, and any missing view ends in a NullPointerException. initData reads the
 * extra and requests the tags. initViews connects the RecyclerView to the inner adapter and pushes
 * every emitted tag list into it. The adapter reads selectedLabelId from the activity each time a
 * row is bound, so changing the field only affects rows bound afterwards.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.net.retrofit.bean.LantaRenCreateTag
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.LantaRenSelectLabelViewModel
import app.binding.TextRowBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.RecyclerListBinding
import app.lantaren.binding.RoomLabelItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener

@Route(path = "/module_lantaren/activity/room_select_label")
class RoomSelectLabelActivity : BaseActivity<ViewBinding>() {

    /**
     * Stays null when the extra is absent; a row then matches only if its tag or the tag's id is
     * also null.
     */
    var selectedLabelId: String? = null

    private val viewModel: LantaRenSelectLabelViewModel by viewModels()

    /**
     * An inner class instance, so that convert can read selectedLabelId from this activity.
     */
    val adapter = LabelListAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_room_select_label, null, false)
        // Tracks which view is being looked up so a missing one can be reported by name
        var missingId = R.id.rv_label_list
        // Each lookup runs only after the previous one succeeded, and missingId is updated before
        // each lookup, so the final throw names the first view that was not found.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_label_list)
        if (recyclerView != null) {
            missingId = R.id.title_bar
            val titleBar = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
            if (titleBar != null) {
                // Title bar children are searched inside titleBar with a separate tracker, and
                // their missing name is resolved through titleBar's resources.
                var missingTitleId = R.id.iv_back
                if (ViewBindings.findChildViewById<ImageView>(titleBar, R.id.iv_back) != null) {
                    missingTitleId = R.id.tv_title
                    val titleView = ViewBindings.findChildViewById<TextView>(titleBar, R.id.tv_title)
                    if (titleView != null) {
                        // Both casts assume the layout root and the title bar are
                        // ConstraintLayouts; any other type throws ClassCastException.
                        val titleBinding = TextRowBinding(titleBar as ConstraintLayout, titleView, 0)
                        return RecyclerListBinding(view as ConstraintLayout, recyclerView, titleBinding)
                    }
                }
                val resourceName = titleBar.resources.getResourceName(missingTitleId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        adapter.setItemListener(RoomLabelItemListener(this, 4))
    }

    override fun initData() {
        selectedLabelId = intent.getStringExtra("selectLabelId")
        // The result arrives through viewModel.tags, which initViews observes, not as a return
        // value.
        viewModel.getLantaRenTags()
    }

    override fun initViews() {
        binding<RecyclerListBinding>().listBinding.textView.setText(R.string.lantaren_text_voice_label)
        val linearLayoutManager = LinearLayoutManager(this)
        binding<RecyclerListBinding>().recyclerView.layoutManager = linearLayoutManager
        binding<RecyclerListBinding>().recyclerView.adapter = adapter
        // The observer is bound to this activity's lifecycle, and each emission replaces the
        // adapter's whole list.
        viewModel.tags.observe(this) { tags ->
            adapter.setList(tags)
        }
    }

    inner class LabelListAdapter : BaseBindingAdapter<LantaRenCreateTag, ViewBinding>() {

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): ViewBinding {
            return RoomLabelItemBinding.inflate(layoutInflater, parent)
        }

        /**
         * A row is selected when its tag id equals selectedLabelId; for example "7" and "7" give
         * true, so the root is selected and true is passed to ViewUtils.setGone for the status
         * icon.
         */
        override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenCreateTag?) {
            val viewHolder = holder as ViewBindingHolder<*>
            val tag = item as LantaRenCreateTag?
            var isSelected = false
            if (selectedLabelId == tag?.id) {
                isSelected = true
            }
            // This cast holds because inflateBinding only ever returns a RoomLabelItemBinding.
            val b = viewHolder.binding as RoomLabelItemBinding
            b.root.isSelected = isSelected
            ViewUtils.setGone(b.ivSelectStatus, isSelected)
            b.labelName.text = tag?.tagName
        }

        /**
         * Exposes the inherited setOnItemClickListener so the activity can register its row
         * listener in initListeners.
         */
        fun setItemListener(listener: OnItemClickListener) = setOnItemClickListener(listener)
    }

}
