/*
 * Shows a bottom dialog that lists selectable PK durations in a three-column grid and wires its
 * buttons to click listeners. A hand-written Lazy creates the view model in the fragment's
 * ViewModelStore and mirrors the activity's service binder into it. bindData asks the view model
 * for duration info; on each list emission it marks the first entry chosen, stores it in
 * selectedItem and hands the list to the adapter. createViewBinding checks the required child
 * views one by one and throws with the resource name of the first missing one.
 */
package com.lantaren.ui.dialog.pk

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.PkDurationResponse
import androidx.viewbinding.ViewBinding as LayoutBinding
import dialogbinding.VoiceRoomPkStartBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.official.NavigationClickListener
import com.example.common.widget.GradientShadowTV
import com.example.common.widget.GradientShadowTextView
import com.example.common.widget.NavigationBarHeightView
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.LantaRenPkReadTimeAdapter
import com.lantaren.ui.viewmodel.pk.LantaRenPkStartViewModel
import com.lantaren.ui.dialog.pk.PkStartDialogClickListener as PkStartClickListener
import androidx.viewbinding.ViewBindings

class LantaRenPkStartDialog : BaseDialogFragment<LayoutBinding>() {

    // Creates the view model on first access and feeds it the room service binder of the activity
    val viewModelDelegate = object : Lazy<LantaRenPkStartViewModel> {
        // Keeps the instance after the first read, so later reads of value reuse it and register
        // the binder observer only once.
        private var cached: LantaRenPkStartViewModel? = null

        override val value: LantaRenPkStartViewModel
            get() {
                val fragment: Fragment = this@LantaRenPkStartDialog
                // requireActivity throws if the fragment is detached, and the cast requires the
                // host to be LantaRenActivity.
                val activity = fragment.requireActivity() as LantaRenActivity
                var viewModel = cached
                if (viewModel == null) {
                    val created = ViewModelProvider(
                        fragment.viewModelStore,
                        fragment.defaultViewModelProviderFactory
                    ).get(LantaRenPkStartViewModel::class.java)
                    // viewLifecycleOwner throws when no view exists, so value must first be read
                    // while the fragment's view is alive; the observer stops together with that
                    // view.
                    activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) {
                        if (it == null) {
                            // A null binder unbinds and a non-null one binds, so the view model
                            // follows the activity's current service binder.
                            created.unbind()
                        } else {
                            created.bind(it)
                        }
                    }
                    cached = created
                    viewModel = created
                }
                return viewModel
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }

    /**
     * Narrows the base class's viewBinding to the concrete type built in createViewBinding; the
     * cast fails if a different binding is stored.
     */
    override val binding: VoiceRoomPkStartBinding
        get() = viewBinding as VoiceRoomPkStartBinding

    val timeAdapter = LantaRenPkReadTimeAdapter()
    /**
     * Reassigned to the first entry on each non-empty emission; it stays at its old value when the
     * list is empty or null.
     */
    var selectedItem: PkDurationResponse? = null

    override fun bindData() {
        // A span count of 3 lays the durations out three per row.
        binding.itemList.layoutManager = GridLayoutManager(context, 3)
        binding.itemList.adapter = timeAdapter
        timeAdapter.onItemClickListener = PkItemClickListener(this, 1)

        binding.shadowText.setOnClickListener(PkStartClickListener(this, 1))

        binding.coverImage.setOnClickListener(NavigationClickListener(13))

        binding.iconImage.setOnClickListener(PkStartClickListener(this, 0))

        // getReadInfo is called before observing; LiveData still delivers the latest value to a
        // new observer once it becomes active.
        viewModelDelegate.value.getReadInfo()
        // The owner is the fragment itself rather than its view lifecycle, so this observer lasts
        // as long as the fragment.
        viewModelDelegate.value.readInfoList.observe(this) {
            it?.let {
                // Preselect the first duration
                if (it.isNotEmpty()) {
                    // If the first entry is null, no item is flagged and selectedItem becomes
                    // null. For example, with durations [30, 60, 90] the 30 entry is flagged and
                    // selected.
                    it[0]?.isChoose = true
                    selectedItem = it[0]
                }
                // Runs for empty lists too, which clears the grid.
                timeAdapter.setNewData(it)
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM;
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_pk_start, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var id = R.id.bottomLine
        // Same ordered checks; bottomLine, ivPkBg and tvSetTimeTitle only need to exist and are
        // not passed to the binding.
        if (ViewBindings.findChildViewById(view, R.id.bottomLine) as NavigationBarHeightView? != null) {
            id = R.id.ivPkBg
            if (ViewBindings.findChildViewById(view, R.id.ivPkBg) as ImageView? != null) {
                id = R.id.iv_voice_room_pk_read_del
                val delView = ViewBindings.findChildViewById(view, R.id.iv_voice_room_pk_read_del) as ImageView?
                if (delView != null) {
                    id = R.id.iv_voice_room_pk_read_more
                    val moreView = ViewBindings.findChildViewById(view, R.id.iv_voice_room_pk_read_more) as ImageView?
                    if (moreView != null) {
                        id = R.id.rv_voice_room_pk_read_time
                        val timeList = ViewBindings.findChildViewById(view, R.id.rv_voice_room_pk_read_time) as RecyclerView?
                        if (timeList != null) {
                            id = R.id.tvSetTimeTitle
                            if (ViewBindings.findChildViewById(view, R.id.tvSetTimeTitle) as GradientShadowTextView? != null) {
                                id = R.id.tv_voice_room_pk_read
                                val readText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_pk_read) as GradientShadowTV?
                                if (readText != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be of that type.
                                    return VoiceRoomPkStartBinding(
                                        view as ConstraintLayout,
                                        delView,
                                        moreView,
                                        timeList,
                                        readText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id now names the first view whose lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isCancelableOutside(): Boolean? {
        return true
    }
}
