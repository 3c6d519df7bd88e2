/*
 * Carries a user profile reply: the user, extra info, and the animAvatarVipLevel and dynamicsCount
 * integers. The two integers are primitives, so absent keys read as 0, while user and info stay
 * null.
 */
package app.model2;

import com.example.module_net.response.UserBean;
import com.google.gson.annotations.SerializedName;

public final class UserProfileResponse {
    @SerializedName("user")
    private UserBean user;
    @SerializedName("info")
    private LoginInfo2 info;
    @SerializedName("animAvatarVipLevel")
    private int animAvatarVipLevel;
    @SerializedName("dynamicsCount")
    private int dynamicsCount;

    public final UserBean getUser() {
        return this.user;
    }

    public final LoginInfo2 getInfo() {
        return this.info;
    }

    public final int getAnimAvatarVipLevel() {
        return this.animAvatarVipLevel;
    }

    public final int getDynamicsCount() {
        return this.dynamicsCount;
    }
}
