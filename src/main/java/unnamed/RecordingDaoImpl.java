/*
 * Implements RecordingDao for the `recordings` table on a RoomDatabase. The constructor builds one
 * reusable statement holder for each write: an insert adapter, a delete adapter, an update adapter
 * and a shared rename statement. Each suspend method hands a Callable to CoroutinesRoom.execute,
 * which runs it away from the caller and resumes the continuation with the Callable's result.
 * Writes pass true and open their own transaction. Reads pass false together with a cancellation
 * signal, so cancelling the coroutine can stop the query. Bind indexes have to stay in step with
 * the column lists in the SQL strings.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** RecordingDao as Room's compiler would generate it for the `recordings` table. */
public final class RecordingDaoImpl implements RecordingDao {

    /**
     * The database on which every query and transaction runs; all the adapters below are tied to
     * it.
     */
    private final RoomDatabase db;

    /**
     * Holds the compiled INSERT for reuse across calls; only insert uses it.
     */
    private final EntityInsertionAdapter<RecordingEntity> insertionAdapter;

    /**
     * Deletes by primary key; only delete uses it.
     */
    private final EntityDeletionOrUpdateAdapter<RecordingEntity> deletionAdapter;

    /**
     * Rewrites a whole row by primary key; only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter<RecordingEntity> updateAdapter;

    /**
     * Hands out one cached compiled statement at a time; rename has to release it so that the next
     * call can reuse it.
     */
    private final SharedSQLiteStatement renameStatement;

