/*
 * Maps a Music onto a six-column insert statement for the LantaRenMusic table, binding null text
 * fields and a null id as SQL NULL.
 */
package app.lantaren.dao

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import model.Music
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Insert adapter for [Music]
 */
public class LantaRenMusicInsertAdapter(
    db: RoomDatabase,
) : EntityInsertionAdapter<Music>(db) {
    /**
     * OR ABORT makes a constraint conflict fail the statement with an exception instead of
     * replacing or skipping the row.
     */
    public override fun createQuery(): String = "INSERT OR ABORT INTO `LantaRenMusic` (`fileId`,`relPath`,`musicName`,`duringMillSecond`,`sort`,`id`) VALUES (?,?,?,?,?,?)"

    /**
     * Placeholder indexes start at 1 and follow the column list, so fileId is 1 and id is 6;
     * reordering the columns means renumbering every bind here.
     */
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
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpId.toLong())
        }
    }
}
