/*
 * Hosts a ChatNotificationListFragment for one notification category, chosen by the tabType intent
 * extra, beneath a title bar. createBinding binds the layout and checks that the fragment
 * container exists. initViews closes the screen at once if the extra is missing. Otherwise it
 * places the fragment in fl_list and sets the title from the same tabType.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.TitleBarBinding
import talnebex.TabContainerBinding
import contract.ChatListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.basemvp.base.BaseApplication
import com.selrevik.module_main.present.ChatListPresenter
import com.selrevik.module_main.ui.fragment.ChatNotificationListFragment
import androidx.viewbinding.ViewBindings

@Route(path = "/module_chat/activity/chatNotificationMessageWithType")
class ChatNotificationActivity : BaseUIActivity<ChatListPresenter, TabContainerBinding>(), ChatListView {

    companion object {
        const val DEFAULT_TAB_TYPE = 0
    }

    /**
     * Key of the intent extra read in initViews; the screen only stays open when this extra is
     * present.
     */
    val tabTypeKey = "tabType"

    lateinit var fragment : ChatNotificationListFragment

    override fun createBinding(): TabContainerBinding {
        val view = layoutInflater.inflate(R.layout.chat_activity_notification1, null, false)
        // fl_list is only checked for presence and is not kept in the binding, because the
        // fragment transaction later finds it by id. missingId names whichever required view was
        // absent.
        var missingId = R.id.fl_list
        if ((ViewBindings.findChildViewById(view, R.id.fl_list) as FrameLayout?) != null) {
            missingId = R.id.tb
            val titleView = ViewBindings.findChildViewById(view, R.id.tb) as View?
            if (titleView != null) {
                val titleBar = TitleBarBinding.bind(titleView)
                return TabContainerBinding(view as LinearLayout, titleBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        // Without the extra there is no category to show, so the activity finishes before the
        // layout is touched.
        if (!intent.hasExtra(tabTypeKey)) {
            finish()
            return
        }

        fixContentLayout()

        val tabType = intent.getIntExtra(tabTypeKey, -1)
        // The fragment receives the same tabType that picks the title below, so the list and the
        // heading match. replace puts the fragment in fl_list.
        fragment = ChatNotificationListFragment.newInstance(tabType)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_list, fragment)
            .commit()

        (binding as TabContainerBinding).toolbar.apply {

            // Type 3 gets the notice title and type 1 the interaction title. Any other value, such
            // as -1, leaves the title blank while the fragment is still shown.
            titleText.text = when(tabType){
                3 -> {
                    BaseApplication.mContext.getString(R.string.chat_notification_notice)
                }
                1 -> {
                    BaseApplication.mContext.getString(R.string.chat_notification_interaction)
                }
                else -> ""
            }

            backContainer.setOnClickListener(
                ActivityFinishClickListener(this@ChatNotificationActivity, 2)
            )
        }
    }

    override fun createPresenter(): ChatListPresenter {
        return ChatListPresenter(this)
    }

}
