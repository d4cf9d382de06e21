// Stand-in for Play services' Tasks: the real library is not served here; it makes finished tasks only.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Only forResult and forException; the real Tasks also has await, call and whenAll.
 */
public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Done<>(null, e);
    }

    /** A task that is complete from the start; listeners are run through their executor. */
    private static final class Done<T> extends Task<T> {
        private final T result;
        private final Exception error;

        Done(T result, Exception error) {
            this.result = result;
            this.error = error;
        }

        @Override public boolean isComplete() { return true; }
        @Override public boolean isSuccessful() { return error == null; }
        @Override public Exception getException() { return error; }

        @Override
        public T getResult() {
            // Plain RuntimeException here; the real Task throws RuntimeExecutionException, its
            // subclass, wrapping the failure.
            if (error != null) throw new RuntimeException(error);
            return result;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }

        @Override
        public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
            if (error == null) executor.execute(() -> listener.onSuccess(result));
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            if (error != null) TaskExecutors.MAIN_THREAD.execute(() -> listener.onFailure(error));
            return this;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            TaskExecutors.MAIN_THREAD.execute(() -> listener.onComplete(this));
            return this;
        }
    }
}
