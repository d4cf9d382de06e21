/*
 * Holds one note's fields as plain public values; local and online notes fill different subsets,
 * and nothing here checks which ones are set.
 */
package unnamed;

/**
 * One note. A local note is a row of the notes table (id, the "note" text, timestamp); its text
 * holds the JSON of a Note with the title and content the user typed. An online note is a
 * Firestore document of the "not_" collections (docId, title, content, status).
 */
public final class Note {
    public int id;
    public String title;
    public String content;
    public String timestamp;
    public String docId;
    public String status;
}
