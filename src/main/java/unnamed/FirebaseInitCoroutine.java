/*
 * Coroutine body that initializes Firebase for the GameApp context and logs the outcome. invoke
 * builds a fresh instance through create and runs invokeSuspend right away. The body never
 * suspends. It catches any failure from initialization and returns the log call's int result boxed
 * as an Integer.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import taiko.virtual.instrument.GameApp;

public final class FirebaseInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GameApp context;

   public FirebaseInitCoroutine(GameApp context, Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      // Each call runs on a new instance from create, with Unit passed as the initial result.
      return ((FirebaseInitCoroutine)create(scope, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The scope argument is ignored; only the context is carried into the new instance.
      return new FirebaseInitCoroutine(this.context, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows right away if the coroutine was resumed with a failure, before any initialization
      // starts.
      ResultKt.throwOnFailure($result);
      int logResult;
      try {
         FirebaseApp.initializeApp(context);
         logResult = Log.d("MyApp", "Firebase initialized successfully");
      } catch (Throwable e) {
         logResult = Log.e("MyApp", "Firebase error: " + e.getMessage());
      }

      // The returned value is the byte count reported by Log.d or Log.e, not a flag showing
      // whether initialization succeeded.
      return Integer.valueOf(logResult);
   }
}
