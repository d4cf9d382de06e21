/*
 * Implementers receive the saved file's path, an optional name, and a notify flag.
 */
package listener

/** Told by RecordViewModel when a take ends and when its file is ready to be saved. */
interface RecordListener {
    fun onRecordingSaved(filePath: String, name: String?, shouldNotify: Boolean)

    fun onRecordStopped()
}
