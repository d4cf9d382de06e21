/*
 * Builds a short toast without showing it. Its view is a centred white TextView on a rounded,
 * colour-filled background. makeText picks the fill from the type, scales the corner radius and
 * padding by screen density, and returns the Toast for the caller to show. makeTextDefault
 * forwards to it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's short toasts, coloured by type: 1 success (green), 2 warning (amber), 3 error (red),
 * anything else information (dark grey).
 */
public final class StyledToast {
    public static final Companion Companion = new Companion();

    private StyledToast() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final Toast makeText(Context context, String message, int type) {
            int color;
            // Any type other than 1, 2 or 3, including 0 or a negative value, gets the default
            // fill.
            switch (type) {
                case 1: color = Color.parseColor("#2E7D32"); break;
                case 2: color = Color.parseColor("#F9A825"); break;
                case 3: color = Color.parseColor("#C62828"); break;
                default: color = Color.parseColor("#424242"); break;
            }
            // Sizes are dp times density. Example: at density 3 the radius is 36 px and the
            // padding is 48 px across and 30 px down, truncated to ints.
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(12 * density);
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            int padH = (int) (16 * density), padV = (int) (10 * density);
            text.setPadding(padH, padV, padH, padV);
            text.setBackground(background);
            // The toast uses a custom view set through setView. Nothing appears until the caller
            // calls show().
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(text);
            return toast;
        }

        /**
         * The call form with the options the callers leave out taken as defaults; the mask only
         * marks which ones those are, and every option beyond the type has its default here.
         */
        public static Toast makeTextDefault(Companion companion, Context context, String message, int type, int mask) {
            return companion.makeText(context, message, type);
        }
    }
}
