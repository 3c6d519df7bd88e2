/*
 * Carries a login reply: the user, a token, an optional third-party profile, a new-user flag and
 * extra info, each filled by Gson from its matching JSON key.
 */
package app.model2;

import com.example.module_net.response.UserBean;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse {
    @SerializedName("user")
    private UserBean user;
    @SerializedName("token")
    private String token;
    @SerializedName("thirdPartyUserProfile")
    private ThirdPartyProfile thirdPartyUserProfile;
    /**
     * Boxed, so it stays null when the server omits the key; it has no getter here.
     */
    @SerializedName("isNewUser")
    private Boolean isNewUser;
    @SerializedName("info")
    private LoginInfo2 info;

    public final UserBean getUser() {
        return this.user;
    }

    public final String getToken() {
        return this.token;
    }

    public final ThirdPartyProfile getThirdPartyUserProfile() {
        return this.thirdPartyUserProfile;
    }

    public final LoginInfo2 getInfo() {
        return this.info;
    }

    /**
     * Profile fields from a third-party sign-in; of these, only name and avatar have getters.
     */
    public static final class ThirdPartyProfile {
        @SerializedName("openId")
        private String openId;
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("name")
        private String name;
        @SerializedName("avatar")
        private String avatar;

        public final String getName() {
            return this.name;
        }

        public final String getAvatar() {
            return this.avatar;
        }
    }
}
