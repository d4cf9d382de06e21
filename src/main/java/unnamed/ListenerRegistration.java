/*
 * Keeps this object in the owner's registry only between onStart, which adds it, and onStop, which
 * removes it.
 */
package unnamed;

public final class ListenerRegistration extends BaseListener implements RegistryListener {
    public Owner owner;

    public ListenerRegistration(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        this.owner.registry.addObserver(this);
    }

    @Override
    public final void onStop() {
        this.owner.registry.removeObserver(this);
    }
}
