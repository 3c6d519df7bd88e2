/*
 * Serves several screens from one class: each callback casts the host activity to the screen type
 * it expects. Picture-grid clicks assume ChatReportActivity and switch toggles assume
 * ChatUserSettingActivity. For tab setup, mode 2 selects RankingActivity and any other value
 * selects UserBackpackActivity. For window insets, mode 3 selects SetPasswordActivity and any
 * other value selects SettingsActivity. Passing an activity that does not match the callback or
 * mode fails with a ClassCastException.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.binding.StarBinding as ModuleMainRankingTabItemBinding
import app.binding2.PhoneVerifyBinding
import settingsbinding.ModuleMineActivitySettingsBinding
import app.ui.binding.TabPagerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.view.PreviewImageActivity
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.example.common.widget.SwitchButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.tencent.qgame.animplayer.util.NoOpRequestCallback
import com.selrevik.module_main.present.ChatReportPresent
import com.selrevik.module_main.present.ChatReportPicturesCallback
import events.ConversationStickyEvent
import org.greenrobot.eventbus.EventBus
import androidx.viewbinding.ViewBindings

class CheckedChangeListener(val activity: AppCompatActivity, val mode: Int) :
    BaseQuickAdapter.OnItemViewClickListener,
    SwitchButton.OnCheckedChangeListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnApplyWindowInsetsListener {
    override fun onMemberChildClick(position: Int, view: View) {
        (activity as ChatReportActivity).apply {
            // A row whose pic is null is the add-picture placeholder. A row with a pic is a
            // picture already chosen.
            val item = pictureAdapter.getItem(position)
            when (view.id) {
                R.id.iv_pic -> {
                    val media = item?.pic
                    if (media == null) {
                        // pictures already chosen, without the add placeholder
                        val selected = pictureAdapter.data.filter { it.pic != null }.map { it.pic!! }
                        // Opens the picture selector with the activity's limit and the pictures
                        // already chosen. The picked result goes to ChatReportPicturesCallback,
                        // which wraps the presenter.
                        PictureSelectorHelper.selectPictures(
                            this,
                            maxPictureCount,
                            false,
                            2,
                            selected,
                            ChatReportPicturesCallback(present as ChatReportPresent)
                        )
                    } else {
                        // Shows a preview of an existing picture from its path. The tapped view is
                        // also passed to start.
                        PreviewImageActivity.start(this, view, media.path)
                    }
                }

                R.id.iv_delete -> {
                    // Entries are matched to the placeholder with equals, so after a deletion the
                    // placeholder is appended to the end only when no equal entry is present. This
                    // stops it from being added twice.
                    pictureAdapter.remove(position)
                    // put the add placeholder back if it is no longer in the list
                    if (pictureAdapter.data.firstOrNull { it == addPictureItem } == null) {
                        pictureAdapter.addData(addPictureItem)
                    }
                }
            }
        }
    }

    /**
     * Checking the switch pins the P2P session for the user's idKey, and unchecking unpins it. The
     * event is posted on both branches as soon as the request is made, not when it finishes. If
     * user is null, the event carries an empty id.
     */
    override fun onCheckedChanged(btnView: SwitchButton, isChecked: Boolean) {
        (activity as ChatUserSettingActivity).apply {
            if (isChecked) NIMClient.getService(MsgService::class.java)
                .addStickTopSession(user?.idKey, SessionTypeEnum.P2P, null)
                .setCallback(NoOpRequestCallback())
            else NIMClient.getService(MsgService::class.java)
                .removeStickTopSession(user?.idKey, SessionTypeEnum.P2P, null)
            // 发送置顶状态改变事件
            EventBus.getDefault().post(
                ConversationStickyEvent(
                    isChecked,
                    user?.idKey ?: "",
                    SessionTypeEnum.P2P
                )
            )
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (mode) {
            2 -> {
                (activity as RankingActivity).apply {
                    val mTabView: ModuleMainRankingTabItemBinding = ModuleMainRankingTabItemBinding.inflate(
                        LayoutInflater.from((binding as TabPagerBinding).root.getContext()),
                        null, false
                    )
                    // Only the tab at selectedIndex shows the selected star. Every other tab shows
                    // the unselected star.
                    mTabView.star.setImageResource(if (position == selectedIndex.get()) R.mipmap.icon_ranking_star_select else R.mipmap.icon_ranking_star_un_select)
                    tab.customView = mTabView.getRoot()
                }

            }

            else -> {
                (activity as UserBackpackActivity).apply {
                    // The tab view is inflated without a parent and its two children are checked
                    // by hand. missingId tracks which check is running, so the exception names the
                    // first view that is missing: tab_title first, then tv_new.
                    val tabView = LayoutInflater.from(this)
                        .inflate(R.layout.item_user_backpack_tab, null, false)
                    var missingId = R.id.tab_title
                    val tvTitle = ViewBindings.findChildViewById(tabView, R.id.tab_title) as GradientMarqueeVerticalTextView?
                    if (tvTitle != null) {
                        missingId = R.id.tv_new
                        if (ViewBindings.findChildViewById(tabView, R.id.tv_new) as TextView? != null) {
                            // This cast assumes the root of item_user_backpack_tab is a
                            // ConstraintLayout.
                            val root = tabView as ConstraintLayout
                            tvTitle.text = getString(tabs[position].tabId)
                            // Only the tab whose position equals initialIndex gets the selected
                            // style.
                            updateTabStyle(tvTitle, position == initialIndex)
                            tab.customView = root
                            // Returning here skips the exception below, which is reached only when
                            // a child view is missing.
                            return
                        }
                    }
                    val resourceName = tabView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom system-bar inset is used: it becomes the bottom padding, and the left,
        // top and right padding stay as they are.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (mode) {
            3 -> (activity as SetPasswordActivity).apply {
                (binding as PhoneVerifyBinding).apply {
                    rootView.setPadding(
                        rootView.paddingLeft,
                        rootView.paddingTop,
                        rootView.paddingRight,
                        systemBars.bottom
                    )
                }
            }

            else -> (activity as SettingsActivity).apply {
                (binding as ModuleMineActivitySettingsBinding).apply {
                    rootLayout.setPadding(
                        rootLayout.paddingLeft,
                        rootLayout.paddingTop,
                        rootLayout.paddingRight,
                        systemBars.bottom
                    )
                }
            }
        }
        // Returns the insets unconsumed, so later handlers still receive them.
        return insets
    }
}
