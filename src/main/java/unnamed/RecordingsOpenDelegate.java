/*
 * RoomOpenHelper calls these hooks when the database is created, opened or migrated; schema work
 * is done here with raw SQL and lifecycle events are passed on to AppDatabase_Impl. Creation
 * writes the identity hash into the master table, and after a migration onValidateSchema compares
 * the live table with the expected columns.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import sound.recorder.widget.recording.database.AppDatabase_Impl;

/**
 * Schema side of the "drum_db" database: creates, drops and validates the single table
 * `recordings` at version 6 (the v5 columns plus the nullable musicJson added by 5→6). The two
 * hashes go to RoomOpenHelper, which keeps the identity hash in room_master_table.
 */
public final class RecordingsOpenDelegate extends RoomOpenHelper.Delegate {

    public final AppDatabase_Impl database;

    public final String identityHash;

    public final String legacyHash;

    public RecordingsOpenDelegate(AppDatabase_Impl database, int version, String identityHash, String legacyHash) {
        super(version);
        this.database = database;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table as it is; the column list must stay identical to
        // onValidateSchema and the entity, or validation fails after the next migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `setName` TEXT NOT NULL, `eventsJson` TEXT NOT NULL, `audioPath` TEXT, `createdAt` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `isEarphoneRecording` INTEGER NOT NULL, `musicJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id means INSERT OR REPLACE always overwrites one row, so the table holds a
        // single identity hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `recordings`");
        // The table is dropped first, then the database object is told that a destructive
        // migration happened.
        database.onDestructiveMigration(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onDatabaseCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step, removing FTS sync triggers Room created.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /** After a migration the table must match the entity exactly (names, types, nullability, key). */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(9);
        // In each Column the boolean is notNull and the number is the position in the primary key,
        // so only id has 1; no default values are expected.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("setName", new TableInfo.Column("setName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("eventsJson", new TableInfo.Column("eventsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // audioPath and musicJson are the only nullable columns, matching String? in the entity.
        columns.put("audioPath", new TableInfo.Column("audioPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("durationMs", new TableInfo.Column("durationMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isEarphoneRecording", new TableInfo.Column("isEarphoneRecording", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("musicJson", new TableInfo.Column("musicJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index created on the table would make
        // validation fail.
        TableInfo expected = new TableInfo("recordings", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo found = TableInfo.read(db, "recordings");
        if (!expected.equals(found)) {
            // A false result makes the open fail with this message, which shows both table
            // descriptions for comparison.
            return new RoomOpenHelper.ValidationResult(false, "recordings(unnamed.RecordingEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
