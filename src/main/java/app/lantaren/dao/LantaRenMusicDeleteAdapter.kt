package app.lantaren.dao

import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import model.Music

/**
 * Delete adapter for [Music]
 */
public class LantaRenMusicDeleteAdapter(
    db: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<Music>(db) {
    /**
     * Rows are matched by id alone; no other field of the entity is compared.
     */
    public override fun createQuery(): String = "DELETE FROM `LantaRenMusic` WHERE `id` = ?"
}
