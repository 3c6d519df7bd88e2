/*
 * Implements the Music data operations on a Room database, running each query or write through
 * CoroutinesRoom.execute so callers suspend while the work runs off their thread. Reads acquire a
 * pooled RoomSQLiteQuery and read at most one cursor row. They then close the cursor and release
 * the query in finally blocks. Writes borrow a compiled statement from an entity adapter built in
 * init, bind each Music through it and commit inside an explicit transaction. getAll and insertAll
 * hand their work to MusicDaoCallable.
 */
package app.lantaren.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import androidx.room.util.DBUtil
import model.Music
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class LantaRenMusicDaoImpl(
    __db: RoomDatabase,
) : LantaRenMusicDao {
    public val __db: RoomDatabase

    /**
     * Each adapter holds a compiled statement that acquire lends out and release takes back, so
     * repeated calls reuse it instead of recompiling the SQL.
     */
    public val __insertAdapterOf_LantaRenMusic: LantaRenMusicInsertAdapter

    public val __deleteAdapterOfLantaRenMusic: LantaRenMusicDeleteAdapter

    public val __updateAdapterOfLantaRenMusic: LantaRenMusicUpdateAdapter

    init {
        this.__db = __db
        this.__insertAdapterOf_LantaRenMusic = LantaRenMusicInsertAdapter(__db)
        this.__deleteAdapterOfLantaRenMusic = LantaRenMusicDeleteAdapter(__db)
        this.__updateAdapterOfLantaRenMusic = LantaRenMusicUpdateAdapter(__db)
    }

    public override suspend fun getMaxSort(): Long? {
        // MAX over an empty table still returns one row holding NULL, so an empty table yields
        // null; for sorts 3, 7 and 5 the result is 7.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT MAX(sort) FROM LantaRenMusic", 0)
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, cancellationSignal, object : Callable<Long?> {
            public override fun call(): Long? {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _result: Long?
                    if (_cursor.moveToFirst()) {
                        // NULL is checked first so an empty table maps to null instead of a number
                        // read from a NULL column.
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getLong(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Runs even when reading throws, so the cursor is closed and the pooled query
                    // is returned for reuse.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getMinSort(): Long? {
        // Same shape as getMaxSort: an empty table gives null, and sorts 3, 7 and 5 give 3.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT MIN(sort) FROM LantaRenMusic", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, cancellationSignal, object : Callable<Long?> {
            public override fun call(): Long? {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _result: Long?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getLong(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun updateMusic(music: Music): Unit {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                // If binding or the update throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                __db.beginTransaction()
                try {
                    val _stmt: SupportSQLiteStatement = __updateAdapterOfLantaRenMusic.acquire()
                    try {
                        __updateAdapterOfLantaRenMusic.bind(_stmt, music)
                        // Matches the row by id; a Music whose id has no stored row changes
                        // nothing and raises no error.
                        _stmt.executeUpdateDelete()
                    } finally {
                        __updateAdapterOfLantaRenMusic.release(_stmt)
                    }
                    __db.getOpenHelper().getWritableDatabase().setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    public override suspend fun getAll(): List<Music> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM LantaRenMusic ORDER BY sort", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        // The query orders rows by ascending sort; turning rows into Music objects is left to
        // MusicDaoCallable, whose result is cast to the list type.
        return CoroutinesRoom.execute(__db, false, cancellationSignal, MusicDaoCallable(this, _statement, 1)) as List<Music>
    }

    public override suspend fun getCount(): Int? {
        // COUNT always returns exactly one row, so an empty table gives 0, not null.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM LantaRenMusic", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, cancellationSignal, object : Callable<Int?> {
            public override fun call(): Int? {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getInt(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun insertList(list: List<Music>): Unit = CoroutinesRoom.execute(__db, true,
            object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                val _stmt: SupportSQLiteStatement = __insertAdapterOf_LantaRenMusic.acquire()
                try {
                    // One compiled statement is rebound and run for each item; an empty list
                    // commits an empty transaction and stores nothing.
                    for (_item in list) {
                        __insertAdapterOf_LantaRenMusic.bind(_stmt, _item)
                        // A conflicting row makes INSERT OR ABORT throw here, which skips the
                        // commit, so the rows of this list inserted before it are rolled back too.
                        _stmt.executeInsert()
                    }
                } finally {
                    __insertAdapterOf_LantaRenMusic.release(_stmt)
                }
                __db.getOpenHelper().getWritableDatabase().setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    // 删除这些歌曲：由 MusicDaoCallable 执行
    public override suspend fun insertAll(list: List<Music>): Unit {
        // true runs the work on Room's transaction executor; what is done with the list is up to
        // MusicDaoCallable, and its result is discarded.
        CoroutinesRoom.execute(__db, true, MusicDaoCallable(this, list, 0))
    }
}
