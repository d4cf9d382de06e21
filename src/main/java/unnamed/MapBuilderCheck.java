/*
 * Adds checks in verifyBuilt ahead of the base verification, applied only while the builder is not
 * yet immutable.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapBuilderCheck extends MapBuilderBase {
    public MapBuilderCheck() {
        super(null);
    }

    @Override
    public final void verifyBuilt() {
        if (!this.immutable) {
            // With at least one entry, the first entry's value is null-checked through getClass(),
            // Logger2.fail() is called, and the base verifyBuilt is skipped.
            if (this.size > 0) {
                this.entryAt(0).value.getClass();
                Logger2.fail();
                return;
            }
            final Iterator iterator = this.overflowEntries().iterator();
            if (iterator.hasNext()) {
                // Otherwise the first overflow entry, if any, ends verification with
                // MapUtil.duplicateKeyException for that entry.
                throw MapUtil.duplicateKeyException((Map.Entry) iterator.next());
            }
        }
        super.verifyBuilt();
    }
}
