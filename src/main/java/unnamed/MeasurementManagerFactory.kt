/*
 * Chooses a measurement backend from the AdServices version and wraps it so that each of its
 * suspend calls is returned as a ListenableFuture. create tries the platform backend first and
 * then a reflection-loaded one, and returns null when neither fits. MeasurementManagerImpl
 * forwards each request to that delegate inside async on Dispatchers.Default.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class MeasurementManagerFactory
{
    companion object Factory
    {
        @JvmStatic
        fun create(context: Context): MeasurementManagerImpl?
        {
            Log.d("MeasurementManager", "AdServicesInfo.version=" + AdServicesInfo.version())

            // A version of 5 or more picks the platform backend; otherwise an extension version of
            // 9 or more loads one by reflection. For example, version 4 with extension 10 takes
            // the reflection branch, and version 4 with extension 8 yields null.
            val clusters =
                if (AdServicesInfo.version() >= 5) PlatformMeasurementBackend(context)
                else if (AdServicesInfo.extensionVersion() >= 9) {
                        // The `as` cast throws if the loaded object is not a MeasurementBackend.
                        ReflectionLoader.load(context, "MeasurementManager", BackendProvider(context)) as MeasurementBackend
                    } else null

            return clusters?.let { MeasurementManagerImpl(it) }
        }
    }

    class MeasurementManagerImpl(private val delegate: MeasurementBackend) : MeasurementManagerFactory()
    {
        /**
         * Each call builds a new scope that nothing keeps, so the returned future is the only
         * handle to the pending work.
         */
        private fun scope() = CoroutineScope(Dispatchers.Default)

        fun registerSource(request: SourceRequest): ListenableFuture<Unit> =
            scope().async { delegate.registerSource(request) }.asListenableFuture()

        fun getStatus(): ListenableFuture<Any?> =
            scope().async { delegate.getStatus() }.asListenableFuture()

        fun registerTrigger(request: TriggerRequest): ListenableFuture<Unit> =
            scope().async { delegate.registerTrigger(request) }.asListenableFuture()

        fun registerInputEvent(uri: Uri, event: InputEvent?): ListenableFuture<Unit> =
            scope().async { delegate.registerInputEvent(uri, event) }.asListenableFuture()

        fun registerWebSource(uri: Uri): ListenableFuture<Unit> =
            scope().async { delegate.registerWebSource(uri) }.asListenableFuture()

        fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> =
            scope().async { delegate.registerWebTrigger(request) }.asListenableFuture()

        fun deleteRegistrations(request: DeletionRequest): ListenableFuture<Unit> =
            scope().async { delegate.deleteRegistrations(request) }.asListenableFuture()
    }
}
