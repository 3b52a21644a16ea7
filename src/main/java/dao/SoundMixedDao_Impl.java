/*
 * Prepares one insertion adapter and one deletion adapter at construction, each pairing an SQL
 * statement with a bind of the entity's fields. insert and delete run their adapter inside a
 * transaction that is committed only if the statement succeeds. getAll registers a query with the
 * invalidation tracker, which reruns it and posts a fresh list whenever SoundMixed is written.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldazo.sound.database.SoundMixed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SoundMixedDao over Room, in the form Room's compiler generates; every value is a bound
 * parameter.
 */
public final class SoundMixedDao_Impl implements SoundMixedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SoundMixed> __insertionAdapterOfSoundMixed;

  private final EntityDeletionOrUpdateAdapter<SoundMixed> __deletionAdapterOfSoundMixed;

  public SoundMixedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoundMixed = new EntityInsertionAdapter<SoundMixed>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new mix gets its key from the database. OR ABORT
        // makes an existing id fail with a constraint error.
        return "INSERT OR ABORT INTO `SoundMixed` (`mixed_name`,`mixed_files`,`mixed_volumes`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundMixed value) {
        // Placeholders are numbered from 1 in the query's column order. bindString rejects null,
        // so name, files and volumes must all be set.
        stmt.bindString(1, value.getMixedName());
        stmt.bindString(2, value.getMixedFiles());
        stmt.bindString(3, value.getMixedVolumes());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfSoundMixed = new EntityDeletionOrUpdateAdapter<SoundMixed>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so the mix's other fields don't matter. An id with no row deletes
        // nothing.
        return "DELETE FROM `SoundMixed` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundMixed value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final SoundMixed mixed) {
    // Room throws if this blocking call runs inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoundMixed.insert(mixed);
      // If the statement throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SoundMixed mixed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSoundMixed.handle(mixed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SoundMixed>> getAll() {
    final String _sql = "SELECT * FROM SoundMixed";
    // A pooled statement with no arguments, reused by every rerun of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The callable runs off the main thread
    // while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SoundMixed"}, false, new Callable<List<SoundMixed>>() {
      @Override
      public List<SoundMixed> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table doesn't matter; a missing
          // column throws.
          final int _cursorIndexOfMixedName = CursorUtil.getColumnIndexOrThrow(_cursor, "mixed_name");
          final int _cursorIndexOfMixedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "mixed_files");
          final int _cursorIndexOfMixedVolumes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixed_volumes");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SoundMixed> _result = new ArrayList<SoundMixed>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SoundMixed _item = new SoundMixed(_cursor.getString(_cursorIndexOfMixedName),
                _cursor.getString(_cursorIndexOfMixedFiles), _cursor.getString(_cursorIndexOfMixedVolumes));
            // id isn't a constructor argument, so it is set after the three text columns are read.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when the callable is collected, since each
        // rerun needs it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
