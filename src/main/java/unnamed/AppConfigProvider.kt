/*
 * A lazily created singleton over one private preferences file. Each read of coinsEnabled goes
 * back to the preferences, so a changed value shows at once.
 */
package unnamed

import android.content.Context

/**
 * App-wide switches read from preferences ("app_config"). Coins are on unless switched off.
 */
class AppConfigProvider private constructor(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Whether coin payments are offered. */
    val coinsEnabled: Boolean
        get() = prefs.getBoolean(KEY_COINS_ENABLED, true)

    companion object {
        private const val PREFS = "app_config"
        private const val KEY_COINS_ENABLED = "coins_enabled"

        @Volatile
        private var instance: AppConfigProvider? = null

        @JvmStatic
        fun getInstance(context: Context): AppConfigProvider? =
            instance ?: synchronized(this) {
                // The volatile instance is checked again under the lock, so racing threads create
                // only one provider. It keeps the application context when one exists.
                instance ?: AppConfigProvider(context.applicationContext ?: context).also { instance = it }
            }
    }
}
