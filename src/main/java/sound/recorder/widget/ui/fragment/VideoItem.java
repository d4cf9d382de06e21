/*
 * Plain holder for one video's text fields. videoIdOf pulls the id out of a link by scanning the
 * string, without parsing it as a URI.
 */
package sound.recorder.widget.ui.fragment;

/**
 * One video of the Firestore "videos" collection (fields datepublish, description, thumbnail, url,
 * title), with the YouTube id its url names.
 */
public final class VideoItem {
    public String datePublish;
    public String description;
    public String thumbnail;
    public String url;
    public String title;
    public String videoId;

    /**
     * The YouTube id in a link: the v= parameter of a watch link, else the last path segment (a
     * youtu.be or embed link); a bare id comes back as it is, and null stays null.
     */
    public static String videoIdOf(String url) {
        if (url == null) return null;
        String id = url.trim();
        int v = id.indexOf("v=");
        if (v >= 0 && (v == 0 || id.charAt(v - 1) == '?' || id.charAt(v - 1) == '&')) {
            id = id.substring(v + 2);
        } else if (id.contains("/")) {
            while (id.endsWith("/")) id = id.substring(0, id.length() - 1);
            // Trailing slashes are stripped first, so ".../embed/abc/" still ends in "abc".
            id = id.substring(id.lastIndexOf('/') + 1);
        }
        int end = id.length();
        // Cutting at the earliest &, ? or # turns "abc&t=5" into "abc", and "abc?si=x" from a
        // short link into "abc".
        for (char stop : new char[]{'&', '?', '#'}) {
            int i = id.indexOf(stop);
            if (i >= 0 && i < end) end = i;
        }
        return id.substring(0, end);
    }
}
