/*
 * Holds a view together with a map of named values and a list, and compares instances by view
 * identity plus map contents. hashCode, and through it toString, dereference view, so both need it
 * set; the no-argument constructor leaves it null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TransitionValues {
    public final HashMap values = new HashMap();
    public final ArrayList transitions = new ArrayList();
    public View view;

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The output is a header line with the hex hash, then a view line, then "    values:"
        // followed directly by one indented "key: value" line per map key, in HashMap order.
        StringBuilder sb = new StringBuilder("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n");
        StringBuilder prefix = new StringBuilder().append(sb.toString()).append("    view = ");
        StringBuilder viewLine = prefix.append(this.view).append("\n");
        String result = viewLine.toString().concat("    values:");
        HashMap hashMap = this.values;
        for (String str : (Set<String>) hashMap.keySet()) {
            result = result + "    " + str + ": " + hashMap.get(str) + "\n";
        }
        return result;
    }
}
