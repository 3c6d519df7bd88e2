/*
 * Turns a fixed integer position into one navigation target, so a single listener class can serve
 * many clickable views. The position is set once at construction and never changes. On each click,
 * onClick switches on it and does one of two things. Most positions open an activity route through
 * AppRouter, ScreenHelpers or ARouter directly. Web positions open the shared h5web route with a
 * title and url pair, where the URL comes from UrlConfig.DomainUrls or from the cached
 * SystemConfigManager.systemConfig.
 */
package com.example.common.official;

import app.model.SystemConfigResponse;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.emicaluclator.loancalculations.R;
import com.example.common.basemvvm.AppRouter;
import com.example.common.utils.StringExtKt;
import com.example.common.utils.SystemConfigManager;
import com.example.module_net.http.UrlConfig;
import com.netease.nimlib.m.ScreenHelpers;

/**
 * Click listener whose action is chosen by the index given at construction.
 */
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 28 have their own cases and any other value,
     * negatives included, takes the default branch.
     */
    public final int position;

    /**
     * The caller picks the index. Nothing here checks its range.
     */
    public NavigationClickListener(int i) {
        this.position = i;
    }

    /**
     * Each case returns right after starting its navigation, so a single click starts at most one
     * navigation.
     */
    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0: {
                // Builds the recharge page URL by appending "recharge-link" to the in-app base
                // URL. The page title comes from the text_pay string resource rather than being
                // left empty.
                String rechargeUrl = UrlConfig.DomainUrls.getInappBaseUrl().concat("recharge-link");
                AppRouter.navigateWithTwoStrings(
                    "/module_common/activity/h5web", "title", StringExtKt.getStringRes(R.string.text_pay),
                    "url", rechargeUrl);
                return;
            }
            case 1: {
                AppRouter.navigate("/module_lantaren/activity/invite_details");
                return;
            }
            case 2: {
                // systemConfig is null until it has been loaded. If it is null, or it has no VIP
                // explanatory URL, this click does nothing.
                SystemConfigResponse systemConfig = SystemConfigManager.systemConfig;
                String h5VipExplanatory = systemConfig != null ? systemConfig.getH5VipExplanatory() : null;
                if (h5VipExplanatory != null) {
                    AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", "", "url", h5VipExplanatory);
                }
                return;
            }
            case 3: {
                AppRouter.navigate("/module_lantaren/activity/transaction_details");
                return;
            }
            case 4: {
                AppRouter.navigate("/module_lantaren/activity/withdraw_record");
                return;
            }
            case 5: {
                AppRouter.navigate("/module_lantaren/activity/salary_advance_record");
                return;
            }
            case 6: {
                AppRouter.navigate("/module_lantaren/activity/agency_member_master_data_search");
                return;
            }
            case 7: {
                // Positions 7 and 10 both open this same withdraw route.
                AppRouter.navigate("/module_bd/activity/bd_diamond_withdraw");
                return;
            }
            case 8: {
                AppRouter.navigate("/module_bd/activity/bd_withdraw_center");
                return;
            }
            case 9: {
                AppRouter.navigate("/module_bd/activity/bd_guild_detail");
                return;
            }
            case 10: {
                AppRouter.navigate("/module_bd/activity/bd_diamond_withdraw");
                return;
            }
            case 11:
                // Positions 11, 12 and 13 all open the PK rule page in h5web with an empty title.
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", "" , "url", UrlConfig.DomainUrls.pkRuleUrl);
                return;
            case 12:
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", "" , "url", UrlConfig.DomainUrls.pkRuleUrl);
                return;
            case 13:
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", "" , "url", UrlConfig.DomainUrls.pkRuleUrl);
                return;
            case 14:
                AppRouter.navigate("/module_lantaren/activity/search");
                return;
            case 15:
                AppRouter.navigate("/module_lantaren/activity/agency_ranking");
                return;
            case 16:
                // Goes through ScreenHelpers.navigateWithInt with the int 0 and the key "type",
                // not through AppRouter.
                ScreenHelpers.navigateWithInt(0, "/module_main/activity/ranking", "type");
                return;
            case 17:
                AppRouter.navigate("/module_lantaren/activity/salary_advance");
                return;
            case 18:
                // Calls ARouter directly so it can attach the boolean extra isGuild=false, which
                // the AppRouter helpers used here do not pass.
                ARouter.getInstance().build("/module_lantaren/activity/withdraw_salary").withBoolean("isGuild", false).navigation();
                return;
            case 19:
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", "" , "url", UrlConfig.DomainUrls.weeklyStarUrl);
                return;
            case 20:
                AppRouter.navigate("/module_main/activity/cp_ranking");
                return;
            case 21:
                AppRouter.navigate("/module_main/activity/pk_ranking");
                return;
            case 22: {
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", "" , "url", UrlConfig.DomainUrls.roomRankingRuleUrl);
                return;
            }
            case 23: {
                AppRouter.navigate("/module_mine/activity/data_details");
                return;
            }
            case 24: {
                ScreenHelpers.navigateWithInt(1, "/module_mine/activity/mall", "top_tab");
                return;
            }
            case 25: {
                AppRouter.navigate("/module_lantaren/activity/vip");
                return;
            }
            case 26:
                AppRouter.navigate("/module_chat/activity/msg_list");
                return;
            case 27:
                // Positions 27 and 28 open the same notification route and differ only in the int
                // handed over with the "tabType" key: 1 here, 3 below.
                ScreenHelpers.navigateWithInt(1, "/module_chat/activity/chatNotificationMessageWithType", "tabType");
                return;
            case 28:
                ScreenHelpers.navigateWithInt(3, "/module_chat/activity/chatNotificationMessageWithType", "tabType");
                return;
            default:
                // Reached for any position without its own case, e.g. 29 or -1.
                AppRouter.navigate("/module_chat/activity/chatOfficialMessage");
                return;
        }
    }
}
