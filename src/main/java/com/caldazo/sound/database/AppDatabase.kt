/*
 * Room database for the SoundMixed table, reached through getInstance as one shared instance.
 * saveMixed and deleteMixed wrap the DAO call in a Completable, so nothing runs until it is
 * subscribed. getAllMixed returns the DAO's LiveData.
 */
package com.caldazo.sound.database

import androidx.lifecycle.LiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.ThemeManager
import dao.SoundMixedDao
import rx.Completable

@Database(entities = [SoundMixed::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

  companion object {
    fun getInstance() = InstanceHolder.getInstance()

    private fun runInsert(database: AppDatabase, mixed: SoundMixed) {
      database.mixedDao().insert(mixed)
    }
    private fun runDelete(database: AppDatabase, mixed: SoundMixed) {
      database.mixedDao().delete(mixed)
    }

  }

  /**
   * The object is built on its first access, so ThemeManager must already supply a context when
   * getInstance is first called.
   */
  private object InstanceHolder {
    private val database: AppDatabase = Room.databaseBuilder(
        ThemeManager.getInstance().getContext(),
        AppDatabase::class.java, "coco.db")
        .build()

    fun getInstance() = database
  }

  abstract fun mixedDao(): SoundMixedDao

  fun saveMixed(mixed: SoundMixed): Completable {
    return Completable.fromAction { runInsert(this, mixed) }
  }
  fun deleteMixed(mixed: SoundMixed): Completable {
    return Completable.fromAction { runDelete(this, mixed) }
  }

  fun getAllMixed(): LiveData<List<SoundMixed>> = mixedDao().getAll()
}
