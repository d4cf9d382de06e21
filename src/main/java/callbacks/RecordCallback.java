package callbacks;

/** Marks the screen that TaikoActivity registers for record events; the older flow declares no methods on it. */
public interface RecordCallback {
}
