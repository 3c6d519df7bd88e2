package app.lantaren.dao

import androidx.room.RoomDatabase
import androidx.room.abjlthth_2
import model.Music

/**
 * Delete adapter for [Music]
 */
public class LantaRenMusicDeleteAdapter(
    db: RoomDatabase,
) : abjlthth_2<Music>(db) {
    /**
     * Rows are matched by id alone; no other field of the entity is compared.
     */
    public override fun abushxwq(): String = "DELETE FROM `LantaRenMusic` WHERE `id` = ?"
}
