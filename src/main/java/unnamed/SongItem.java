/*
 * Pairs a song's display title with its audio file path, and neither can change after
 * construction.
 */
package unnamed;

/**
 * A song offered by the song list: its title and the path of its audio file.
 */
public final class SongItem {
    public final String title;
    public final String path;

    public SongItem(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
