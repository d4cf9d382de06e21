/*
 * Hands an OverlayStep to its owner to run as the section named "build overlays" whenever run is
 * called.
 */
package unnamed;

public class OverlayBuildTask implements Action2 {
    public final OverlayHost owner;

    public OverlayBuildTask(OverlayHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        OverlayStep step = new OverlayStep(this, 5);
        owner.runSection("build overlays", step);
    }
}
