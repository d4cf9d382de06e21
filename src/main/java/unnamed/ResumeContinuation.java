/*
 * Continuation for a suspending DistinctFlowCollector.emit. When it is resumed it saves the
 * result, updates label and calls emit again with itself, so emit can carry on from the state held
 * in this object.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {

    public final DistinctFlowCollector owner;
    public Object result;
    public int label;

    public ResumeContinuation(DistinctFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= 0x80000000;
        return owner.emit(null, this);
    }
}
