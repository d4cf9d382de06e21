/*
 * Defines the app's Room database file "drum_db" and hands out one shared instance through
 * double-checked locking. Any schema from version 1 to 4 is brought to version 5 by rebuilding the
 * `recordings` table. The old table is renamed, the full table is created, rows are copied through
 * a per-column default map, and the old table is dropped. If that rebuild throws, the migration
 * keeps the old and partial tables under timestamped backup names and leaves an empty version 5
 * table. A final step from 5 to 6 adds a nullable `musicJson` column.
 */
package sound.recorder.widget.recording.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.DispatchFunction;
import unnamed.IndexedFunction;
import unnamed.LogUtil;
import unnamed.RecordingDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Volatile so a thread taking the unlocked fast path in getDatabase sees a fully built
     * instance.
     */
    public static volatile AppDatabase INSTANCE;

    public static final Companion Companion = new Companion(null);

    /**
     * Maps each version 5 column to the SQL expression used when an old schema lacks it. Insertion
     * order fixes the order of both the INSERT column list and the SELECT list, which keeps the
     * two aligned.
     */
    public static final LinkedHashMap<String, String> columnDefaults;

    public static final Migration[] MIGRATIONS;

    public abstract RecordingDao recordingDao();

    /** Static form of Companion.getDatabase, which is how Kotlin callers reach it. */
    public static AppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
        /** Safe migration: rename old table → create new → copy data → drop old */
        public static final class LegacyMigration extends Migration {
            /**
             * Creates a migration from [startVersion] to version 5.
             * Differences between old schemas are handled via dynamic column mapping with defaults.
             */
            public LegacyMigration(int startVersion) {
                // Every legacy step jumps straight to 5. A version 3 file therefore runs
                // LegacyMigration(3), then the 5-to-6 step.
                super(startVersion, 5);
            }

            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                try {
                    // The rebuild renames the live table before copying, so a failure midway can
                    // leave both recordings_old and a partly filled recordings.
                    migrateLegacyTable(database);
                } catch (Exception e) {
                    // Log the failure for diagnostics — migration failed
                    String msg = e.getMessage();
                    // startVersion is the public field inherited from Migration, as passed to this
                    // constructor.
                    int version = startVersion;
                    Log.e("AppDatabase", "Legacy migration " + version + "\u21925 failed, keeping backup: " + msg);

                    // Keep the existing tables under backup names
                    String ts = "recordings_backup_v" + version + "_" + System.currentTimeMillis();
                    // Each rename is guarded by a sqlite_master lookup, because a failure can
                    // occur before or after the first rename.
                    Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{"recordings_old"});
                    boolean oldRenamed;
                    try {
                        oldRenamed = cursor.moveToFirst();
                    } finally { cursor.close(); }
                    if (oldRenamed) {
                        database.execSQL("ALTER TABLE `recordings_old` RENAME TO `" + ts + "`");
                    }
                    Cursor cursor2 = database.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{"recordings"});
                    boolean newRenamed;
                    try {
                        newRenamed = cursor2.moveToFirst();
                    } finally { cursor2.close(); }
                    if (newRenamed) {
                        database.execSQL("ALTER TABLE `recordings` RENAME TO `" + ts + "_b`");
                    }

                    // Guarantee we have a clean recordings table for v5
                    database.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`setName` TEXT NOT NULL, " +
                            "`eventsJson` TEXT NOT NULL, " +
                            "`audioPath` TEXT, " +
                            "`createdAt` INTEGER NOT NULL, " +
                            "`durationMs` INTEGER NOT NULL, " +
                            "`isEarphoneRecording` INTEGER NOT NULL)");
                }
            }

            public static void migrateLegacyTable(SupportSQLiteDatabase database) throws IOException {
                    // Get existing column names
                    Set<String> existingCols = new LinkedHashSet<>();
                    Cursor cursor = database.query("PRAGMA table_info(`recordings`)");
                    try {
                        int nameIdx = cursor.getColumnIndex("name");
                        while (cursor.moveToNext()) {
                            String colName = cursor.getString(nameIdx);
                            colName.getClass();
                            existingCols.add(colName);
                        }
                    } finally { cursor.close(); }

                    if (existingCols.isEmpty()) {
                        // No table at all — create fresh
                        database.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (" +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`name` TEXT NOT NULL, " +
                                "`setName` TEXT NOT NULL, " +
                                "`eventsJson` TEXT NOT NULL, " +
                                "`audioPath` TEXT, " +
                                "`createdAt` INTEGER NOT NULL, " +
                                "`durationMs` INTEGER NOT NULL, " +
                                "`isEarphoneRecording` INTEGER NOT NULL)");
                        // A brand-new table needs no copy and no drop.
                        return;
                    }

                    // Step 1: Rename old table
                    database.execSQL("ALTER TABLE `recordings` RENAME TO `recordings_old`");

                    // Step 2: Create new table with full schema
                    database.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`setName` TEXT NOT NULL, " +
                            "`eventsJson` TEXT NOT NULL, " +
                            "`audioPath` TEXT, " +
                            "`createdAt` INTEGER NOT NULL, " +
                            "`durationMs` INTEGER NOT NULL, " +
                            "`isEarphoneRecording` INTEGER NOT NULL)");

                    // Step 3: Copy with column mapping (missing columns use defaults)
                    if (existingCols.contains("id")) {
                        // The target column list comes from the map keys in insertion order.
                        String cols = CollectionsKt.joinToString((Iterable) columnDefaults.keySet(), ", ", "", "", -1, "...", new IndexedFunction(17));
                        // The SELECT expressions are built from each map entry together with the
                        // set of columns the old table actually has.
                        String selectExprs = CollectionsKt.joinToString((Iterable) columnDefaults.entrySet(), ", ", "", "", -1, "...", new DispatchFunction(9, existingCols, null));
                        // Without an id column no INSERT runs, and the drop below discards the old
                        // rows.
                        database.execSQL(LogUtil.concat("INSERT INTO `recordings` (", cols, ") SELECT ", selectExprs, " FROM `recordings_old`"));
                    }

                    // Step 4: Drop old table
                    database.execSQL("DROP TABLE `recordings_old`");
            }
        }

        public final AppDatabase getDatabase(Context context) {
            context.getClass();
            AppDatabase appDatabase = INSTANCE;
            if (appDatabase == null) {
                synchronized (this) {
                    appDatabase = INSTANCE;
                    if (appDatabase == null) {
                        // Uses the application context so the singleton does not hold on to an
                        // Activity.
                        Context appContext = context.getApplicationContext();
                        appContext.getClass();
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(appContext, AppDatabase.class, "drum_db");
                        // Passes a copy of the migration array as the varargs list.
                        builder.addMigrations(Arrays.copyOf(MIGRATIONS, MIGRATIONS.length));
                        // Opening a file written by a newer schema version drops and recreates the
                        // tables instead of throwing.
                        builder.fallbackToDestructiveMigrationOnDowngrade();
                        RoomDatabase instance = builder.build();
                        // The instance is published only after build() returns, and still inside
                        // the lock.
                        INSTANCE = (AppDatabase) instance;
                        appDatabase = (AppDatabase) instance;
                    }
                }
                return appDatabase;
            }
            return appDatabase;
        }
    }

    static {
        // Column defaults for v1-v4 → v5 migration
        Pair[] defaults = {
                new Pair("id", null),
                new Pair("name", "''"),
                new Pair("setName", "''"),
                new Pair("eventsJson", "''"),
                new Pair("audioPath", "NULL"),
                new Pair("createdAt", "CAST(strftime('%s','now') AS INTEGER) * 1000"),
                new Pair("durationMs", "0"),
                new Pair("isEarphoneRecording", "0")
        };
        // Sized up front for the eight entries so the map does not resize while being filled.
        LinkedHashMap<String, String> map = new LinkedHashMap<>(MapsKt.mapCapacity(defaults.length));
        MapsKt.putAll(map, defaults);
        columnDefaults = map;

        // Covers every start version from 1 to 5, so Room has a path to 6 from each.
        MIGRATIONS = new Migration[]{
                new Companion.LegacyMigration(1),
                new Companion.LegacyMigration(2),
                new Companion.LegacyMigration(3),
                new Companion.LegacyMigration(4),
                new Migration(5, 6) {
                    @Override
                    public final void migrate(SupportSQLiteDatabase database) {
                        // A nullable column with no default gives every existing row NULL.
                        database.execSQL("ALTER TABLE `recordings` ADD COLUMN `musicJson` TEXT");
                    }
                }
        };
    }
}
