/*
 * Exposes the loading progress and the done flag by pointing at the same LiveData objects that
 * SoundPlayUtils holds, so observers see its updates directly.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import taiko.virtual.instrument.SoundPlayUtils;

/**
 * The splash's view of sample loading: progress in percent, and whether loading is done.
 */
public final class SplashViewModel extends ViewModel {
    public final LiveData progress = SoundPlayUtils.loadProgressRef;
    public final LiveData ready = SoundPlayUtils.loadDoneRef;
}
