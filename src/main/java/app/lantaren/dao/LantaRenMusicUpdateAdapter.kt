/*
 * Maps a Music onto an update statement that rewrites every column of the LantaRenMusic row whose
 * id equals the Music's own id.
 */
package app.lantaren.dao

import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import model.Music
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Update adapter for [Music]
 */
public class LantaRenMusicUpdateAdapter(
    db: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<Music>(db) {
    /**
     * OR ABORT makes a constraint conflict throw, and updateMusic's transaction then rolls the
     * change back.
     */
    public override fun createQuery(): String = "UPDATE OR ABORT `LantaRenMusic` SET `fileId` = ?,`relPath` = ?,`musicName` = ?,`duringMillSecond` = ?,`sort` = ?,`id` = ? WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: Music) {
        statement.bindLong(1, entity.fileId.toLong())
        val _tmpRelPath: String? = entity.relPath
        if (_tmpRelPath == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpRelPath)
        }
        val _tmpMusicName: String? = entity.musicName
        if (_tmpMusicName == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpMusicName)
        }
        statement.bindLong(4, entity.duringMillSecond.toLong())
        statement.bindLong(5, entity.sort)
        // The id is bound twice, at 6 as the new value and at 7 in the WHERE clause, so a matched
        // row keeps its id.
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpId.toLong())
        }
        // A null id binds NULL in the WHERE clause, which matches no row, so the update affects 0
        // rows.
        if (_tmpId == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpId.toLong())
        }
    }
}
