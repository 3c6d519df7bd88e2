/*
 * Builds a profile update body for Gson. Every field defaults to null, and by default Gson leaves
 * null fields out, so only the values given to the constructor are sent.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * A plain class without value equality. Apart from avatarFileId, fields can only be set through
 * the constructor, and numbers such as height are strings.
 */
class UserProfileRequest(
    @SerializedName("avatarFileId")
    var avatarFileId: String? = null,
    @SerializedName("birthDate")
    private var birthDate: String? = null,
    @SerializedName("expectingTags")
    private var expectingTags: String? = null,
    @SerializedName("height")
    private var height: String? = null,
    @SerializedName("intro")
    private var intro: String? = null,
    @SerializedName("job")
    private var job: String? = null,
    @SerializedName("nickname")
    private var nickname: String? = null,
    @SerializedName("relationship")
    private var relationship: String? = null,
    @SerializedName("showGiftBoard")
    private var showGiftBoard: String? = null,
    @SerializedName("showLocation")
    private var showLocation: String? = null,
    @SerializedName("tags")
    private var tags: String? = null,
    @SerializedName("weight")
    private var weight: String? = null
)
