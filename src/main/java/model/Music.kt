package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A local music file added to the room's music player: one row of the LantaRenMusic table. */
@Entity(tableName = "LantaRenMusic")
data class Music(
    val fileId: Long,
    val relPath: String,
    val musicName: String,
    val duringMillSecond: Long,
    val sort: Long,
    @PrimaryKey(autoGenerate = true) val id: Int? = null
) {
    /** [id] under the name the music list's click listener compares. */
    val musicId: Int? get() = id
}
