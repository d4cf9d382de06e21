/*
 * Builds the disposable-effect result for kind 19. Calling it with the effect scope returns a
 * result whose dispose stops the sequencer through SoundPlayUtils.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.SoundPlayUtils;

/** kind 19: the studio screen's DisposableEffect; the sequencer stops when the screen leaves. */
public final class ScopeConst implements Function1 {
    public final int kind;

    public ScopeConst(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        // Only kind 19 is handled. Any other kind throws IllegalArgumentException instead of
        // returning a result.
        if (this.kind != 19) {
            throw new IllegalArgumentException("Unknown ScopeConst kind " + this.kind);
        }
        ((DisposableEffectScope) scope).getClass();
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                // Compose calls this when the effect leaves the composition or its keys change.
                SoundPlayUtils.INSTANCE.seqStop();
            }
        };
    }
}
