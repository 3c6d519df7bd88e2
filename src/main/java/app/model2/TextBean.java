/*
 * Holds one text string that Gson reads from the key text.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class TextBean {
    @SerializedName("text")
    private String text;

    public final String getText() {
        return this.text;
    }
}