    public RecordingDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<RecordingEntity>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0): an id of 0 lets SQLite pick the next AUTOINCREMENT id.
                return "INSERT OR ABORT INTO `recordings` (`id`,`name`,`setName`,`eventsJson`,`audioPath`,`createdAt`,`durationMs`,`isEarphoneRecording`,`musicJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordingEntity entity) {
                // A non-zero id is stored exactly as given; when that id already exists, OR ABORT
                // fails the statement and the insert throws.
                statement.bindLong(1, entity.id);
                // name, setName and eventsJson go through bindString, which takes no null, so
                // these fields have to be set.
                statement.bindString(2, entity.name);
                statement.bindString(3, entity.setName);
                statement.bindString(4, entity.eventsJson);
                // audioPath and musicJson are nullable columns and are bound as SQL NULL when
                // absent.
                if (entity.audioPath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.audioPath);
                }
                statement.bindLong(6, entity.createdAt);
                statement.bindLong(7, entity.durationMs);
                // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll reads
                // any non-zero value back as true.
                statement.bindLong(8, entity.isEarphoneRecording ? 1 : 0);
                if (entity.musicJson == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.musicJson);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecordingEntity>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `recordings` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordingEntity entity) {
                // Only the primary key is bound, so the other fields of the entity passed in have
                // no effect on which row is deleted.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecordingEntity>(db) {
            @Override
            protected String createQuery() {
                // Writes every column, id included, from the entity and matches the row by that
                // same id, so the id never changes; when no row matches, 0 rows change.
                return "UPDATE OR ABORT `recordings` SET `id` = ?,`name` = ?,`setName` = ?,`eventsJson` = ?,`audioPath` = ?,`createdAt` = ?,`durationMs` = ?,`isEarphoneRecording` = ?,`musicJson` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecordingEntity entity) {
                // Fills placeholders 1 to 9 in the same order as the insert; placeholder 10 is the
                // id of the WHERE clause.
                insertionAdapterBind(statement, entity);
                statement.bindLong(10, entity.id);
            }
        };
        this.renameStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                // Placeholder 1 is the new name and placeholder 2 is the id, in the order rename
                // binds them.
                return "UPDATE recordings SET name = ? WHERE id = ?";
            }
        };
    }

    /** The nine columns in table order, as the insert binds them. */
    private static void insertionAdapterBind(SupportSQLiteStatement statement, RecordingEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.name);
        statement.bindString(3, entity.setName);
        statement.bindString(4, entity.eventsJson);
        if (entity.audioPath == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.audioPath);
        }
        statement.bindLong(6, entity.createdAt);
        statement.bindLong(7, entity.durationMs);
        statement.bindLong(8, entity.isEarphoneRecording ? 1 : 0);
        if (entity.musicJson == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.musicJson);
        }
    }

    @Override
    public Object insert(final RecordingEntity entity, Continuation<? super Long> continuation) {
        // Passing true runs the Callable on Room's transaction executor; the explicit transaction
        // makes the insert commit only when setTransactionSuccessful is reached.
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() {
                db.beginTransaction();
                try {
                    // Returns the new row id; a conflict throws here, and endTransaction then
                    // rolls back because success was never marked.
                    long id = insertionAdapter.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return id;
                } finally {
                    // Commits only when setTransactionSuccessful ran; otherwise it rolls back, and
                    // the exception reaches the suspended caller.
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEventsJson(int id, Continuation<? super String> continuation) {
        // Taken from Room's pool with one argument slot; it has to be released after the query,
        // which the finally below does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT eventsJson FROM recordings WHERE id = ?", 1);
        statement.bindLong(1, id);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<String>() {
            @Override
            public String call() {
                Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // A missing row gives null, and so does a row whose column holds NULL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getString(0);
                    }
                    return null;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
    @Override
    public Object getAll(Continuation<? super List<RecordingEntity>> continuation) {
        // Takes no arguments. The newest createdAt comes first, and among takes with an equal
        // createdAt the higher id comes first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings ORDER BY createdAt DESC, id DESC", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<List<RecordingEntity>>() {
            @Override
            public List<RecordingEntity> call() {
                Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws IllegalArgumentException.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int setNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "setName");
                    int eventsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventsJson");
                    int audioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioPath");
                    int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMs");
                    int earphoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEarphoneRecording");
                    int musicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "musicJson");
                    // Sized from the row count, so the list does not grow while it fills; an empty
                    // table gives an empty list, never null.
                    List<RecordingEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the order of RecordingEntity's constructor; the two
                        // nullable text columns are checked with isNull before they are read.
                        result.add(new RecordingEntity(
                                cursor.getInt(idIndex),
                                cursor.getString(nameIndex),
                                cursor.getString(setNameIndex),
                                cursor.getString(eventsIndex),
                                cursor.isNull(audioIndex) ? null : cursor.getString(audioIndex),
                                cursor.getLong(createdIndex),
                                cursor.getLong(durationIndex),
                                cursor.getInt(earphoneIndex) != 0,
                                cursor.isNull(musicIndex) ? null : cursor.getString(musicIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object rename(final int id, final String name, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Takes the cached statement, or compiles a fresh one when another rename is
                // holding it.
                SupportSQLiteStatement statement = renameStatement.acquire();
                // The statement is reused between calls, so every call binds both arguments again.
                statement.bindString(1, name);
                statement.bindLong(2, id);
                try {
                    db.beginTransaction();
                    try {
                        // The number of rows changed: 1 when the id exists and 0 otherwise.
                        int changed = statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return changed;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Returns the statement to the shared slot, even when the update threw.
                    renameStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final RecordingEntity entity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                db.beginTransaction();
                try {
                    // handle returns the number of rows affected, which is 0 when no row has the
                    // entity's id.
                    int changed = updateAdapter.handle(entity);
                    db.setTransactionSuccessful();
                    return changed;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final RecordingEntity entity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                db.beginTransaction();
                try {
                    // A second delete of the same entity returns 0 rather than throwing.
                    int changed = deletionAdapter.handle(entity);
                    db.setTransactionSuccessful();
                    return changed;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }
    @Override
    public Object compatibilityCheck(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recordings", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // COUNT(*) always yields exactly one row, so the 0 fallback applies only to a
                    // cursor that has none.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
