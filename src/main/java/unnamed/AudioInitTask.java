/*
 * Coroutine body that initializes the sound player with the application context of the held
 * GameApp. invoke casts its first argument to a coroutine scope, builds a fresh task through
 * create and runs that copy's invokeSuspend, so each run uses a new instance carrying the same
 * app. Any exception thrown during initialization is logged and swallowed, and the body then
 * finishes with Unit as usual.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import taiko.virtual.instrument.GameApp;
import taiko.virtual.instrument.SoundPlayUtils;

public final class AudioInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GameApp app;

    public AudioInitTask(GameApp gameApp, Continuation continuation) {
        super(2, continuation);
        this.app = gameApp;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((AudioInitTask) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioInitTask(this.app, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, it is rethrown here before any initialization
        // work starts.
        ResultKt.throwOnFailure(obj);
        Context context = this.app;
        try {
            SoundPlayUtils soundPlayUtils = SoundPlayUtils.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            soundPlayUtils.initialize(applicationContext);
        } catch (Exception e) {
            Log.e("GameApp", "Error initializing AudioEngine", e);
        }
        return Unit.INSTANCE;
    }
}
