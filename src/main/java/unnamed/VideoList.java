/*
 * items starts as an empty raw list; the field is public and not final, so callers may fill it or
 * replace it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A page of videos for FragmentVideo to show.
 */
public final class VideoList {
    public ArrayList items = new ArrayList<>();
}
