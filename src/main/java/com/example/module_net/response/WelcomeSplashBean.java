/*
 * Gson model of startup settings: two boolean switches plus a male and a female avatar string.
 * Only the avatar strings have getters; the booleans are stored but never read here.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WelcomeSplashBean  implements Serializable {

    @SerializedName("allowSnapshot")
    private boolean allowSnapshot;
    @SerializedName("enableFacebookLogin")
    private boolean enableFacebookLogin;
    @SerializedName("femaleAvatar")
    private String femaleAvatar;
    @SerializedName("maleAvatar")
    private String maleAvatar;

    public final String getMaleAvatar()
    {
        return this.maleAvatar;
    }

    public final String getFemaleAvatar() {
        return femaleAvatar;
    }
}
