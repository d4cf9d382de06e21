/*
 * Acts as the concrete Room database behind `AppDatabase`. It creates the open helper from a
 * delegate that declares schema version 6, tracks invalidation for the single `recordings` table,
 * and lazily creates one DAO. It also empties the table on request. The delegate calls back into
 * `onDatabaseOpened`, `onDatabaseCreated` and `onDestructiveMigration`, which store the open
 * connection, start invalidation tracking and forward each event to the registered Room callbacks.
 */
package sound.recorder.widget.recording.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.RecordingDao;
import unnamed.RecordingDaoImpl;
import unnamed.RecordingsOpenDelegate;

public final class AppDatabase_Impl extends AppDatabase {

    public static final int version = 0;

    /**
     * Volatile so the unlocked check in recordingDao sees a fully constructed DAO.
     */
    public volatile RecordingDaoImpl daoInstance;

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations, so every upgrade goes through AppDatabase.MIGRATIONS.
        return new ArrayList();
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The declared version 6 is the target of the last manual migration, so Room can find a
        // path to it from every start version from 1 to 5.
        RecordingsOpenDelegate delegate = new RecordingsOpenDelegate(this, 6, "5cd17ebcf59f1e802d7b84cc391b8c47", "4c60307d542c20f8b26c4115d2e0faae");
        // Room 2.6 opens the file through RoomOpenHelper, which stores and checks the identity hash
        // in room_master_table and runs the migrations.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, delegate.identityHash, delegate.legacyHash);
        // The platform open helper is built with the configured file name and Room's helper as its
        // callback.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> mapNewHashMap = new HashMap<>(0);
        HashMap<String, Set<String>> mapNewHashMap2 = new HashMap<>(0);
        // Only the recordings table is observed. The empty maps mean no views and no shadow
        // tables.
        return new InvalidationTracker(this, mapNewHashMap, mapNewHashMap2, "recordings");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> mapNewHashMap = new HashMap<>();
        // The DAO needs no type converters.
        mapNewHashMap.put(RecordingDao.class, Collections.<Class<?>>emptyList());
        return mapNewHashMap;
    }

    @Override
    public final RecordingDao recordingDao() {
        RecordingDao recordingDao;
        // Fast path without the lock once the DAO exists.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            try {
                // Second check under the lock so two racing callers create at most one DAO.
                if (this.daoInstance == null) {
                    this.daoInstance = new RecordingDaoImpl(this);
                }
                recordingDao = this.daoInstance;
            } catch (Throwable th) {
                throw th;
            }
        }
        return recordingDao;
    }

    /** Empties the only table, as Room's generated clearAllTables does. */
    @Override
    public final void clearAllTables() {
        // Room's check, which rejects main-thread calls unless the builder allowed them.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Runs the delete in a transaction so the table is emptied all at once or not at all.
            super.beginTransaction();
            db.execSQL("DELETE FROM `recordings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log back into the main
            // file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the compaction is skipped when an
            // outer transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the open delegate once the file is open: keeps it and starts invalidation tracking. */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // The connection is stored before tracker setup, because the invalidation tracker needs an
        // open database to install its triggers.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        // The null check covers a database with no registered callbacks.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** Called by the open delegate after the tables were created for a new file. */
    public final void onDatabaseCreated(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                // Each registered callback is told about the newly created schema, in registration
                // order.
                callback.onCreate(db);
            }
        }
    }

    /** Called by the open delegate after a destructive migration dropped the tables. */
    public final void onDestructiveMigration(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                // Each registered callback learns that the tables were dropped and recreated.
                callback.onDestructiveMigration(db);
            }
        }
    }
}
