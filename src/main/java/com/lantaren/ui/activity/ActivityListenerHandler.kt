/*
 * Dispatches callbacks from several screens through one handler: each callback casts activity to
 * the screen it serves, and type picks the branch where one callback serves several screens. It
 * sets a room mode or returns a chosen label, builds tab views, reloads a block list, asks before
 * a music row delete, closes the room screen, and pads the level screen.
 */
package com.lantaren.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImageWithPlaceholder as loadCircleImageWithDefault
import com.example.common.widget.GradientMarqueeTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import voicebinding.AgencyReviewBinding
import databinding.RoomModeSetBinding
import databinding.ActivityVoiceRoomMyLevelBinding as VoiceRoomMyLevelBinding
import app.lantaren.binding.LantaRenPagerBinding as VoiceRoomVipBinding
import ui.tipdialog.BaseTipDialog
import com.lantaren.ui.activity.MusicDeleteCallback as ActivityPositionCallback

/**
 * A mismatched activity throws ClassCastException at the first callback. type matters only in
 * onItemClick, where 3 selects the mode screen, and in onConfigureTab, where 1 and 7 select custom
 * tab views.
 */
class ActivityListenerHandler(val activity: Any, val type: Int) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    TabLayoutMediator.TabConfigurationStrategy, BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.OnItemClickListener,
    io.reactivex.functions.Consumer<Boolean>,
    OnApplyWindowInsetsListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            3 -> {
                (activity as RoomModeSetActivity).let {
                    // A null entry does nothing; notifyDataSetChanged redraws every row, because
                    // the row of the previous selection is not tracked here.
                    it.adapter.data[position]?.also { data ->
                        it.selectedMode = data
                        it.adapter.notifyDataSetChanged()
                        (it.binding as RoomModeSetBinding).icon.loadCircleImageWithDefault(it.selectedMode?.showImage, null)
                    }
                }
            }
            else ->{
                (activity as RoomSelectLabelActivity).let {
                    // getOrNull turns an out-of-range position into an early return instead of a
                    // crash.
                    val entity = it.adapter.data.getOrNull(position) ?: return
                    it.selectedLabelId = entity.id
                    val oldSelectedPos = it.adapter.data.indexOfFirst { item -> item.id == it.selectedLabelId }
                    it.adapter.notifyItemChanged(position)
                    it.adapter.notifyItemChanged(oldSelectedPos)
                    // The entity goes back under the "selectTag" extra with RESULT_OK, and the
                    // screen then closes, so the caller receives it as its activity result.
                    val intent = Intent().apply {
                        putExtra("selectTag", entity)
                    }
                    it.setResult(Activity.RESULT_OK, intent)
                    it.finish()
                }
            }
        }
    }


    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        (activity as LantaRenBlackListActivity).let {
            // The reload result reaches a BlackListCallback bound to this activity.
            it.viewModel.getBlackList(BlackListCallback(it))
        }
    }

    override fun onMemberChildClick(position: Int, view: View) {
        (activity as MusicListActivity).let {
            when (view.id) {
                // Only the delete icon reacts; other child views of the row are ignored.
                R.id.iv_delete -> {
                    BaseTipDialog(it, -1).apply {
                        setMessage(R.string.lantaren_text_music_list_delete_tip.getStringRes())
                        // The callback is built from the activity and the tapped position.
                        callback = ActivityPositionCallback(it, position)
                        show()
                    }
                }
            }
        }
    }

    /**
     * The Boolean value is ignored; any emission tears down the room screen and closes it.
     */
    override fun accept(t: Boolean) {
        (activity as LantaRenActivity).apply {
            viewModel.run {
                // unbindService throws if the service is not bound, so the flag guards the call
                // and is cleared first, so a second emission skips it.
                if (bind) {
                    bind = false
                    this@apply.unbindService(serviceConnection)
                }
                // The counter advances by one, for example 4 to 5, before the close actions are
                // dropped and a null state is emitted.
                sessionVersion += 1L
                closeRoomAction = null
                closeSpeakerAction = null
                closeSeatAction = null
                lantaRenStateBehavior.onNext(null)
            }
            finish()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (activity as LantaRenMyLevelActivity).let {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val binding = it.binding as VoiceRoomMyLevelBinding
            // Only the bottom padding changes: a 48px navigation bar gives 48px bottom padding,
            // while the other three sides keep their values.
            binding.root.setPadding(
                (it.binding as VoiceRoomMyLevelBinding).root.paddingLeft,
                (it.binding as VoiceRoomMyLevelBinding).root.paddingTop,
                (it.binding as VoiceRoomMyLevelBinding).root.paddingRight,
                systemBars.bottom
            )
        }
        // The insets are returned as received rather than consumed.
        return insets
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // For types other than 1 and 7, activity holds a list of string resource ids, and each tab
        // gets the text at its position.
        when (type) {
            1 -> {
                (activity as AgencyReviewActivity).let {
                    // The binding root supplies layout parameters only; attachToRoot is false
                    // because the TabLayout hosts the view as customView.
                    val view = LayoutInflater.from(it)
                        .inflate(
                            R.layout.item_user_agency_review_tab,
                            (it.binding as AgencyReviewBinding).root,
                            false
                        )
                    // viewCache maps each tabTypes entry to its tab's tv_review_red view, so
                    // tabTypes needs an entry for every tab.
                    it.viewCache[it.tabTypes[position]] = view.findViewById(R.id.tv_review_red)
                    val tabType = position
                    view.findViewById<TextView>(R.id.tv_review_name)
                        .apply {
                            text = it.tabTypes[position].getStringRes()
                            // A null tabType counts as 0: position 0 then gets theme_color and
                            // position 1 gets color_white_a50.
                            setTextColor(
                                it.resources.getColor(
                                    if (tabType == (it.tabType ?: 0)) R.color.theme_color else R.color.color_white_a50
                                )
                            )
                        }
                    tab.customView = view
                }
            }
            7 -> {
                (activity as LantaRenVipActivity).let {
                    val view = LayoutInflater.from(it)
                        .inflate(R.layout.item_user_vip_tab, (it.binding as VoiceRoomVipBinding).rootLayout, false)
                    val tvVipName = view.findViewById<GradientMarqueeTextView>(R.id.tv_vip_name)
                    tvVipName.text = it.vipNames[position]
                    // Only the first tab gets a gradient, taken from a mutable copy of
                    // vipBeans[0].vipTextColor.
                    if (position == 0) {
                        tvVipName.setGradientColor(it.vipBeans[position].vipTextColor.toMutableList())
                        tvVipName.showGradient = true
                    }
                    tab.customView = view
                }
            }
            else -> {
                (activity as ArrayList<Int>).let { tab.text = it[position].getStringRes() }
            }
        }

    }

}
