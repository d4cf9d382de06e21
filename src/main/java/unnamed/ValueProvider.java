/*
 * Abstract base class whose subclasses each supply one Compose ProvidedValue through provide.
 */
package unnamed;

import androidx.compose.runtime.ProvidedValue;

public abstract class ValueProvider {

    public abstract ProvidedValue provide();


}
