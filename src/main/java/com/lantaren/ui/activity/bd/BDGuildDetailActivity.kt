/*
 * Shows the guild list for one month in a RecyclerView, starting from the current month. The view
 * binding is built by hand in inflateBinding, which checks every required view and fails with the
 * resource name of the first one that is absent. initViews sets up the header, the adapter and an
 * observer on the view model's guildsHistory, and initData calls fetchGuildList, which sends a
 * year-month string to loadGuildsHistory. When results arrive, the observer either fills the list
 * or switches to the empty state. The year and month fields are read by both fetchGuildList and
 * showDateTitle, so both calls use the same month.
 */
package com.lantaren.ui.activity.bd

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.ListPanelBinding
import app.lantaren.binding.VoiceBackTitleBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.bd.GuildListAdapter
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import java.util.Calendar
import androidx.viewbinding.ViewBindings

/**
 * Lists the BD's guilds for the selected month.
 */
@Route(path = "/module_bd/activity/bd_guild_detail")
class BDGuildDetailActivity : BaseActivity<ViewBinding>() {

    private val viewModel: BdDataViewModel by viewModels()
    lateinit var guildListAdapter: GuildListAdapter

    /**
     * Public JvmField fields can be set from outside; the month is 1-based.
     */
    @JvmField var year: Int = 0
    @JvmField var month: Int = 0

    init {
        // Calendar.MONTH is zero-based, so adding 1 turns January's 0 into 1, which is the form
        // the "%02d" format expects.
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
    }

    companion object {
        const val INITIAL_PAGE = 0

        /**
         * Takes the activity as a parameter because companion code has no instance; isShow true
         * shows bodyRow and hides the list, and false does the reverse.
         */
        private fun showEmptyState(activity: BDGuildDetailActivity, isShow: Boolean) {
            if (isShow) {
                (activity.binding as ListPanelBinding).bodyRow.visibility = View.VISIBLE
                (activity.binding as ListPanelBinding).recyclerView.visibility = View.GONE
            } else {
                (activity.binding as ListPanelBinding).bodyRow.visibility = View.GONE
                (activity.binding as ListPanelBinding).recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_bdguild_detail, null, false)
        // missingId is set to each ID just before that view is looked up, so when a lookup fails
        // it names the view that was not found.
        var missingId = R.id.include_title_bar
        val titleBar = ViewBindings.findChildViewById<View>(view, R.id.include_title_bar)
        if (titleBar != null) {
            val titleLayout = titleBar as ConstraintLayout
            // Tracks the title bar child that is looked up, for the error message
            var missingTitleId = R.id.ib_voice_back
            // Each title bar child must be present before the next one is checked; the back button
            // is only checked and is not passed to VoiceBackTitleBinding.
            if (ViewBindings.findChildViewById(titleBar, R.id.ib_voice_back) as ImageButton? != null) {
                missingTitleId = R.id.ib_voice_search
                val searchButton = ViewBindings.findChildViewById(titleBar, R.id.ib_voice_search) as ImageButton?
                if (searchButton != null) {
                    missingTitleId = R.id.tv_voice_title
                    val titleText = ViewBindings.findChildViewById(titleBar, R.id.tv_voice_title) as TextView?
                    if (titleText != null) {
                        // The trailing 0 is passed as it stands to VoiceBackTitleBinding.
                        val headerPanel = VoiceBackTitleBinding(titleLayout, searchButton, titleText, 0)
                        missingId = R.id.iv_empty_state
                        // Like tv_empty_state, view_bottom_section and lantarenImageview5, this
                        // view is required but not kept in the binding.
                        if (ViewBindings.findChildViewById(view, R.id.iv_empty_state) as ImageView? != null) {
                            missingId = R.id.layout_empty_state
                            val emptyLayout = ViewBindings.findChildViewById(view, R.id.layout_empty_state) as ConstraintLayout?
                            if (emptyLayout != null) {
                                val rootLayout = view as ConstraintLayout
                                missingId = R.id.rv_agency_list
                                val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_agency_list) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.tv_empty_state
                                    if (ViewBindings.findChildViewById(view, R.id.tv_empty_state) as TextView? != null) {
                                        missingId = R.id.tv_my_agency_title
                                        val agencyTitle = ViewBindings.findChildViewById(view, R.id.tv_my_agency_title) as TextView?
                                        if (agencyTitle != null) {
                                            missingId = R.id.view_bottom_section
                                            if (ViewBindings.findChildViewById(view, R.id.view_bottom_section) as ConstraintLayout? != null) {
                                                missingId = R.id.lantarenImageview5
                                                if (ViewBindings.findChildViewById(view, R.id.lantarenImageview5) as ImageView? != null) {
                                                    return ListPanelBinding(rootLayout, headerPanel, emptyLayout, recyclerView, agencyTitle)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any lookup in the root layout after the title bar fails;
                        // missingId still holds that view's ID.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
            // Reached when a title bar child is missing, so the name is looked up from the title
            // bar's resources.
            val resourceName = titleBar.resources.getResourceName(missingTitleId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only when include_title_bar itself is absent, so missingId still holds its
        // initial value.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding as ListPanelBinding).headerPanel.titleView.setText(R.string.lantaren_agency_bd_center_title)
        (binding as ListPanelBinding).headerPanel.backButton.visibility = View.VISIBLE
        (binding as ListPanelBinding).headerPanel.backButton.setOnClickListener(GuildDetailClickListener(this, 0))

        guildListAdapter = GuildListAdapter()
        (binding as ListPanelBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as ListPanelBinding).recyclerView.adapter = guildListAdapter

        showDateTitle()

        // onEnabledChanged(false) undoes the true that fetchGuildList sets before each load. An
        // empty result also clears the adapter, so rows from an earlier month do not stay on
        // screen under the empty state.
        viewModel.guildsHistory.observe(this) { guildInfo ->
            onEnabledChanged(false)
            if (guildInfo.isNotEmpty()) {
                guildListAdapter.setList(guildInfo)
                showEmptyState(this, false)
            } else {
                guildListAdapter.setList(emptyList())
                showEmptyState(this, true)
            }
        }
    }

    override fun initListeners() {
        (binding as ListPanelBinding).statusText.setOnClickListener(GuildDetailClickListener(this, 1))
    }

    override fun initData() {
        fetchGuildList()
    }

    /**
     * With month 7, the "%02d" format gives "07", so the string sent to loadGuildsHistory is the
     * year, a hyphen and "07". Results arrive through the guildsHistory observer and not as a
     * return value.
     */
    fun fetchGuildList() {
        onEnabledChanged(true)
        val date = String.format("%d-%02d", year, month)
        viewModel.loadGuildsHistory(date)
    }

    /**
     * Uses the same format as fetchGuildList, so the date shown matches the one that was
     * requested; after changing year or month, it must be called again to refresh the text.
     */
    fun showDateTitle() {
        val date = String.format("%d-%02d", year, month)
        (binding as ListPanelBinding).statusText.text = date
    }

}
