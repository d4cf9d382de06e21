package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** RecordingDao as Room's compiler would generate it for the `recordings` table. */
public final class RecordingDaoImpl implements RecordingDao {

    private final RoomDatabase db;

    private final EntityInsertionAdapter<RecordingEntity> insertionAdapter;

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
        };
    }

    @Override
    public Object insert(final RecordingEntity entity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() {
                db.beginTransaction();
                try {
                    long id = insertionAdapter.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return id;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEventsJson(int id, Continuation<? super String> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT eventsJson FROM recordings WHERE id = ?", 1);
        statement.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<String>() {
            @Override
            public String call() {
                Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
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
}
