/*
 * Takes a ReportSource at construction and stores no fields.
 */
package unnamed;

public final class ReportWrapper {
    public ReportWrapper(ReportSource source) {
        super();
    }
}
