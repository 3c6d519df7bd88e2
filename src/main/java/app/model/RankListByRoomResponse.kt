/*
 * Holds a room ranking reply that Gson fills from JSON: the requesting user's own room entry plus
 * a list of ranked room entries. Each entry carries cover, name, gold value, rank and room id as
 * raw strings. Equality, hashing and text form are value-based over these fields, so two replies
 * parsed from the same JSON compare equal.
 */
package app.model

import com.google.gson.annotations.SerializedName

class RankListByRoomResponse(
    @SerializedName("myRoomInfoVO")
    val myRoomInfoVO: RoomInfoVO? = null,
    @SerializedName("roomInfoVOList")
    val roomInfoVOList: ArrayList<RoomInfoVO>? = null
) {

    /**
     * Compares both fields with ==, so the list is compared element by element through
     * RoomInfoVO.equals, and a null list never equals an empty one.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is RankListByRoomResponse) {
            return false
        }

        if (myRoomInfoVO != other.myRoomInfoVO) {
            return false
        }

        if (roomInfoVOList != other.roomInfoVOList) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so an all-null reply hashes to
        // 0, while a null own room with an empty list gives 31*0+1 = 1.
        var result = myRoomInfoVO.hashCode()
        result = 31 * result + roomInfoVOList.hashCode()

        return result
    }

    override fun toString(): String {
        return "RankListByRoomResponse(myRoomInfoVO=$myRoomInfoVO, roomInfoVOList=$roomInfoVOList)"
    }

    /**
     * All parameters default to null, so Kotlin also emits a no-argument constructor. goldValue
     * and rank stay strings and are never parsed as numbers here.
     */
    class RoomInfoVO(
        @SerializedName("cover")
        val cover: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("goldValue")
        val goldValue: String? = null,
        @SerializedName("rank")
        val rank: String? = null,
        @SerializedName("roomId")
        val roomId: String? = null
    ) {

        override fun equals(other: Any?): Boolean {

            if (this === other) {
                return true
            }

            if (other !is RoomInfoVO) {
                return false
            }

            if (cover != other.cover) {
                return false
            }

            if (name != other.name) {
                return false
            }

            if (goldValue != other.goldValue) {
                return false
            }

            if (rank != other.rank) {
                return false
            }

            if (roomId != other.roomId) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Folds the five field hashes in declaration order, over the same fields equals
            // checks, so equal entries always get equal hashes; each null field adds 0.
            var result = cover.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + goldValue.hashCode()
            result = 31 * result + rank.hashCode()
            result = 31 * result + roomId.hashCode()

            return result
        }

        override fun toString(): String {
            return "RoomInfoVO(cover=$cover, name=$name, goldValue=$goldValue, rank=$rank, roomId=$roomId)"
        }
    }
}
