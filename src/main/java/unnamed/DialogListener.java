package unnamed;

/** Listens to an InfoDialogFragment; the dialog only drops it when destroyed. */
public interface DialogListener {
}
