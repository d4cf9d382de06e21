/*
 * Copies a picked image into the cover file and then shows it. The bytes are streamed into a .tmp
 * file beside the cover, which is renamed over the cover only after the copy finishes, so a failed
 * copy never replaces the stored cover. Any failure deletes the temporary file, reports through
 * showError, and stops before the view is touched.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import taiko.virtual.instrument.FragmentTaiko;

/**
 * Puts a picked image on the drum screen's cover and keeps a copy (ImageSelection.coverFile) so
 * the cover comes back the next time the screen opens.
 */
public final class TaikoImageListener implements ImageSelection.Listener {
    public final FragmentTaiko fragment;
    public final ImageView imageView;

    public TaikoImageListener(FragmentTaiko fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onImageSelected(Uri uri) {
        Context context = fragment.getContext();
        // A detached fragment has no context, so the pick is ignored and nothing is written.
        if (context == null) {
            return;
        }
        File cover = ImageSelection.coverFile(context);
        File partial = new File(cover.getPath() + ".tmp");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(partial)) {
            // openInputStream can return null. Throwing here sends that case through the same
            // cleanup and error path as an I/O failure.
            if (in == null) {
                throw new java.io.FileNotFoundException(String.valueOf(uri));
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            partial.delete();
            fragment.showError(String.valueOf(e.getMessage()));
            return;
        }
        if (!partial.renameTo(cover)) {
            partial.delete();
            fragment.showError("Could not save the image");
            return;
        }
        if (imageView != null) {
            // A cover is shown small, so a large photo is decoded scaled down.
            Bitmap bitmap = ImageSelection.decodeCover(context, Math.max(imageView.getWidth(), 256));
            // A null decode result leaves the view's current image in place.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
