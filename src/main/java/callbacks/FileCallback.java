package callbacks;

/** Marks the screen that TaikoActivity registers for file events; the older flow declares no methods on it. */
public interface FileCallback {
}
