/*
 * Holds the pieces the mode list's rows need. Each holder keeps the callback its row's clicks are
 * forwarded to, and ModeData carries the mode a row stands for.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A list of modes with their items: a click on an item row passes the item to onItemClick
 * (DialogClickListener kind 3), a click on a mode row passes its mode to onModeClick (kind 4).
 */
public final class ModeAdapter {

    public static final class ItemViewHolder {
        /**
         * Receives the clicked item.
         */
        public final Function1 onItemClick;

        public ItemViewHolder(Function1 onItemClick) {
            this.onItemClick = onItemClick;
        }
    }

    public static final class ModeViewHolder {
        /**
         * Receives the clicked row's mode.
         */
        public final Function1 onModeClick;

        public ModeViewHolder(Function1 onModeClick) {
            this.onModeClick = onModeClick;
        }
    }

    public static final class ModeData {
        public final Object mode;

        public ModeData(Object mode) {
            this.mode = mode;
        }
    }
}
