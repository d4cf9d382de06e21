/*
 * Base for fragments. preferences is null until onAttach runs, and from then on it points at the
 * "recordingWidget" file. getViewModel asks the activity's ViewModelProvider on every call, so all
 * fragments of one activity get the same InstrumentViewModel instance. Toasts use the application
 * context and are skipped silently when the fragment has no context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the newer flow's fragments: the activity's shared view model, the widget's preferences
 * and message helpers.
 */
public class BaseFragment extends Fragment {
    public SharedPreferences preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
    }

    /** The activity's InstrumentViewModel, shared by every screen of the activity. */
    public final InstrumentViewModel getViewModel() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // method must only be called while the fragment is attached.
        return new ViewModelProvider(requireActivity()).get(InstrumentViewModel.class);
    }

    /** Shows the saved cover image, if one was picked. */
    public final void loadImage(ImageView view) {
        // A null view skips decoding altogether. A null cover (none picked, or it could not be
        // decoded) leaves the view's current image in place.
        Bitmap cover = view != null ? ImageSelection.decodeCover(requireContext(), 256) : null;
        if (cover != null) {
            view.setImageBitmap(cover);
        }
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            // The application context means the toast never holds on to the activity, and it can
            // still show while the fragment is detaching.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
