/*
 * Gson model of one page of room PK records; hasNext is nullable, but the record list is declared
 * non-null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RoomPkRecordPageVO(

    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("roomPkRecordVOList")
    val roomPkRecordVOList: List<PkRecordResponse>,
)
