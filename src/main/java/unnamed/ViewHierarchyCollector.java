/*
 * Walks the direct children of a view group, hands each one to a visitor together with this
 * collector and the JSON object, and measures a view's on-screen rectangle. When z is true,
 * children are visited in ascending Z order. Otherwise they are visited in index order. A view
 * that is not a ViewGroup produces no visits.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Visits the children of a view group and reports view bounds on screen.
 */
public final class ViewHierarchyCollector implements SignalCollector {
    /**
     * Reused by every getBounds call instead of allocating a new array each time.
     */
    public final int[] locationBuffer = new int[2];

    public ViewHierarchyCollector() {
    }

    @Override
    public final void getSignals(View view, JSONObject jSONObject, ViewVisitor viewVisitor, boolean z, boolean z2) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (z) {
                // visit the children grouped by ascending Z order
                HashMap childArrays = new HashMap();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    // getZ is boxed to a Float key, so children with an equal Z share one list in
                    // their index order.
                    List list = (ArrayList) childArrays.get(childAt.getZ());
                    if (list == null) {
                        list = new ArrayList();
                        childArrays.put(childAt.getZ(), list);
                    }
                    list.add(childAt);
                }
                ArrayList arrayList = new ArrayList(childArrays.keySet());
                // Sorting the keys orders the buckets. For example, children A, B and C with Z
                // values 2, 0 and 2 are visited as B, then A, then C.
                Collections.sort(arrayList);
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    for (View view2 : (ArrayList<View>) childArrays.get((Float) arrayList.get(i2))) {
                        viewVisitor.visit(view2, this, jSONObject, z2);
                    }
                }
            } else {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewVisitor.visit(viewGroup.getChildAt(i), this, jSONObject, z2);
                }
            }
        }
    }

    @Override
    public final JSONObject getBounds(View view) {
        if (view == null) {
            // A null view yields an all-zero rectangle instead of failing.
            return SignalJson.create(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = this.locationBuffer;
        // Fills the buffer with the view's x and y on screen. Width and height come from the
        // view's own size.
        view.getLocationOnScreen(location);
        return SignalJson.create(location[0], location[1], width, height);
    }
}
