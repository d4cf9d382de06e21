/*
 * Hands its stored DeliveryTarget to each accepted item by casting the item to IntSettable and
 * calling set.
 */
package unnamed;

public final class ItemAcceptor implements ValueConsumer {
  public final DeliveryTarget target;

  public ItemAcceptor(ExecutionContext limits, DeliveryTarget target) {
    this.target = target;
  }

  @Override
  public final void accept(Object records) {
    ((IntSettable) records).set(target);
  }
}
