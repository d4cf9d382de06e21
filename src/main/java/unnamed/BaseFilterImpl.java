/*
 * Builds a filter from Defaults2.defaultInstance(), ignoring the supplied options.
 */
package unnamed;

public final class BaseFilterImpl extends BaseFilter {
  public BaseFilterImpl(Options options) {
    super(Defaults2.defaultInstance());
  }

  private BaseFilterImpl() {
    super(null);
    throw null;
  }
}
