package sound.recorder.widget.recording.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.DispatchFunction;
import unnamed.IndexedFunction;
import unnamed.LogUtil;
import unnamed.RecordingDao;
import unnamed.c55;
import unnamed.e51;
import unnamed.ei0;
import unnamed.h55;
import unnamed.j26;
import unnamed.ri3;
import unnamed.si3;
import unnamed.wb4;
import unnamed.yo3;

/**
 * Database "drum_db" with the single table `recordings`. Versions 1–4 are rebuilt into 5, and 5→6
 * adds a column.
 */
public abstract class AppDatabase extends h55 {

    /**
     * volatile is required for the double-checked locking in getDatabase.
     */
    public static volatile AppDatabase INSTANCE;

    public static final Companion Companion = new Companion(null);

    /**
     * Insertion order matters: the INSERT column list and the SELECT list are both built from this
     * map, so they must line up.
     */
    public static final LinkedHashMap<String, String> columnDefaults;

    public static final yo3[] MIGRATIONS;

    public abstract RecordingDao recordingDao();

    public static final class Companion {

        public Companion(e51 marker) {
            this();
        }

        private Companion() {
        }
        /** Safe migration: rename old table → create new → copy data → drop old */
        public static final class LegacyMigration extends yo3 {
            /**
             * Creates a migration from [startVersion] to version 5.
             * Differences between old schemas are handled via dynamic column mapping with defaults.
             */
            public LegacyMigration(int startVersion) {
                // Every legacy start version jumps straight to 5.
                super(startVersion, 5);
            }

            @Override
            public final void b(j26 database) {
                // On failure, the existing tables are kept under timestamped backup names and an
                // empty v5 table is created. No rows reach the new table.
                try {
                    migrateLegacyTable(database);
                } catch (Exception e) {
                    // Log the failure for diagnostics — migration failed
                    String msg = e.getMessage();
                    int version = a;
                    Log.e("AppDatabase", "Legacy migration " + version + "\u21925 failed, keeping backup: " + msg);

                    // Keep the existing tables under backup names
                    String ts = "recordings_backup_v" + version + "_" + System.currentTimeMillis();
                    // recordings_old is renamed only when this lookup returns a row.
                    Cursor cursor = database.y(new String[]{"recordings_old"});
                    boolean oldRenamed;
                    try {
                        oldRenamed = cursor.moveToFirst();
                    } finally { cursor.close(); }
                    if (oldRenamed) {
                        database.q("ALTER TABLE `recordings_old` RENAME TO `" + ts + "`");
                    }
                    Cursor cursor2 = database.y(new String[]{"recordings"});
                    boolean newRenamed;
                    try {
                        newRenamed = cursor2.moveToFirst();
                    } finally { cursor2.close(); }
                    if (newRenamed) {
                        // The "_b" suffix keeps the two backup names distinct, since both share
                        // the timestamp.
                        database.q("ALTER TABLE `recordings` RENAME TO `" + ts + "_b`");
                    }

                    // Guarantee we have a clean recordings table for v5
                    database.q("CREATE TABLE IF NOT EXISTS `recordings` (" +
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

            /**
             * Order matters: rename before create because both use the name `recordings`, and copy
             * before drop.
             */
            public static void migrateLegacyTable(j26 database) throws IOException {
                    // Get existing column names
                    Set<String> existingCols = new LinkedHashSet<>();
                    // Column names come from the cursor's "name" column. An empty set leads to a
                    // fresh create with no rename or drop.
                    Cursor cursor = database.n0();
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
                        database.q("CREATE TABLE IF NOT EXISTS `recordings` (" +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`name` TEXT NOT NULL, " +
                                "`setName` TEXT NOT NULL, " +
                                "`eventsJson` TEXT NOT NULL, " +
                                "`audioPath` TEXT, " +
                                "`createdAt` INTEGER NOT NULL, " +
                                "`durationMs` INTEGER NOT NULL, " +
                                "`isEarphoneRecording` INTEGER NOT NULL)");
                        return;
                    }

                    // Step 1: Rename old table
                    database.q("ALTER TABLE `recordings` RENAME TO `recordings_old`");

                    // Step 2: Create new table with full schema
                    database.q("CREATE TABLE IF NOT EXISTS `recordings` (" +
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
                        String cols = ei0.y((Iterable) columnDefaults.keySet(), ", ", null, null, new IndexedFunction(17), 30);
                        // The select expressions depend on which old columns exist, so schemas
                        // from versions 1–4 all map onto the full column list.
                        String selectExprs = ei0.y((Iterable) columnDefaults.entrySet(), ", ", null, null, new DispatchFunction(existingCols, 9), 30);
                        database.q(LogUtil.concat("INSERT INTO `recordings` (", cols, ") SELECT ", selectExprs, " FROM `recordings_old`"));
                    }

                    // Step 4: Drop old table
                    database.q("DROP TABLE `recordings_old`");
            }
        }

        /**
         * The first call creates the database under a lock; later calls return the volatile
         * instance without locking. The application context is used so no activity is retained.
         */
        public final AppDatabase getDatabase(Context context) {
            context.getClass();
            AppDatabase appDatabase = INSTANCE;
            if (appDatabase == null) {
                synchronized (this) {
                    appDatabase = INSTANCE;
                    if (appDatabase == null) {
                        Context appContext = context.getApplicationContext();
                        appContext.getClass();
                        h55.a builder = c55.a(appContext, AppDatabase.class, "drum_db");
                        builder.a(Arrays.copyOf(MIGRATIONS, MIGRATIONS.length));
                        builder.q = true;
                        builder.r = true;
                        builder.s = true;
                        h55 instance = builder.b();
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
        wb4[] defaults = {
                new wb4("id", null),
                new wb4("name", "''"),
                new wb4("setName", "''"),
                new wb4("eventsJson", "''"),
                new wb4("audioPath", "NULL"),
                new wb4("createdAt", "CAST(strftime('%s','now') AS INTEGER) * 1000"),
                new wb4("durationMs", "0"),
                new wb4("isEarphoneRecording", "0")
        };
        // The createdAt default converts SQLite's epoch seconds to milliseconds, e.g. 5 s gives
        // 5000.
        LinkedHashMap<String, String> map = new LinkedHashMap<>(ri3.a(defaults.length));
        si3.d(map, defaults);
        columnDefaults = map;

        // Only the 5→6 step adds musicJson, so the rebuilt v5 table lacks it until that step runs.
        MIGRATIONS = new yo3[]{
                new Companion.LegacyMigration(1),
                new Companion.LegacyMigration(2),
                new Companion.LegacyMigration(3),
                new Companion.LegacyMigration(4),
                new yo3(5, 6) {
                    @Override
                    public final void b(j26 database) {
                        // A nullable column with no default, so existing rows read NULL.
                        database.q("ALTER TABLE `recordings` ADD COLUMN `musicJson` TEXT");
                    }
                }
        };
    }
}
