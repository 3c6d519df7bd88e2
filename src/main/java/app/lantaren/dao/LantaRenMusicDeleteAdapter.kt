/*
 * Builds and binds the statement that deletes the one LantaRenMusic row chosen by a Music's id.
 */
package app.lantaren.dao

import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import model.Music

/**
 * Delete adapter for [Music]
 */
public class LantaRenMusicDeleteAdapter(
    db: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<Music>(db) {
    public override fun createQuery(): String = "DELETE FROM `LantaRenMusic` WHERE `id` = ?"

    /**
     * A null id binds NULL, and because id = NULL is never true in SQL, no row is deleted.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Music) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmpId.toLong())
        }
    }
}
