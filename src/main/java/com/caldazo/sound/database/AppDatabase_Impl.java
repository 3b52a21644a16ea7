/*
 * Implements the Room database declared by AppDatabase, which holds one table, SoundMixed, at
 * schema version 1. createOpenHelper supplies the delegate that creates, drops, opens and
 * validates that table and records the identity hash. The invalidation tracker watches SoundMixed
 * for change notifications, and mixedDao hands out one lazily built DAO per database.
 */
package com.caldazo.sound.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SoundMixedDao;
import dao.SoundMixedDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so a DAO built under the lock in mixedDao is fully visible to threads that read the
   * field without the lock.
   */
  private volatile SoundMixedDao soundMixedDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only changes to SoundMixed itself are tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "SoundMixed");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the strings passed after the delegate are the identity hashes
    // Room checks against the one stored in room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SoundMixed` (`mixed_name` TEXT NOT NULL, `mixed_files` TEXT NOT NULL, `mixed_volumes` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so later opens can tell whether the on-disk schema still
        // matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37ea22c95c11b0888f3aa7d93430eef1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SoundMixed`");
        // Registered callbacks hear of the destructive migration only after the table is gone.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before user callbacks run.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of SoundMixed. Each Column gives the type, the not-null flag, the
        // primary-key position (1 only for id, 0 otherwise), no default and a created-from flag;
        // there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsSoundMixed = new HashMap<String, TableInfo.Column>(4);
        _columnsSoundMixed.put("mixed_name", new TableInfo.Column("mixed_name", "TEXT", true, 0, null, 1));
        _columnsSoundMixed.put("mixed_files", new TableInfo.Column("mixed_files", "TEXT", true, 0, null, 1));
        _columnsSoundMixed.put("mixed_volumes", new TableInfo.Column("mixed_volumes", "TEXT", true, 0, null, 1));
        _columnsSoundMixed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundMixed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundMixed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundMixed = new TableInfo("SoundMixed", _columnsSoundMixed, _foreignKeysSoundMixed, _indicesSoundMixed);
        final TableInfo _existingSoundMixed = TableInfo.read(_db, "SoundMixed");
        // Any difference from the table read from disk gives an invalid result that lists expected
        // and found, and Room then refuses to open the database.
        if (!_infoSoundMixed.equals(_existingSoundMixed)) {
          return new RoomOpenHelper.ValidationResult(false, "SoundMixed(com.caldazo.sound.database.SoundMixed).\n"
                  + " Expected:\n" + _infoSoundMixed + "\n"
                  + " Found:\n" + _existingSoundMixed);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37ea22c95c11b0888f3aa7d93430eef1", "5690d59ab86fd5155484f5a3d6f07f77");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread; the rows are deleted inside a transaction, but the table
    // itself is kept.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SoundMixed`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs and VACUUM reclaims space. VACUUM
      // is skipped while a transaction is still open, because SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined and no specs are required.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it declares it needs, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(SoundMixedDao.class, SoundMixedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SoundMixedDao mixedDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building a DAO.
    if (soundMixedDao != null) {
      return soundMixedDao;
    } else {
      synchronized(this) {
        if(soundMixedDao == null) {
          soundMixedDao = new SoundMixedDao_Impl(this);
        }
        return soundMixedDao;
      }
    }
  }
}
