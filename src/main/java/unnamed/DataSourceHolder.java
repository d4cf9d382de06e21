/*
 * Holds one DataSource in a final field set at construction.
 */
package unnamed;

public class DataSourceHolder {
  public final DataSource dataSource;

  public DataSourceHolder(DataSource dataSource) {
    this.dataSource = dataSource;
  }
}
