package taiko.virtual.instrument

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppStartup
import unnamed.AudioInitTask

class GameAppInitializer(
    private val app: GameApp
) {
    /**
     * Three stages run in order. If any stage throws, it is logged and later stages are skipped,
     * so start-up never becomes ready.
     */
    suspend operator fun invoke() {
        try {
            app.prepareAsync()
        } catch (e: Exception) {
            Log.e("GameApp", "Fatal initialization error", e)
            return
        }

        try {
            withContext(Dispatchers.IO) { AudioInitTask(app, null).invoke(this, null) }
        } catch (e: Exception) {
            Log.e("GameApp", "Fatal initialization error", e)
            return
        }

        try {
            app.completeSetup()
            app.startComponents()
            // Ready is switched under the lock that GameActivity enlists under, so no activity is
            // left neither queued nor started.
            val listeners = synchronized(AppStartup.LOCK) {
                AppStartup.ready.set(true)
                AppStartup.waitingActivities.toList().also { AppStartup.waitingActivities.clear() }
            }
            run {
                // Each listener has its own try, so one failing listener does not stop the others
                // being notified.
                listeners.forEach { listener ->
                    try {
                        (listener as GameActivity).apply {
                            // appReady is set before onAppReady runs.
                            appReady = true
                            onAppReady()
                        }
                    } catch (e: Exception) {
                        Log.e("GameApp", "Listener error", e)
                    }
                }
            }
            Log.d("GameApp", "Initialization completed safely")
        } catch (e: Exception) {
            Log.e("GameApp", "Fatal initialization error", e)
        }
    }
}
