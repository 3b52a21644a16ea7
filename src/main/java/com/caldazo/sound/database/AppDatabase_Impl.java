package com.caldazo.sound.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.SoundMixedDao;
import dao.SoundMixedDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m0.f_2;

import n0.g_2;
import n0.h_2;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile SoundMixedDao soundMixedDao;

  @Override
  protected InvalidationTracker g() {
    // There are no shadow tables or views, and SoundMixed is the only table tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "SoundMixed");
  }

  @Override
  protected h_2 h(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(g_2 _db) {
        _db.m("CREATE TABLE IF NOT EXISTS `SoundMixed` (`mixed_name` TEXT NOT NULL, `mixed_files` TEXT NOT NULL, `mixed_volumes` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored identity hash must equal the first hash passed after the delegate, since
        // Room compares the two on open. Change both together.
        _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37ea22c95c11b0888f3aa7d93430eef1')");
      }

      @Override
      public void b(g_2 _db) {
        // Drops the only table before the loop below runs.
        _db.m("DROP TABLE IF EXISTS `SoundMixed`");
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.v(_db);
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        m0.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(g_2 _db) {
        // This describes the expected SoundMixed table. Only id is marked as part of the primary
        // key, at position 1, and all columns are required.
        final HashMap<String, f_2.a_2> _columnsSoundMixed = new HashMap<String, f_2.a_2>(4);
        _columnsSoundMixed.put("mixed_name", new f_2.a_2("mixed_name", "TEXT", true, 0, null, 1));
        _columnsSoundMixed.put("mixed_files", new f_2.a_2("mixed_files", "TEXT", true, 0, null, 1));
        _columnsSoundMixed.put("mixed_volumes", new f_2.a_2("mixed_volumes", "TEXT", true, 0, null, 1));
        _columnsSoundMixed.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.b_2> _foreignKeysSoundMixed = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesSoundMixed = new HashSet<f_2.d_2>(0);
        final f_2 _infoSoundMixed = new f_2("SoundMixed", _columnsSoundMixed, _foreignKeysSoundMixed, _indicesSoundMixed);
        final f_2 _existingSoundMixed = f_2.a(_db, "SoundMixed");
        // If the existing table differs in any column, foreign key or index, validation fails and
        // reports both the expected and the found table.
        if (!_infoSoundMixed.equals(_existingSoundMixed)) {
          return new RoomOpenHelper.ValidationResult(false, "SoundMixed(com.caldazo.sound.database.SoundMixed).\n"
                  + " Expected:\n" + _infoSoundMixed + "\n"
                  + " Found:\n" + _existingSoundMixed);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37ea22c95c11b0888f3aa7d93430eef1", "5690d59ab86fd5155484f5a3d6f07f77");
    final h_2.b_2 _sqliteConfigBuilder = h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openHelper)
        .a();
    return configuration.a.a(_sqliteConfigBuilder);
  }

  @Override
  public List<l0.b_2> j(Map<Class<? extends l0.a_2>, l0.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends l0.a_2>> o() {
    final Set<Class<? extends l0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends l0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters are registered per DAO.
    _typeConvertersMap.put(SoundMixedDao.class, SoundMixedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SoundMixedDao getMixedDao() {
    // This is double-checked locking. The volatile field lets the fast path skip the lock once the
    // DAO is set, and the second check stops two threads from each creating one.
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
