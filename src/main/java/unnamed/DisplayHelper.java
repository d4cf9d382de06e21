/*
 * Reads display metrics from the wrapped Context: getScreenSizeBucket maps the configuration's dp
 * sizes to a bucket from 2 to 5, and getActionBarHeight reads the themed action bar height.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import taiko.virtual.instrument.R;

public class DisplayHelper {
    public final Context context;

    private DisplayHelper(Context context) {
        this.context = context;
    }

    public static DisplayHelper of(Context context) {
        return new DisplayHelper(context);
    }

    /**
     * Example: a 411 by 891 dp screen with smallest width 411 gets 3, being under 500 wide and at
     * least 360. Width 320 gives 2, width 540 gives 4, and a smallest width or width above 600
     * gives 5.
     */
    public final int getScreenSizeBucket() {
        Configuration screenConfig = context.getResources().getConfiguration();
        int widthDp = screenConfig.screenWidthDp;
        int heightDp = screenConfig.screenHeightDp;
        if (screenConfig.smallestScreenWidthDp <= 600
                && widthDp <= 600
                && (widthDp <= 960 || heightDp <= 720)
                && (widthDp <= 720 || heightDp <= 960)) {
            return (widthDp < 500
                    && (widthDp <= 640 || heightDp <= 480)
                    && (widthDp <= 480 || heightDp <= 640))
                    ? (widthDp >= 360 ? 3 : 2)
                    : 4;
        } else {
            return 5;
        }
    }

    public final int getActionBarHeight() {
        Context context = this.context;
        // Index 13 is read as a layout dimension defaulting to 0. When the embed-tabs flag is
        // false it is capped at the stacked maximum height, and the array is recycled before
        // returning.
        TypedArray styledAttributes = context.obtainStyledAttributes(null, StyleableIds2.attrIdsMain, R.attr.actionBarStyle, 0);
        int actionBarHeight = styledAttributes.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        if (!context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs)) {
            actionBarHeight = Math.min(actionBarHeight, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        styledAttributes.recycle();
        return actionBarHeight;
    }
}
