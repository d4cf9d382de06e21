/*
 * Holds the single static listener that receives picked images and the location of the saved
 * cover, and decodes that cover at reduced size. decodeCover reads only the image bounds first,
 * then picks a power-of-two sample size, so a large photo is not decoded at full size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/**
 * Where a picked image goes. The screen that shows a cover sets listener; ImageClickListener hands
 * it the picked image. The drum screen keeps its cover as a copy in coverFile().
 */
public final class ImageSelection {
    /**
     * Static and single: setting it replaces any earlier listener, and null means picked images
     * are dropped.
     */
    public static Listener listener;

    private ImageSelection() {
    }

    /** The saved copy of the cover image (it may not exist yet). */
    public static File coverFile(Context context) {
        // Uses the application context's private files directory, so every screen gets the same
        // path.
        return new File(context.getApplicationContext().getFilesDir(), "cover_image");
    }

    /**
     * Decodes the saved cover scaled down by powers of two to about maxSizePx on its longer side,
     * or returns null when there is none or it cannot be decoded.
     */
    public static Bitmap decodeCover(Context context, int maxSizePx) {
        File file = coverFile(context);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // A file that cannot be decoded leaves outWidth and outHeight non-positive, so it returns
        // null here too.
        if (longer <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles while one more halving still stays at or above maxSizePx. For example, longer
        // 4000 and maxSizePx 1000 go to 2, then to 4, and stop because 4000/8 = 500, giving 1000
        // px on the long side.
        while (longer / (options.inSampleSize * 2) >= maxSizePx) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public interface Listener {
        void onImageSelected(Uri uri);
    }
}
