/*
 * Chat settings screen for one other user, opened through its ARouter path with a UserBean in the
 * "userInfo" extra. createBinding checks and wires the layout's views. initViews fills the header
 * from the user, reads the sticky-top state from the IM MsgService, attaches click and switch
 * listeners, and asks the ChatUserSettingPresenter for the block status. Three block callbacks
 * from the view contract keep the blocked field and the toggle label in step.
 */
package com.selrevik.module_main.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.abaluour_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.emicaluclator.loancalculations.R;
import com.example.common.basemvp.activity.BaseUIActivity;
import com.example.common.utils.ImageLoaderKt;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SwitchButton;
import com.example.module_net.response.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.selrevik.module_main.present.ChatUserSettingPresenter;
import app.binding.TitleBarBinding;
import talnebex.SettingItemBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import contract.ChatUserSettingView;
import kotlin.reflect.AppHelpers;
import mvp.BasePresenter;

@Route(
        path = "/module_chat/activity/chatUserSetting"
)
public final class ChatUserSettingActivity extends BaseUIActivity implements ChatUserSettingView {

    /**
     * Holds the latest block state. onBlockStateChanged sets it, onBlockSuccess makes it true, and
     * onUnblockSuccess makes it false.
     */
    public boolean blocked;
    /**
     * The user whose settings are shown. It is null when the intent carries no userInfo extra.
     */
    public UserBean user;
    public static final int DEFAULT_VALUE = 0;

    public ChatUserSettingActivity() {
    }

    /**
     * Sets the label to the opposite action: a blocked user shows the unblock text, otherwise the
     * block text is shown.
     */
    @Override
    public final void onBlockStateChanged(boolean blocked) {
        this.blocked = blocked;
        if (blocked) {
            TextView blockView = ((SettingItemBinding) this.getBinding()).title;
            String text = this.getString(R.string.chat_unblock);
            blockView.setText(text);
        } else {
            ((SettingItemBinding)this.getBinding()).title.setText(this.getString(R.string.chat_block_user));
        }

    }

    @Override
    public final void onUnblockSuccess() {
        ((SettingItemBinding) this.getBinding()).title.setEnabled(true);
        // Re-enables the title view so it can be tapped again, switches the label back to the
        // block text, and shows a toast confirming the unblock.
        this.blocked = false;
        ((SettingItemBinding)this.getBinding()).title.setText(this.getString(R.string.chat_block_user));
        AppHelpers.showToast(this.getString(R.string.unblock_successful));
    }


    @Override
    public final void onBlockSuccess() {
        ((SettingItemBinding) this.getBinding()).title.setEnabled(true);
        // Mirrors onUnblockSuccess: the state becomes blocked, the label offers unblocking, and a
        // toast confirms the user was added to the block list.
        this.blocked = true;
        TextView blockView = ((SettingItemBinding) this.getBinding()).title;
        blockView.setText( this.getString(R.string.chat_unblock));
        AppHelpers.showToast(this.getString(R.string.text_add_to_black_list_success));
    }

