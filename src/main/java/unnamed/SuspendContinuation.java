/*
 * Continuation for a suspending CoroutineBody. invokeSuspend stores the resumed value, sets the
 * top bit of label while keeping its low bits, and calls doResume again with this object.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Object savedValue;
    public CoroutineBody savedBody;
    public CoroutineContext savedContext;
    public Object result;
    public int label;
    public final CoroutineBody body;

    public SuspendContinuation(CoroutineBody coroutineBody, Continuation continuation) {
        super(continuation);
        this.body = coroutineBody;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int marker = CoroutineBody.marker;
        return this.body.doResume(null, this);
    }
}
