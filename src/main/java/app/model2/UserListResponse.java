/*
 * One page of users read by Gson; the primitive hasMore reads false when its key is absent, while
 * list stays null.
 */
package app.model2;

import com.example.module_net.response.UserBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserListResponse {
    @SerializedName("list")
    private List<UserBean> list;
    @SerializedName("hasMore")
    private boolean hasMore;

    public final List<UserBean> getList() {
        return this.list;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }
}
