/*
 * Manages a SQLite database named notes_db, at version 3, with a single notes table holding an
 * auto-increment id, the note text and a timestamp. getInstance returns one helper per process
 * using double-checked locking. insertNote, deleteNote and getAllNotes each open the writable
 * database and run one statement. Any version change drops the table and recreates it, which
 * deletes all stored notes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NotesDatabaseHelper extends SQLiteOpenHelper {
   /**
    * volatile so that a thread reading it outside the lock sees a fully built helper.
    */
   public static volatile NotesDatabaseHelper INSTANCE;

   @Deprecated
   public NotesDatabaseHelper(Context context) {
      // Keeps the application context, so the helper does not hold on to an Activity for the life
      // of the process.
      super(context.getApplicationContext(), "notes_db", null, 3);
   }

   /**
    * The one helper of the process, made on first use.
    */
   public static NotesDatabaseHelper getInstance(Context context) {
      NotesDatabaseHelper helper = INSTANCE;
      if (helper == null) {
         synchronized (NotesDatabaseHelper.class) {
            helper = INSTANCE;
            if (helper == null) {
               helper = new NotesDatabaseHelper(context);
               INSTANCE = helper;
            }
         }
      }
      return helper;
   }

   /**
    * Adds a note with the given text; the timestamp takes the table's default, the current time.
    * Returns the new row id, or -1 if the insert failed.
    */
   public final long insertNote(String text) {
      ContentValues values = new ContentValues();
      values.put("note", text);
      return this.getWritableDatabase().insert("notes", null, values);
   }

   /**
    * Deletes the note with this id; nothing happens if there is none.
    */
   public final void deleteNote(int id) {
      this.getWritableDatabase().delete("notes", "id = ?", new String[]{String.valueOf(id)});
   }

   /**
    * Reads every row, newest first. CURRENT_TIMESTAMP stores text in the form YYYY-MM-DD HH:MM:SS,
    * so ordering the text also orders by time, to the second; rows with the same second come back
    * in no set order. The cursor is closed on success and on error, and an error from close is
    * attached to the first error as suppressed.
    */
   public final ArrayList<Note> getAllNotes() {
      ArrayList<Note> notes = new ArrayList<>();
      Cursor cursor = this.getWritableDatabase().rawQuery("SELECT  * FROM " + "notes" + " ORDER BY " + "timestamp" + " DESC", (String[])null);

      try {
         if(cursor.moveToFirst()) {
            do {
               Note note = new Note();
               note.id = cursor.getInt(cursor.getColumnIndex("id"));
               note.content = cursor.getString(cursor.getColumnIndex("note"));
               note.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
               notes.add(note);
            } while(cursor.moveToNext());
         }
      } catch (Throwable error) {
         if(cursor != null) {
            try {
               cursor.close();
            } catch (Throwable closeError) {
               error.addSuppressed(closeError);
            }
         }
         throw error;
      }

      cursor.close();
      return notes;
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.execSQL("CREATE TABLE notes(id INTEGER PRIMARY KEY AUTOINCREMENT,note TEXT,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // Runs for any version change, so every existing note is lost rather than migrated.
      database.execSQL("DROP TABLE IF EXISTS notes");
      database.execSQL("CREATE TABLE notes(id INTEGER PRIMARY KEY AUTOINCREMENT,note TEXT,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
   }
}
