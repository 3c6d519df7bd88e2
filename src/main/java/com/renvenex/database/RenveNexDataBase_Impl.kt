/*
 * Implements the Room database for the single LantaRenMusic table. It builds the SQLite open
 * helper, whose delegate creates, validates and migrates that table, sets up change tracking for
 * it, and lazily creates the DAO. Room calls createOpenHelper and createInvalidationTracker while
 * initialising. onOpen then stores the opened connection and starts the tracker. The identity hash
 * written at creation is compared on later opens to detect a schema change, while clearAllTables
 * and the DAO work through the same open helper.
 */
package com.renvenex.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import android.util.Log
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.lantaren.dao.LantaRenMusicDao
import app.lantaren.dao.LantaRenMusicDaoImpl
import java.util.Arrays
import java.util.Collections

class RenveNexDataBase_Impl : RenveNexDataBase() {

    /**
     * Cached DAO, written only under the lock in lantaRenMusicDao. It is volatile so other threads
     * see the published instance.
     */
    @Volatile
    private var lantaRenMusicDao: LantaRenMusicDaoImpl? = null

    /**
     * Maps the DAO interface to an empty list, telling Room that no type converters are needed.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val hashMap = HashMap<Class<*>, MutableList<Class<*>>>()
        hashMap[LantaRenMusicDao::class.java] = Collections.emptyList()
        return hashMap
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        val hashSet = HashSet<Class<out AutoMigrationSpec>>()
        return hashSet
    }

    /**
     * Wraps the delegate in a RoomOpenHelper for schema version 1, then builds the platform helper
     * from the configured factory using the configured database name.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val database: RoomOpenHelper = RoomOpenHelper(
            config, object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // Columns, types and nullability here must match onValidateSchema exactly, or
                    // opening an existing file fails validation. id is the only nullable column
                    // and is autoincremented.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `LantaRenMusic` (`fileId` INTEGER NOT NULL, `relPath` TEXT NOT NULL, `musicName` TEXT NOT NULL, `duringMillSecond` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // Row 42 stores the same identity hash that is passed as the first hash
                    // argument to RoomOpenHelper below, which Room reads back on open.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33938bb970601b92b26217cad77454f0')")
                }

                // Used by the destructive fallback. Only the music table is dropped here, and
                // room_master_table is left in place.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `LantaRenMusic`")
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (i in 0 until callbacks.size) {
                            // Registered callbacks must not be null; they take no action here
                            callbacks[i]!!
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (i in 0 until callbacks.size) {
                            callbacks[i]!!
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Keeps the opened connection for the base class, then lets the invalidation
                    // tracker set up its tracking on that connection.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (i in 0 until callbacks.size) {
                            callbacks[i]!!
                        }
                    }
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Drop the FTS content sync triggers before migrating
                    val triggerNames = buildList<String> {
                        // Collects every trigger name before dropping any, so the cursor is closed
                        // before the first DROP runs.
                        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                            while (cursor.moveToNext()) {
                                add(cursor.getString(0))
                            }
                        }
                    }
                    for (triggerName in triggerNames) {
                        // Case-sensitive prefix match, so all other triggers are kept.
                        if (triggerName.startsWith("room_fts_content_sync_", false)) {
                            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                        }
                    }
                }

                // Builds the expected table description and compares it with what the file holds.
                // Any difference in columns, types, nullability, primary key position, foreign
                // keys or indices fails the open.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsLantaRenMusic: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                    _columnsLantaRenMusic["fileId"] = TableInfo.Column("fileId", "INTEGER", true, 0, null, 1)
                    _columnsLantaRenMusic["relPath"] = TableInfo.Column("relPath", "TEXT", true, 0, null, 1)
                    _columnsLantaRenMusic["musicName"] = TableInfo.Column("musicName", "TEXT", true, 0, null, 1)
                    _columnsLantaRenMusic["duringMillSecond"] = TableInfo.Column("duringMillSecond", "INTEGER", true, 0, null, 1)
                    _columnsLantaRenMusic["sort"] = TableInfo.Column("sort", "INTEGER", true, 0, null, 1)
                    // Primary key position 1 with notNull false mirrors `id INTEGER PRIMARY KEY
                    // AUTOINCREMENT` in createAllTables. Every other column has position 0,
                    // meaning it is not part of the key.
                    _columnsLantaRenMusic["id"] = TableInfo.Column("id", "INTEGER", false, 1, null, 1)
                    val _foreignKeysLantaRenMusic: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesLantaRenMusic: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoLantaRenMusic: TableInfo = TableInfo("LantaRenMusic", _columnsLantaRenMusic, _foreignKeysLantaRenMusic, _indicesLantaRenMusic)

                    // Read the table's current schema from the database
                    val _existingLantaRenMusic: TableInfo = TableInfo.read(db, "LantaRenMusic")
                    if (!_infoLantaRenMusic.equals(_existingLantaRenMusic)) {
                        // The failure message carries both the expected and the found schema, so a
                        // mismatch can be read directly.
                        return RoomOpenHelper.ValidationResult(
                            false, "LantaRenMusic(com.renvenex.database.entity.LantaRenMusicEntity).\n Expected:\n$_infoLantaRenMusic\n Found:\n$_existingLantaRenMusic"
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "33938bb970601b92b26217cad77454f0", "c57be2b2a8cb48dd991fa4d3106d63ec"
        )
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(database).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Deletes every row inside a transaction, and throws if called on the main thread.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `LantaRenMusic`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Once the transaction has ended, a full WAL checkpoint and then VACUUM reclaim file
            // space. VACUUM is skipped while an outer transaction is still open, since SQLite
            // rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, MutableSet<String>>(0)
        // Only LantaRenMusic is tracked, with no shadow tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "LantaRenMusic")
    }

    /**
     * Returns no auto migrations, consistent with the empty spec set above.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return Arrays.asList<Migration>()
    }

    /**
     * Double-checked locking: the unlocked read is the fast path, and the second null check under
     * the lock stops two threads from each creating a DAO.
     */
    override fun lantaRenMusicDao(): LantaRenMusicDao {
        return if (lantaRenMusicDao != null) {
            lantaRenMusicDao!!
        } else {
            synchronized(this) {
                if (lantaRenMusicDao == null) {
                    lantaRenMusicDao = LantaRenMusicDaoImpl(this)
                }
                lantaRenMusicDao!!
            }
        }

    }
}
