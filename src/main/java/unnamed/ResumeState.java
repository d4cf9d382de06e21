package unnamed;

/**
 * Continuation for resuming from suspension.
 */

public final class ResumeState extends ResumableFrame {

    /** Operation to resume. */
    public final SuspendingTask method;

    /** Input data on resume. */
    public Object input;

    /** Current state bits. */
    public int state = 0;

    public long offset = 0;

    /**
     * Initializes a new instance of the {@link ResumeState} class.
     * @param method Operation to resume.
     * @param continuation Continuation instance.
     */
    public ResumeState(final SuspendingTask method,
                       final Resumable continuation) {

        super(continuation);

        this.method = method;
    }

    @Override
    public final Object invokeSuspend(final Object result) {

        // The resumed result is stored on this frame before execute runs, so the method can read
        // it back.
        input = result;
        // Sets only the sign bit; the lower state bits keep their values.
        state |= Integer.MIN_VALUE;
        return method.execute(0L, null, this);
    }

}
