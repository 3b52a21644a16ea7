/*
 * The list LiveData is fetched from the database once, when the view model is built; selectedTab
 * holds no value until something sets one.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldazo.sound.database.AppDatabase
import com.caldazo.sound.database.SoundMixed

/**
 * The saved-mix grid: the mixes from the database and the selected tab (-1: none).
 */
class MixedViewModel : ViewModel() {
    val mixedList: LiveData<List<SoundMixed>> = AppDatabase.getInstance().getAllMixed()
    val selectedTab = MutableLiveData<Int>()
}
