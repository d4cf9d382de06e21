/*
 * Decides whether data should be migrated out of a SharedPreferences file, opened lazily on first
 * use. config returns true only when shouldMigrate accepts the current data and the file contains
 * one of the given keys, or any entry at all when every key is requested. The public constructors
 * take either a SharedPreferences producer or a context and file name opened in private mode.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsMigration<T> private constructor(
    produceSharedPreferences: () -> SharedPreferences,
    keys: Set<String>,
    val shouldMigrate: suspend (T) -> Boolean = { true },
    val migrate: suspend (Any, T) -> T,
    val context: Context?,
    val prefsName: String?
) : Migration<T> {
    val prefs = lazy(produceSharedPreferences)

    // null stands for "every key in the file"
    val keys: Set<String>? = if (keys === MIGRATE_ALL_KEYS) null else keys.toMutableSet()

    @JvmOverloads
    constructor(
        produceSharedPreferences: () -> SharedPreferences,
        keys: Set<String> = MIGRATE_ALL_KEYS,
        shouldMigrate: suspend (T) -> Boolean = { true },
        migrate: suspend (Any, T) -> T
    ) : this(produceSharedPreferences, keys, shouldMigrate, migrate, null, null)

    @JvmOverloads
    constructor(
        context: Context,
        prefsName: String,
        keys: Set<String> = MIGRATE_ALL_KEYS,
        shouldMigrate: suspend (T) -> Boolean = { true },
        migrate: suspend (Any, T) -> T
    ) : this(
        { context.getSharedPreferences(prefsName, 0) },
        keys,
        shouldMigrate,
        migrate,
        context,
        prefsName
    )

    override suspend fun config(currentData: T): Boolean {
        if (!shouldMigrate(currentData)) {
            return false
        }
        val keys = keys
        return if (keys == null) {
            prefs.value.all.isNotEmpty()
        } else {
            val sharedPreferences = prefs.value
            keys.any { sharedPreferences.contains(it) }
        }
    }

    object SharedPrefsDeleter {
        @JvmStatic
        fun deletePrefs(context: Context, name: String): Boolean {
            return context.deleteSharedPreferences(name)
        }
    }
}
