/*
 * Declares the Room database that holds the music entity table and hands out one shared instance
 * of it per process, through which callers reach the DAO.
 */
package com.renvenex.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.common.basemvp.base.BaseApplication
import model.Music as LantaRenMusicEntity
import app.lantaren.dao.LantaRenMusicDao

@Database(
    entities = [
        LantaRenMusicEntity::class,
    ], version = 1, exportSchema = true
)
abstract class RenveNexDataBase : RoomDatabase() {

    abstract fun lantaRenMusicDao(): LantaRenMusicDao

    companion object {
        @Volatile
        private var INSTANCE: RenveNexDataBase? = null

        /**
         * Synchronized on the companion, so concurrent first calls all receive the same instance.
         * The first call builds the file-backed database, and every later call returns the cached
         * one.
         */
        @Synchronized
        fun getDatabase(context: BaseApplication): RenveNexDataBase {
            return INSTANCE ?: run {
                if ("RenveNex.db".isBlank()) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val builder = Room.databaseBuilder(context, RenveNexDataBase::class.java, "RenveNex.db")
                // If the stored version differs and no migration exists, Room drops and recreates
                // the tables, so stored rows are lost.
                builder.fallbackToDestructiveMigration()
                builder.allowMainThreadQueries()
                builder.build().also { INSTANCE = it }
            }
        }
    }
}
