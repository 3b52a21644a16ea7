/*
 * getAllMixed asks the database on every call instead of holding one LiveData, unlike
 * MixedViewModel; setMixedList replaces the stored list by reference.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.caldazo.sound.database.AppDatabase
import com.caldazo.sound.database.SoundMixed

/**
 * The sound screen's saved mixes: read from the database, and the last list shown kept here.
 */
class SoundViewModel : ViewModel() {
    private var mixedList: List<SoundMixed> = emptyList()

    fun getAllMixed(): LiveData<List<SoundMixed>> = AppDatabase.getInstance().getAllMixed()

    fun setMixedList(list: List<SoundMixed>) {
        mixedList = list
    }
}
