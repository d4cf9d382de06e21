package unnamed;

/**
 * The screen a VideoListAdapter's rows open their videos for; the adapter's rows start the video
 * through it (it is the FragmentVideo that lists them).
 */
public interface OnVideoClickListener {
}
