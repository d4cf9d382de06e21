// Stand-in for Play services' Task: the real library is not served here; tasks are created already complete.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Lacks the real Task's isCanceled, continueWith and Activity-scoped listener methods.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** Throws a RuntimeException wrapping the failure if the task failed. */
    public abstract TResult getResult();

    public abstract Exception getException();

    /** The listener runs on the main looper. */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    /** The listener runs on the main looper. */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /** The listener runs on the main looper. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