    // Inflates the layout and fails with the name of the first required view that is missing.
    @Override
    public final ViewBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.chat_module_activity_user_setting, null, false);
        // Each lookup first records its ID in missingId. For example, if tv_report is absent, the
        // chain stops there and the exception below names tv_report.
        int missingId = R.id.base_title_bar_view;
        View titleBarView = ViewBindings.findChildViewById(view, R.id.base_title_bar_view);
        if (titleBarView != null) {
            // The title bar is bound into its own TitleBarBinding, which the outer binding exposes
            // as toolbar.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            missingId = R.id.fl_im_details_top;
            // fl_im_details_top must exist, but it is not passed to the binding.
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_im_details_top) != null) {
                missingId = R.id.iv_avatar;
                ImageView avatar = ViewBindings.findChildViewById(view, R.id.iv_avatar);
                if (avatar != null) {
                    missingId = R.id.sb_sticky;
                    SwitchButton sticky = ViewBindings.findChildViewById(view, R.id.sb_sticky);
                    if (sticky != null) {
                        missingId = R.id.tv_block;
                        TextView block = ViewBindings.findChildViewById(view, R.id.tv_block);
                        if (block != null) {
                            missingId = R.id.tv_clear_chat_history;
                            TextView clearHistory = ViewBindings.findChildViewById(view, R.id.tv_clear_chat_history);
                            if (clearHistory != null) {
                                missingId = R.id.tv_nickname;
                                MarqueeTextView nickname = ViewBindings.findChildViewById(view, R.id.tv_nickname);
                                if (nickname != null) {
                                    missingId = R.id.tv_report;
                                    TextView report = ViewBindings.findChildViewById(view, R.id.tv_report);
                                    if (report != null) {
                                        missingId = R.id.tv_user_id;
                                        TextView userId = ViewBindings.findChildViewById(view, R.id.tv_user_id);
                                        if (userId != null) {
                                            missingId = R.id.v_top_bg;
                                            View topBg = ViewBindings.findChildViewById(view, R.id.v_top_bg);
                                            if (topBg != null) {
                                                // The root plus the nine found views make up the
                                                // binding that the rest of the class reaches through
                                                // getBinding().
                                                return new SettingItemBinding((ConstraintLayout) view, titleBar,
                                                        avatar, sticky, block, clearHistory, nickname, report, userId, topBg);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the numeric ID into
        // a readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // getSerializableExtra returns null when the extra is absent, and the cast fails if the
        // extra holds another type.
        this.user = (UserBean) this.getIntent().getSerializableExtra("userInfo");
        ((SettingItemBinding) this.getBinding()).toolbar.titleText.setText(R.string.text_settings);
        UserBean currentUser = this.user;
        // Avatar, nickname and ID text are filled only when a user was passed; otherwise they keep
        // their layout defaults.
        if (currentUser != null) {
            ImageLoaderKt.loadDefaultCircleImage( (((SettingItemBinding) this.getBinding()).icon),currentUser.getAvatar());
            ((SettingItemBinding)this.getBinding()).marqueeText.setText(currentUser.getNickname());
            ((SettingItemBinding)this.getBinding()).hint.setText(abaluour_2.abbotzda("ID：", currentUser.getCuteId()));
        }

        ((SettingItemBinding) this.getBinding()).switchButton.setChecked(NIMClient.getService(MsgService.class).isStickTopSession(this.user != null ? this.user.getIdKey() : null, SessionTypeEnum.P2P));
        ((FrameLayout)((SettingItemBinding) this.getBinding()).toolbar.backContainer).setOnClickListener(new ChatUserSettingClickListener(this,0));
        ((SettingItemBinding) this.getBinding()).switchButton.setOnCheckedChangeListener(new CheckedChangeListener(this,1));
        ((SettingItemBinding) this.getBinding()).subtitle.setOnClickListener(new ChatUserSettingClickListener(this,1));
        ((SettingItemBinding)this.getBinding()).title.setOnClickListener(new ChatUserSettingClickListener(this,2));
        ((SettingItemBinding)this.getBinding()).summary.setOnClickListener(new ChatUserSettingClickListener(this,3));
        // The sticky switch was set from isStickTopSession for the P2P session keyed by the user's
        // idKey, or null without a user. Each control got a listener built with this activity and
        // its own index. The cast holds because createPresenter returns a
        // ChatUserSettingPresenter.
        ChatUserSettingPresenter presenter = (ChatUserSettingPresenter)this.getPresent();
        UserBean settingUser = this.user;
        String id;
        String userId;
        // Any null along user, id or its string gives an empty user ID, so checkBlockStatus always
        // receives a non-null string. For example, a user with id "123" sends "123".
        if (settingUser == null || (id = settingUser.getId()) == null || (userId = id.toString()) == null) {
            userId = "";
        }
        presenter.checkBlockStatus(userId);
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter gets this activity as its ChatUserSettingView.
        return new ChatUserSettingPresenter(this);
    }

}
