package taiko.virtual.instrument

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AudioInitTask

class GameAppInitializer(
    private val app: GameApp
) {
    /**
     * Three stages run in order. If any stage throws, it is logged and later stages are skipped,
     * so isInitialized stays false.
     */
    suspend operator fun invoke() {
        try {
            app.prepareAsync()
        } catch (e: Exception) {
            Log.e("GameApp", "Fatal initialization error", e)
            return
        }

        try {
            withContext(Dispatchers.IO) { AudioInitTask(app)() }
        } catch (e: Exception) {
            Log.e("GameApp", "Fatal initialization error", e)
            return
        }

        try {
            GameApp.apply {
                app.completeSetup()
                app.startComponents()
                isInitialized = true
                // Each listener has its own try, so one failing listener does not stop the others
                // being notified.
                initListeners.forEach { listener ->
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
