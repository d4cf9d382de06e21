/*
 * Returns the activity's ViewModelStore on each call; GameActivity hands it to ViewModelLazy, so
 * the view model lives in that store.
 */
package taiko.virtual.instrument;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider implements Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getViewModelStore();
    }
}
