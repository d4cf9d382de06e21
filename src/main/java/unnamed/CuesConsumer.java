/*
 * Hands the cue update held since construction to any PlayerEventListener it is given, through
 * onCuesChanged.
 */
package unnamed;

public final class CuesConsumer implements ValueConsumer {
    public final CueUpdate cues;

    public CuesConsumer(CueUpdate cues) {
        this.cues = cues;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        ((PlayerEventListener) obj).onCuesChanged(this.cues);
    }
}
