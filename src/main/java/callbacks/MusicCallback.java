package callbacks;

/** Marks the screen that TaikoActivity registers for music events; the older flow declares no methods on it. */
public interface MusicCallback {
}
