package unnamed

/** Per-sync state object owned by RecordingSync; nothing reads members of it yet. */
class SyncState
