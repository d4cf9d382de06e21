/*
 * For kind 0, a click finds the activity behind the view and opens the system content picker for
 * images. The chosen Uri goes to whatever ImageSelection.listener is set when the result arrives.
 * Other kinds return at once.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Kind 0: a click opens the system image picker; the picked image goes to ImageSelection.listener.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;

    public ImageClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            return;
        }
        Context context = view.getContext();
        // View contexts are often wrappers such as a theme wrapper, so base contexts are unwrapped
        // until a ComponentActivity or a non-wrapper is reached; with no activity the click does
        // nothing.
        while (context instanceof ContextWrapper && !(context instanceof ComponentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof ComponentActivity)) {
            return;
        }
        // Registered per click through the registry (no lifecycle owner), and unregistered once the
        // result is in.
        ActivityResultLauncher<String>[] holder = new ActivityResultLauncher[1];
        // holder is a one-element array so the callback, created before register returns, can
        // reach its own launcher.
        holder[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                "cover_image_picker", new ActivityResultContracts.GetContent(), uri -> {
                    // Unregistering first frees the key cover_image_picker for the next click; a
                    // cancelled pick yields a null uri and is dropped.
                    holder[0].unregister();
                    ImageSelection.Listener listener = ImageSelection.listener;
                    if (uri != null && listener != null) {
                        listener.onImageSelected(uri);
                    }
                });
        holder[0].launch("image/*");
    }
}
