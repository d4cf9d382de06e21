/*
 * Text view that takes its line height, in pixels, from its XML attributes or from a text
 * appearance. Each constructor chains to the three- or four-argument form, which wraps the context
 * and then calls applyLineHeight. setTextAppearance repeats the appearance part of that lookup
 * whenever the appearance changes later. Both paths first check a theme boolean, read attributes
 * through resolveDimension, recycle every TypedArray once read, and call setLineHeight only with a
 * value of zero or more.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import taiko.virtual.instrument.R;

public class LineHeightTextView extends AppCompatTextView {


    public LineHeightTextView(Context context) {
        this(context, null);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // applyLineHeight must run after super has built the view, since it reads getContext() and
        // calls setLineHeight on this view.
        super(ThemeOverlays.wrap(context, attributeSet, defStyleAttr, 0), attributeSet, defStyleAttr);
        applyLineHeight(attributeSet, defStyleAttr, 0);
    }

    @Deprecated
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // defStyleRes reaches the context wrap and the attribute lookup but not the superclass,
        // which is given only defStyleAttr.
        super(ThemeOverlays.wrap(context, attributeSet, defStyleAttr, defStyleRes), attributeSet, defStyleAttr);
        applyLineHeight(attributeSet, defStyleAttr, defStyleRes);
    }

    // Returns the first non-negative dimension among the given indices, following theme attribute references.
    public static int resolveDimension(Context context, TypedArray typedArray, int... attributeIndices) {
        // -1 means not found and is also the loop test, so the first index giving zero or more
        // wins. For indices {1, 2}, with 1 unset and 2 set to 24px, the loop reads -1, then 24,
        // stops, and returns 24. If no index yields a value, -1 is returned.
        int dimensionPixelSize = -1;
        for (int i = 0; i < attributeIndices.length && dimensionPixelSize < 0; i++) {
            int attributeIndex = attributeIndices[i];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: the entry points at a theme attribute whose id
            // is in data, so the dimension must be looked up in the current theme rather than read
            // directly.
            if (typedArray.getValue(attributeIndex, typedValue) && typedValue.type == 2) {
                TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimensionPixelSize = a.getDimensionPixelSize(0, -1);
                // Each obtained TypedArray is recycled right after its value is read, and must not
                // be read after recycle.
                a.recycle();
            } else {
                dimensionPixelSize = typedArray.getDimensionPixelSize(attributeIndex, -1);
            }
        }
        return dimensionPixelSize;
    }

    public final void applyLineHeight(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        // The whole lookup is skipped when the theme sets this flag to false; true is passed as
        // the fallback when the theme lacks it.
        if (ThemeAttributes.resolveBoolean(context.getTheme(), R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = context.getTheme();
            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, TextStyleables.TEXT_VIEW, defStyleAttr, defStyleRes);
            // Looks first at indices 1 and 2 of the text-view attributes; only when both give -1
            // does the code fall back to the text appearance.
            int resolveDimension = resolveDimension(context, obtainStyledAttributes, new int[]{1, 2});
            obtainStyledAttributes.recycle();
            if (resolveDimension == -1) {
                TypedArray obtainStyledAttributes2 = theme.obtainStyledAttributes(attributeSet, TextStyleables.TEXT_VIEW, defStyleAttr, defStyleRes);
                // Index 0 is read as a resource id; -1 means none was given, and then no line
                // height is set.
                int resourceId = obtainStyledAttributes2.getResourceId(0, -1);
                obtainStyledAttributes2.recycle();
                if (resourceId != -1) {
                    // The appearance is read with indices 2 and 4, the same pair setTextAppearance
                    // uses, so both paths agree on which attributes count.
                    TypedArray obtainStyledAttributes3 = theme.obtainStyledAttributes(resourceId, TextStyleables.TEXT_APPEARANCE);
                    int resolveDimension2 = resolveDimension(getContext(), obtainStyledAttributes3, new int[]{2, 4});
                    obtainStyledAttributes3.recycle();
                    if (resolveDimension2 >= 0) {
                        setLineHeight(resolveDimension2);
                    }
                }
            }
        }
    }

    @Override // androidx.appcompat.widget.AppCompatTextView
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Runs after super, so the new appearance is applied first; the flag comes from the passed
        // context's theme, while dimensions resolve against getContext().
        if (ThemeAttributes.resolveBoolean(context.getTheme(), R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, TextStyleables.TEXT_APPEARANCE);
            int resolveDimension = resolveDimension(getContext(), obtainStyledAttributes, new int[]{2, 4});
            obtainStyledAttributes.recycle();
            if (resolveDimension >= 0) {
                setLineHeight(resolveDimension);
            }
        }
    }
}
