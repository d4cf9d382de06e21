/*
 * Starts the Mobile Ads SDK after a suspending delay, and logs any exception from the initialize
 * call instead of propagating it.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.delay

internal suspend fun initializeAdMob(initTimeout: Long, context: Context) {
    delay(initTimeout)

    runCatching {
        MobileAds.initialize(context) { }
    }.onFailure { Log.e("MyApp", "AdMob init error: ${it.message}", it) }
}
