/*
 * Holds a single link string that Gson reads from the key link.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class LinkBean {
    @SerializedName("link")
    private String link;

    public final String getLink() {
        return this.link;
    }
}
