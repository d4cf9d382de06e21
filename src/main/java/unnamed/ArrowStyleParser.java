/*
 * Parses a space-separated keyword string into three integer codes (shape, fill and position) and
 * returns null for null or blank input. The trimmed, normalized text is split on whitespace into a
 * set. Each field is chosen by intersecting that set with one fixed keyword set, so unknown words
 * are ignored. "none" or "auto" overrides shape and fill, and a string with neither fill nor shape
 * words is treated like "auto".
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ArrowStyleParser {
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    public static final ValueSet NONE_OR_AUTO_VALUES = ValueSet.of(2, "auto", "none");
    public static final ValueSet SHAPE_VALUES = ValueSet.of(3, "dot", "sesame", "circle");
    public static final ValueSet FILL_VALUES = ValueSet.of(2, "filled", "open");
    public static final ValueSet POSITION_VALUES = ValueSet.of(3, "after", "before", "outside");

    public final int shape;
    public final int fill;
    public final int position;

    private ArrowStyleParser(int shape, int fill, int position) {
        this.shape = shape;
        this.fill = fill;
        this.position = position;
    }

    public static ArrowStyleParser parse(String attributeValue) {
        if (attributeValue == null) {
            return null;
        }
        String value = Values.normalize(attributeValue.trim());
        if (value.isEmpty()) {
            return null;
        }
        ValueSet values = ValueSet.fromArray(TextUtils.split(value, WHITESPACE_PATTERN));
        int position;
        // With no position word the fallback "outside" gives -2. "after" gives 2, and "before"
        // lands in the default branch as 1.
        switch ((String) Values.firstOr(Sets.intersection(POSITION_VALUES, values), "outside")) {
            case "after":
                position = 2;
                break;
            case "outside":
                position = -2;
                break;
            default:
                position = 1;
                break;
        }

        ValueSetView noneOrAuto = Sets.intersection(NONE_OR_AUTO_VALUES, values);
        if (!noneOrAuto.isEmpty()) {
            // Position is already settled here, so "none after" gives (0, 0, 2) and "auto" alone
            // gives (-1, 0, -2).
            switch ((String) noneOrAuto.iterator().next()) {
                case "none":
                    return new ArrowStyleParser(0, 0, position);
                default:
                    return new ArrowStyleParser(-1, 0, position);
            }
        }

        ValueSetView fillValues = Sets.intersection(FILL_VALUES, values);
        ValueSetView shapeValues = Sets.intersection(SHAPE_VALUES, values);
        if (fillValues.isEmpty() && shapeValues.isEmpty()) {
            return new ArrowStyleParser(-1, 0, position);
        }

        int fill;
        // Only one of fill or shape needs to appear and the other takes its fallback. So "open"
        // alone gives fill 2 with circle shape 1, and "sesame" alone gives shape 3 with fill 1.
        String fillValue = (String) Values.firstOr(fillValues, "filled");
        switch (fillValue) {
            case "open":
                fill = 2;
                break;
            default:
                fill = 1;
                break;
        }

        int shape;
        String shapeValue = (String) Values.firstOr(shapeValues, "circle");
        switch (shapeValue) {
            case "dot":
                shape = 2;
                break;
            case "sesame":
                shape = 3;
                break;
            default:
                shape = 1;
                break;
        }

        return new ArrowStyleParser(shape, fill, position);
    }
}
