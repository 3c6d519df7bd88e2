/*
 * Runs one of two jobs against the DAO's database when called: kind 0 deletes the given Music list
 * in a single transaction and returns Unit, and any other kind runs the given Room query and
 * returns its rows as a list of Music.
 */
package app.lantaren.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import model.Music
import java.util.concurrent.Callable

/**
 * The DAO's work for [LantaRenMusicDaoImpl.insertAll] (kind 0, deletes the rows of the list arg) and
 * [LantaRenMusicDaoImpl.getAll] (kind 1, arg is the query).
 */
public class MusicDaoCallable(
    private val dao: LantaRenMusicDaoImpl,
    private val arg: Any,
    private val kind: Int,
) : Callable<Any> {
    @Suppress("UNCHECKED_CAST")
    public override fun call(): Any = when (kind) {
        0 -> {
            dao.__db.beginTransaction()
            try {
                // An exception here skips setTransactionSuccessful, so endTransaction rolls the
                // whole batch back and no row is deleted.
                dao.__deleteAdapterOfLantaRenMusic.handleMultiple(arg as List<Music>)
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
            Unit
        }
        else -> {
            val statement = arg as RoomSQLiteQuery
            // Columns are read by name, so a query without any of the six columns throws from
            // getColumnIndexOrThrow.
            val cursor: Cursor = DBUtil.query(dao.__db, statement, false, null)
            try {
                val result = ArrayList<Music>(cursor.count)
                while (cursor.moveToNext()) {
                    // A NULL id column gives the Music a null id rather than 0.
                    val id = cursor.getColumnIndexOrThrow("id")
                    result.add(
                        Music(
                            cursor.getLong(cursor.getColumnIndexOrThrow("fileId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("relPath")),
                            cursor.getString(cursor.getColumnIndexOrThrow("musicName")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("duringMillSecond")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("sort")),
                            if (cursor.isNull(id)) null else cursor.getInt(id)
                        )
                    )
                }
                result
            } finally {
                // Runs whether mapping succeeds or throws: it closes the cursor and hands the
                // query back to Room, so the statement is not reused after call.
                cursor.close()
                statement.release()
            }
        }
    }
}
