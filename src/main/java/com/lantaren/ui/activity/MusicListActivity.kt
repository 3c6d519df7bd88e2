/*
 * Shows the user's music entries from a view model in a decorated RecyclerView, and routes taps on
 * a row either to delete or to send that entry. The view model's musicList LiveData feeds the
 * adapter, and an empty-state view is added the first time an empty or null list arrives. Tapping
 * the binding's titleText starts a permission request whose result goes to a callback wrapping the
 * same view model. The screen and row bindings are built by hand, and each fails fast, naming the
 * first required child view it cannot find.
 */
package com.lantaren.ui.activity

import app.decoration.RoundedDividerItemDecoration
import draterel.PermissionRequester
import model.Music
import permissionlist.Permission
import app.binding.EmptyStateBinding
import app.callbacks.TaggedCallback
import app.lantaren.binding.VoiceBackTitleBinding as HeaderPanel
import app.lantaren.binding.ListPanelBinding2
import voicebinding.MusicItemBinding
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.DisplayUtils
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.click
import com.example.common.widget.MarqueeTextView
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.MusicListSaveCallback
import com.lantaren.ui.viewmodel.MusicListViewModel
import androidx.viewbinding.ViewBindings

/**
 * Registers the activity with ARouter under this path, so other modules can open it by path
 * string.
 */
@Route(path = "/module_lantaren/activity/music_list")
class MusicListActivity: BaseActivity<ListPanelBinding2>() {

    /**
     * The viewModels() delegate creates the view model lazily on first access and scopes it to
     * this activity, so it outlives configuration changes.
     */
    val viewModel: MusicListViewModel by viewModels()

    /**
     * One adapter instance is shared by initViews, which attaches and fills it, and initListeners,
     * which handles its child clicks.
     */
    @JvmField val adapter = MusicListAdapter()

    // Binds the required child views; a missing one fails with its resource name.
    override fun inflateBinding(inflater: LayoutInflater): ListPanelBinding2 {
        val view = inflater.inflate(R.layout.lantaren_activity_music_list, null, false)
        // missingId is advanced before each lookup, so the error names the first absent view; if
        // the header and upload view exist but rv_music_list does not, the message names
        // rv_music_list.
        var missingId = R.id.include_agency_diamond_earnings_title
        val headerView = ViewBindings.findChildViewById(view, R.id.include_agency_diamond_earnings_title) as View?
        if (headerView != null) {
            val header = HeaderPanel.bind(headerView)
            missingId = R.id.iv_upload_music
            val uploadView = ViewBindings.findChildViewById(view, R.id.iv_upload_music) as TextView?
            if (uploadView != null) {
                missingId = R.id.rv_music_list
                val listView = ViewBindings.findChildViewById(view, R.id.rv_music_list) as RecyclerView?
                if (listView != null) {
                    // The layout root is cast to ConstraintLayout, so a different root type fails
                    // here with a ClassCastException.
                    return ListPanelBinding2(view as ConstraintLayout, header, uploadView, listView)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadData() {
        viewModel.loadMusicList()
    }

    /**
     * The initial load and any later reload both go through loadData, which asks the view model to
     * fetch the list again.
     */
    override fun initData() = loadData()

    override fun initViews() {
        binding.header.titleView.setText(R.string.lantaren_text_add_music_title)
        binding.listView.layoutManager = LinearLayoutManager(this)
        // The dp sizes are converted to pixels for the current screen density before the
        // decoration receives them.
        binding.listView.addItemDecoration(
            RoundedDividerItemDecoration(
                Color.parseColor("#1F212B"), DisplayUtils.dpToPx(this, 12f),
                DisplayUtils.dpToPx(this, 1f), Color.parseColor("#1AFFFFFF"),
                DisplayUtils.dpToPx(this, 12f),
            )
        )
        binding.listView.adapter = adapter
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active and stop once it is destroyed.
        viewModel.musicList.observe(this) {
            adapter.setList(it)
            if (it == null || it.isEmpty()) {
                // The empty view is created only once; later empty or null lists reuse the one
                // already set.
                if (adapter.emptyLayout == null) {
                    adapter.setEmptyView(
                        EmptyStateBinding.inflateNoList(layoutInflater, null).root
                    )
                }
            }
        }
    }

    override fun initListeners() {
        // The save callback wraps the view model, so a permitted request can pass its result back
        // to the list's data source.
        binding.titleText.click {
            val saveCallback = MusicListSaveCallback(viewModel)
            CommonUtils.setDefaultAdapters(
                PermissionRequester(this@MusicListActivity).buildRequest(
                    Permission.getDefaultArray(3).toList()
                ), TaggedCallback(
                    9, this, saveCallback,
                )
            )
        }
        // The lambda's adapter parameter shadows the activity's adapter field; only taps on ids
        // registered in createBindingHolder reach it.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Music?
            if (item != null) {
                // Taps on any other registered id are ignored, as are rows whose item is null.
                when(view.id) {
                    R.id.iv_delete -> {
                        viewModel.deleteMusic(item)
                    }
                    R.id.rootView -> {
                        viewModel.sendMusic(item)
                    }
                }
            }
        }
    }

    /**
     * A nested rather than inner class, so the adapter keeps no reference to the activity.
     */
    class MusicListAdapter: BaseBindingAdapter<Music, MusicItemBinding>() {

        // The delete icon is required by the layout but not kept in the binding.
        override fun createItemBinding(
            parent: ViewGroup?,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): MusicItemBinding {
            val view = layoutInflater.inflate(R.layout.lantaren_item_music_list, parent, false)
            // The delete icon is only checked for presence here; it is reached later through its
            // id as a click target.
            var missingId = R.id.iv_delete
            if ((ViewBindings.findChildViewById(view, R.id.iv_delete) as ImageView?) != null) {
                missingId = R.id.tv_music_during
                val duringView = ViewBindings.findChildViewById(view, R.id.tv_music_during) as TextView?
                if (duringView != null) {
                    missingId = R.id.tv_music_name
                    val nameView = ViewBindings.findChildViewById(view, R.id.tv_music_name) as MarqueeTextView?
                    if (nameView != null) {
                        return MusicItemBinding(view as ConstraintLayout, duringView, nameView)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun createBindingHolder(
            parent: ViewGroup?,
            viewType: Int
        ): ViewBindingHolder<MusicItemBinding> {
            val holder = super.createBindingHolder(parent, viewType)
            // Registers the delete icon and the row as child click targets, so the item child click
            // listener receives their taps.
            holder.addClickViewId(R.id.iv_delete)
            holder.addClickViewId(R.id.rootView)
            return holder
        }

        override fun convert(helper: ViewBindingHolder<MusicItemBinding>, item: Music?) {
            val itemBinding = helper.binding
            itemBinding.marqueeText.text = item?.musicName
            // Integer division drops the leftover milliseconds, so 185900 ms becomes 185 seconds,
            // and a null item shows 0.
            val duration = item?.let{it.duringMillSecond/1000L}?:0L
            // The formatted elapsed time fills the placeholder of the duration string resource.
            itemBinding.titleText.text = getStringRes(R.string.lantaren_text_music_during).format(TimeFormatUtils.formatElapsed(duration))
        }
    }
}
