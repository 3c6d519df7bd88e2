package com.renvenex.database

import abzdxleb.abvqxjzf_2
import abzdxleb.abzjqhgw_2
import android.util.Log
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.lantaren.dao.LantaRenMusicDao
import app.lantaren.dao.LantaRenMusicDaoImpl
import java.util.Arrays
import java.util.Collections

class RenveNexDataBase_Impl : RenveNexDataBase() {

    @Volatile
    private var lantaRenMusicDao: LantaRenMusicDaoImpl? = null

    override fun abgdvhko(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val hashMap = HashMap<Class<*>, MutableList<Class<*>>>()
        hashMap[LantaRenMusicDao::class.java] = Collections.emptyList()
        return hashMap
    }

    override fun abjlthth(): MutableSet<Class<Any>> {
        val hashSet = HashSet<Class<Any>>()
        return hashSet
    }

    override fun abnsqlrm(config: DatabaseConfiguration): abtysopj.abnsqlrm_2 {
        val database: RoomOpenHelper = RoomOpenHelper(
            config, object : RoomOpenHelper.Delegate(1) {
                override fun abzjqhgw(db: FrameworkSQLiteDatabase) {
                    db.abxxcgxq("CREATE TABLE IF NOT EXISTS `LantaRenMusic` (`fileId` INTEGER NOT NULL, `relPath` TEXT NOT NULL, `musicName` TEXT NOT NULL, `duringMillSecond` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                    db.abxxcgxq("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This stored hash must stay equal to the first hash passed to RoomOpenHelper
                    // below, and the statements above must match the expected columns checked
                    // during validation.
                    db.abxxcgxq("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33938bb970601b92b26217cad77454f0')")
                }

                override fun abvqxjzf(db: FrameworkSQLiteDatabase) {
                    // Only the music table is dropped, so every stored music row is lost while
                    // room_master_table stays.
                    db.abxxcgxq("DROP TABLE IF EXISTS `LantaRenMusic`")
                    val callbacks = this@RenveNexDataBase_Impl.absllqlh
                    if (callbacks != null) {
                        for (i in 0 until callbacks.size) {
                            // Registered callbacks must not be null; they take no action here
                            callbacks[i]!!
                        }
                    }
                }

                override fun abushxwq(db: FrameworkSQLiteDatabase) {
                    val callbacks = this@RenveNexDataBase_Impl.absllqlh
                    if (callbacks != null) {
                        for (i in 0 until callbacks.size) {
                            callbacks[i]!!
                        }
                    }
                }

                override fun abnsqlrm(db: FrameworkSQLiteDatabase) {
                    // The opened database is stored before tracker setup and callbacks, so both
                    // see the same handle.
                    this@RenveNexDataBase_Impl.abzjqhgw = db
                    val tracker = this@RenveNexDataBase_Impl.abvzhyku
                    // Set up the invalidation tracker once for the opened database
                    synchronized(tracker.abfyvvtr) {
                        // CREATE TEMP TABLE below has no IF NOT EXISTS, so a second run would
                        // fail; a repeat open logs instead.
                        if (tracker.abjlthth) {
                            Log.e("ROOM", "Invalidation tracker is initialized twice :/.")
                        } else {
                            // Keeps the temp log table in memory. With recursive triggers on, rows
                            // removed by INSERT OR REPLACE also fire delete triggers.
                            db.abxxcgxq("PRAGMA temp_store = MEMORY;")
                            db.abxxcgxq("PRAGMA recursive_triggers='ON';")
                            // One row per tracked table. The invalidated flag starts at 0.
                            db.abxxcgxq("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                            tracker.abvzhyku(db)
                            // Precompiled once and kept on the tracker. It resets every flag that
                            // is set to 1 back to 0.
                            tracker.abgdvhko = db.abxiljyn("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                            // Set last and inside the lock, so a failure above leaves the tracker
                            // marked uninitialized.
                            tracker.abjlthth = true
                        }
                    }
                    val callbacks = this@RenveNexDataBase_Impl.absllqlh
                    if (callbacks != null) {
                        for (i in 0 until callbacks.size) {
                            callbacks[i]!!
                        }
                    }
                }

                override fun abvzhyku(db: FrameworkSQLiteDatabase) {
                }

                override fun abxieqzw(db: FrameworkSQLiteDatabase) {
                    // Drop the FTS content sync triggers before migrating
                    val triggerNames = buildList<String> {
                        // All names are collected first so the cursor is closed before any DROP
                        // statement runs.
                        db.abnsqlrm("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                            while (cursor.moveToNext()) {
                                add(cursor.getString(0))
                            }
                        }
                    }
                    for (triggerName in triggerNames) {
                        // The prefix match is case-sensitive, and other triggers are left in
                        // place.
                        if (triggerName.startsWith("room_fts_content_sync_", false)) {
                            db.abxxcgxq("DROP TRIGGER IF EXISTS $triggerName")
                        }
                    }
                }

                override fun absllqlh(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsLantaRenMusic: HashMap<String, abvqxjzf_2.abzjqhgw_2> = HashMap<String, abvqxjzf_2.abzjqhgw_2>(6)
                    _columnsLantaRenMusic["fileId"] = abvqxjzf_2.abzjqhgw_2("fileId", "INTEGER", true, 0, null, 1)
                    _columnsLantaRenMusic["relPath"] = abvqxjzf_2.abzjqhgw_2("relPath", "TEXT", true, 0, null, 1)
                    _columnsLantaRenMusic["musicName"] = abvqxjzf_2.abzjqhgw_2("musicName", "TEXT", true, 0, null, 1)
                    _columnsLantaRenMusic["duringMillSecond"] = abvqxjzf_2.abzjqhgw_2("duringMillSecond", "INTEGER", true, 0, null, 1)
                    _columnsLantaRenMusic["sort"] = abvqxjzf_2.abzjqhgw_2("sort", "INTEGER", true, 0, null, 1)
                    // Only id may be null, and it is the sole primary-key column at position 1.
                    _columnsLantaRenMusic["id"] = abvqxjzf_2.abzjqhgw_2("id", "INTEGER", false, 1, null, 1)
                    val _foreignKeysLantaRenMusic: HashSet<abvqxjzf_2.abushxwq_2> = HashSet<abvqxjzf_2.abushxwq_2>(0)
                    val _indicesLantaRenMusic: HashSet<abvqxjzf_2.abvzhyku_2> = HashSet<abvqxjzf_2.abvzhyku_2>(0)
                    val _infoLantaRenMusic: abvqxjzf_2 = abvqxjzf_2("LantaRenMusic", _columnsLantaRenMusic, _foreignKeysLantaRenMusic, _indicesLantaRenMusic)

                    // Read the table's current schema from the database
                    val _existingColumns: Map<String, abvqxjzf_2.abzjqhgw_2> = db.abnsqlrm("PRAGMA table_info(`LantaRenMusic`)").use { cursor ->
                        if (cursor.columnCount <= 0) {
                            // A cursor without columns yields an empty map, which can never equal
                            // the six expected columns, so validation fails.
                            emptyMap()
                        } else {
                            val nameIndex = cursor.getColumnIndex("name")
                            val typeIndex = cursor.getColumnIndex("type")
                            val notNullIndex = cursor.getColumnIndex("notnull")
                            val pkIndex = cursor.getColumnIndex("pk")
                            val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                            buildMap<String, abvqxjzf_2.abzjqhgw_2> {
                                while (cursor.moveToNext()) {
                                    val name = cursor.getString(nameIndex)
                                    val type = cursor.getString(typeIndex)
                                    // The notnull column holds 0 or 1.
                                    val notNull = cursor.getInt(notNullIndex) != 0
                                    val primaryKeyPosition = cursor.getInt(pkIndex)
                                    val defaultValue = cursor.getString(defaultValueIndex)
                                    put(name, abvqxjzf_2.abzjqhgw_2(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                                }
                            }
                        }
                    }

                    val _existingForeignKeys: Set<abvqxjzf_2.abushxwq_2> = db.abnsqlrm("PRAGMA foreign_key_list(`LantaRenMusic`)").use { cursor ->
                        val idIndex = cursor.getColumnIndex("id")
                        val seqIndex = cursor.getColumnIndex("seq")
                        val tableIndex = cursor.getColumnIndex("table")
                        val onDeleteIndex = cursor.getColumnIndex("on_delete")
                        val onUpdateIndex = cursor.getColumnIndex("on_update")
                        val fieldMappings = abzjqhgw_2.abushxwq(cursor)
                        // Reading the field mappings moved the cursor, so it is rewound to before
                        // the first row.
                        cursor.moveToPosition(-1)
                        buildSet<abvqxjzf_2.abushxwq_2> {
                            while (cursor.moveToNext()) {
                                // A composite key has one row per column. Only its seq 0 row
                                // creates the key, and its columns come from the mappings with the
                                // same id.
                                if (cursor.getInt(seqIndex) != 0) {
                                    continue
                                }
                                val id = cursor.getInt(idIndex)
                                val myColumns = ArrayList<String>()
                                val refColumns = ArrayList<String>()
                                for (mapping in fieldMappings) {
                                    if (mapping.abushxwq == id) {
                                        myColumns.add(mapping.abvzhyku)
                                        refColumns.add(mapping.abxieqzw)
                                    }
                                }
                                add(
                                    abvqxjzf_2.abushxwq_2(
                                        cursor.getString(tableIndex),
                                        cursor.getString(onDeleteIndex),
                                        cursor.getString(onUpdateIndex),
                                        myColumns,
                                        refColumns
                                    )
                                )
                            }
                        }
                    }

                    // Null when the index list cannot be read completely
                    val _existingIndices: Set<abvqxjzf_2.abvzhyku_2>? = db.abnsqlrm("PRAGMA index_list(`LantaRenMusic`)").use { cursor ->
                        val nameIndex = cursor.getColumnIndex("name")
                        val originIndex = cursor.getColumnIndex("origin")
                        val uniqueIndex = cursor.getColumnIndex("unique")
                        if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                            return@use null
                        }
                        buildSet<abvqxjzf_2.abvzhyku_2> {
                            while (cursor.moveToNext()) {
                                // Only indices with origin "c", made by CREATE INDEX, are
                                // compared. Those made by UNIQUE or PRIMARY KEY constraints are
                                // skipped.
                                if ("c" != cursor.getString(originIndex)) {
                                    continue
                                }
                                val name = cursor.getString(nameIndex)
                                val unique = cursor.getInt(uniqueIndex) == 1
                                // One unreadable index makes the whole set null instead of
                                // dropping just that index.
                                val index = abzjqhgw_2.abnsqlrm(db, name, unique) ?: return@use null
                                add(index)
                            }
                        }
                    }

                    val _existingLantaRenMusic: abvqxjzf_2 = abvqxjzf_2("LantaRenMusic", _existingColumns, _existingForeignKeys, _existingIndices)
                    // On mismatch, the message lists the expected and the found schema for
                    // comparison.
                    if (!_infoLantaRenMusic.equals(_existingLantaRenMusic)) {
                        return RoomOpenHelper.ValidationResult(
                            false, "LantaRenMusic(com.renvenex.database.entity.LantaRenMusicEntity).\n Expected:\n$_infoLantaRenMusic\n Found:\n$_existingLantaRenMusic"
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "33938bb970601b92b26217cad77454f0", "c57be2b2a8cb48dd991fa4d3106d63ec"
        )
        val _configBuilder = abtysopj.abnsqlrm_2.abvqxjzf_2.abzjqhgw_2(config.abzjqhgw)
        _configBuilder.abvqxjzf = config.abvqxjzf
        val _sqliteConfig = abtysopj.abnsqlrm_2.abvqxjzf_2(_configBuilder.abzjqhgw, _configBuilder.abvqxjzf, database, false, false)
        return config.abushxwq.abzjqhgw(_sqliteConfig)
    }

    override fun abushxwq(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, MutableSet<String>>(0)
        // Only LantaRenMusic is tracked, with no shadow tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "LantaRenMusic")
    }

    override fun abxieqzw(autoMigrationSpecs: LinkedHashMap<*, *>): MutableList<abkhnnux.abzjqhgw_2> {
        // An empty list, so no automatic migration specs apply.
        return Arrays.asList<abkhnnux.abzjqhgw_2>()
    }

    override fun lantaRenMusicDao(): LantaRenMusicDao {
        // The fast path reads the volatile field without locking. The second null check under the
        // lock stops two threads from each creating a DAO.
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
