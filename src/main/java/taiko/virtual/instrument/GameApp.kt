/*
 * The Application: at start it launches GameAppInitializer on a main-thread scope, and its
 * companion holds process-wide state. prepareAsync, completeSetup and startComponents are the
 * stage hooks. As a Configuration.Provider it supplies WorkManager's configuration itself.
 */
package taiko.virtual.instrument

import android.app.Activity
import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sound.recorder.widget.notification.AppReminderWorker
import unnamed.AdActivity
import unnamed.AdUnitIds
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The application: starts GameAppInitializer, whose stages load the samples and then mark
 * start-up ready for the activities waiting on AppStartup.
 */
class GameApp : Application(), Configuration.Provider {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope or the other children.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** WorkManager starts on demand with the default configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        appScope.launch { GameAppInitializer(this@GameApp)() }
    }

    /** First stage: the ad code reads the unit ids only once this app is known. */
    fun prepareAsync() {
        // Set together with the ids, which replace the empty defaults.
        AdActivity.currentGameApp = this
        adUnitIds = AdUnitIds(
            getString(R.string.banner_unit_id),
            getString(R.string.interstitial_unit_id),
            getString(R.string.rewarded_unit_id)
        )
    }

    /** Samples are loaded by now; nothing else needs finishing before the components start. */
    fun completeSetup() {
    }

    /** The daily reminder's first run; later runs schedule themselves. */
    fun startComponents() {
        // KEEP leaves an already queued reminder in place, so calling this on every start does not
        // schedule duplicates.
        AppReminderWorker.Companion.enqueueWork(
            this, AppReminderWorker.Companion.computeDelayMillis(0), ExistingWorkPolicy.KEEP
        )
    }

    companion object {
        /**
         * Copy-on-write allows iterating while activities add or remove themselves.
         */
        @JvmField
        val activities = CopyOnWriteArrayList<Activity>()

        /**
         * Volatile, so a write made on one thread is visible to reads on other threads.
         */
        @JvmField
        @Volatile
        var adsInitialized = false

        /**
         * Empty ids until prepareAsync replaces them.
         */
        @JvmField
        var adUnitIds = AdUnitIds("", "", "")
    }
}
