/*
 * Declares a blocking insert and delete of one mix, and a LiveData of all mixes that Room queries
 * again each time the SoundMixed table changes.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.caldazo.sound.database.SoundMixed;

import java.util.List;

/**
 * The saved mixes. Its implementation, SoundMixedDao_Impl, is written as Room's compiler would
 * generate it (the build runs no annotation processor).
 */
@Dao
public interface SoundMixedDao {
    @Insert
    void insert(SoundMixed mixed);

    @Delete
    void delete(SoundMixed mixed);

    /**
     * There is no ORDER BY, so rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM SoundMixed")
    LiveData<List<SoundMixed>> getAll();
}
