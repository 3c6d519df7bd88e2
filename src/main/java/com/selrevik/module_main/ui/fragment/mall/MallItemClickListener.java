/*
 * Click handler for mall entries, picking a destination by the index fixed at construction.
 */
package com.selrevik.module_main.ui.fragment.mall;

import android.view.View;

import com.example.common.basemvvm.AppRouter;
import com.example.module_net.http.UrlConfig;

public final class MallItemClickListener implements View.OnClickListener {
    public final int index;

    public MallItemClickListener(int type) {
        this.index = type;
    }

    @Override
    public final void onClick(View view) {
        switch (index){
            case 0:
                // Only index 0 opens the task center.
                AppRouter.navigate("/module_mine/activity/task_center");
                break;

            default:
                // Every other index, such as 1 or -3, opens the web screen with an empty title and
                // the rule page URL.
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web",
                        "title", "", "url",
                        UrlConfig.DomainUrls.cpRuleUrl);
                break;
        }
    }
}
