/*
 * A coroutine body that asks the consent library to refresh the consent status and, when that
 * succeeds, shows the form only if the library says one is required. It returns straight away, and
 * the outcome arrives later in the callbacks.
 */
package tasks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import taiko.virtual.instrument.HomeActivity;

/**
 * HomeActivity's start-up step, run on the main thread: updates the ad consent information and
 * shows the consent form when one is required. Errors are only logged.
 */
public final class HomeStartTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;

    public HomeStartTask(HomeActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The last argument handles a failed update: its message is logged and no form is shown.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> {
                    // The update completes later, so the activity may have closed in the meantime,
                    // and then no form is shown.
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                        // A form closed without error passes null, which is not logged.
                        if (formError != null) activity.logMessage(String.valueOf(formError.getMessage()));
                    });
                },
                formError -> activity.logMessage(String.valueOf(formError.getMessage())));
        return Unit.INSTANCE;
    }
}
