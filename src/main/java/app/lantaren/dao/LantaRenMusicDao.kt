/*
 * Declares suspending operations on stored Music records: batch inserts, sort-range lookups, a
 * single-record update, ordered listing and counting.
 */
package app.lantaren.dao

import model.Music

interface LantaRenMusicDao {
    suspend fun insertList(list: List<Music>)

    suspend fun getMaxSort(): Long?


    suspend fun getMinSort(): Long?

    suspend fun updateMusic(music: Music)


    suspend fun getAll(): List<Music>

    suspend fun getCount(): Int?


    suspend fun insertAll(list: List<Music>)
}
