/*
 * Collector that stores each emitted value in the store under its fixed key, replacing any earlier
 * value. It then returns UnitValue.INSTANCE without suspending.
 */
package unnamed;

public final class ResultCollector implements ValueCollector {

   public final ResultStore store;

   public final ResultKey key;

   public ResultCollector(ResultStore store, ResultKey key) {
      this.store = store;
      this.key = key;
   }

   @Override
   public final Object emit(Object value, Resumable continuation) {
      ResultValue result = (ResultValue)value;
      store.put(key, result);
      return UnitValue.INSTANCE;
   }
}
