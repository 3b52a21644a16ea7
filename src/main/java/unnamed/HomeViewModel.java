/*
 * Exposes the filter state as LiveData. It reads ThemeRegistry.enabled once, when the view model
 * is created. Later registry changes appear only when something sets enabled.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of the home screen: whether the filter is on, seeded from ThemeRegistry. The home
 * switch follows it.
 */
public final class HomeViewModel extends ViewModel {
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(ThemeRegistry.enabled);
}
