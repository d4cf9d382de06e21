package unnamed;

import android.util.Log;

public final class FirebaseInitCoroutine extends SuspendBlock implements BinaryFunction {
   public final MainApplication context;

   public FirebaseInitCoroutine(MainApplication context, Resumable completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      TaskScope scope = (TaskScope) p1;
      return ((FirebaseInitCoroutine)create((Resumable)p2, scope)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Resumable create(Resumable completion, Object value) {
      return new FirebaseInitCoroutine(this.context, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      ResultChecks.throwOnFailure($result);
      int logResult;
      try {
         FirebaseSetup.initialize(context);
         logResult = Log.d("MyApp", "Firebase initialized successfully");
      } catch (Throwable e) {
         logResult = Log.e("MyApp", "Firebase error: " + e.getMessage());
      }

      return Integer.valueOf(logResult);
   }
}
