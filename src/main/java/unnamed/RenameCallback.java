/*
 * Receives the new name as its only argument and replaces the immutable entity held in the shared
 * Ref.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * A take was renamed (ClickHandler kind 2): the list row keeps the renamed take in item and shows
 * the new name in titleView. kind only tells the callers apart.
 */
public final class RenameCallback implements Function1 {
    public final int kind;
    public final Ref.ObjectRef item;
    public final TextView titleView;

    public RenameCallback(int kind, Ref.ObjectRef item, TextView titleView) {
        this.kind = kind;
        this.item = item;
        this.titleView = titleView;
    }

    @Override
    public final Object invoke(Object newName) {
        String name = (String) newName;
        RecordingEntity entity = (RecordingEntity) item.element;
        // copy keeps id and every other column, changing only name; nothing here writes the
        // database, only the row's in-memory take changes.
        item.element = entity.copy(entity.id, name, entity.setName, entity.eventsJson, entity.audioPath, entity.createdAt, entity.durationMs, entity.isEarphoneRecording, entity.musicJson);
        titleView.setText(name);
        return Unit.INSTANCE;
    }
}
