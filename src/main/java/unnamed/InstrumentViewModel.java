/*
 * Keeps the instrument screens' shared state in one activity-scoped view model, so it survives
 * configuration changes. Two LiveData streams carry status lines and user messages. Plain fields
 * track the playing track, its player and which lists were opened. Premium status is looked up
 * through PremiumManager on every call.
 */
package unnamed;

import android.app.Application;
import android.media.MediaPlayer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * State of the instrument screens that outlives a single fragment: GameActivity owns it and every
 * fragment of the activity gets the same instance (BaseFragment.getViewModel()).
 */
public final class InstrumentViewModel extends AndroidViewModel {
    /** Status lines of the instrument screen; StatusObserverFunction logs them. */
    public final MutableLiveData<String> statusData = new MutableLiveData<>();
    /** One-off messages for the user; the drum screen shows each one as a toast (TaikoFunction 0). */
    public final MutableLiveData<String> eventData = new MutableLiveData<>();
    /** Index of the background music track that is playing, or -1 when none is. */
    public int currentIndex = -1;
    /** The player of that track, kept here so a new drum screen can take it over. */
    public MediaPlayer player;
    /** Whether the music list, or the recordings list, was already opened after its ad. */
    public boolean musicOpened;
    /**
     * Plain fields, not LiveData, so changes to them are not observed.
     */
    public boolean recordListOpened;

    public InstrumentViewModel(Application application) {
        super(application);
    }

    /** Read afresh each time from the widget preferences, as PremiumManager stores it. */
    public final boolean isPremium() {
        // Looked up on every call, so a purchase made while a screen is open counts from the next
        // call.
        return PremiumManager.Companion.getStatus(getApplication()).isPremium;
    }

    /** The panel's ad mode: true when no ads are shown before opening a list (premium). */
    public final boolean currentMode() {
        // Returns the same value as isPremium.
        return isPremium();
    }
}
