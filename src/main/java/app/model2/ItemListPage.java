/*
 * One page of user rows read by Gson, with a hasMore flag; each row also serves as a multi-type
 * adapter entry.
 */
package app.model2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.module_net.response.UserBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ItemListPage {
    @SerializedName("list")
    private ArrayList<TabUserItem> list;
    @SerializedName("hasMore")
    private Boolean hasMore = false;

    public final ArrayList<TabUserItem> getList() {
        return this.list;
    }

    public final Boolean getHasMore() {
        return this.hasMore;
    }

    /**
     * A row is either a tab row or a user row; getItemType maps isTab true to type 1 and false to
     * type 0.
     */
    public static final class TabUserItem implements MultiItemEntity {
        @SerializedName("isTab")
        private boolean isTab;
        @SerializedName("user")
        private UserBean user;

        /**
         * Only sets the flag, and nothing here clears it, so a row once marked stays type 1.
         */
        public final void setIsTab() {
            this.isTab = true;
        }

        public final boolean isTab() {
            return this.isTab;
        }

        public final UserBean getUser() {
            return this.user;
        }

        @Override
        public final int getItemType() {
            return this.isTab ? 1 : 0;
        }
    }
}
