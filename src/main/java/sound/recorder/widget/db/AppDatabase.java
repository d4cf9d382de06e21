/*
 * Abstract database whose subclasses supply the record DAO through recordDao(); a Companion
 * instance is built once, when the class loads.
 */
package sound.recorder.widget.db;

import unnamed.DefaultConstructorMarker;
import unnamed.RoomDatabase;
import unnamed.Dao;

public abstract class AppDatabase extends RoomDatabase {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public abstract Dao recordDao();
}
