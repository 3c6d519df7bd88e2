/*
 * Click handler that opens another user's profile screen through a path-based router, passing the
 * stored id as the "userId" extra. Both switch branches build the same route, so the type value
 * doesn't change where a click leads.
 */
package com.lantaren.widgets;

import android.view.View;

public final class UserProfileClickListener implements View.OnClickListener {

    public final int type;
    public final String userId;

    public UserProfileClickListener(String userId, int type) {
        this.type = type;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        String userId = this.userId;
        switch (type) {
            case 0:
                com.netease.nimlib.m.ScreenHelpers.route("/module_main/activity/otherUserIfo")
                        .withString("userId", userId)
                        .navigation();
                return;
            default:
                com.netease.nimlib.m.ScreenHelpers.route("/module_main/activity/otherUserIfo")
                        .withString("userId", userId)
                        .navigation();
        }
    }
}
