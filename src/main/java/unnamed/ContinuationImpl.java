package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Objects;

/**
 * Base class for continuations whose body runs in {@link #invokeSuspend(Object)}.
 */
public abstract class ContinuationImpl implements Continuation, CoroutineStackFrame, Serializable {
  public final Continuation completion;

  public ContinuationImpl(Continuation completion) {
    this.completion = completion;
  }

  public Continuation create(Continuation continuation, Object value) {
    throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
  }

  @Override
  public CoroutineStackFrame getCallerFrame() {
    final Continuation c = completion;
    if (c instanceof CoroutineStackFrame)
      return (CoroutineStackFrame) c;
    return null;
  }

  public StackTraceElement getStackTraceElement() {
    DebugInfo annotation = getClass().getAnnotation(DebugInfo.class);
    Integer label = null;
    if (annotation == null || annotation.version() < 1) {
      return null;
    }
    int index = 0;
    if (!(this instanceof StatelessContinuation)) {
      // The generated "label" field is read reflectively to find the current line.
      try {
        Field labelField = getClass().getDeclaredField("label");
        labelField.setAccessible(true);
        Object value = labelField.get(this);
        if (value instanceof Integer) {
          label = (Integer) value;
        }
        if (label != null) {
          index = label;
        }
        index--;
      } catch (Exception e) {
        index = -1;
      }
    }
    int lineNumber = index >= 0 ? annotation.lineNumbers()[index] : -1;
    String moduleName = ModuleNames.getModuleName(this);
    String className = moduleName == null ? annotation.className() : moduleName + '/' + annotation.className();
    return new StackTraceElement(className, annotation.methodName(), annotation.sourceFile(), lineNumber);
  }

  @Override
  public final void resumeWith(Object result) {
    // This loop unrolls recursion in current.resumeWith(result) to make a recursive coroutine use stack
    // depth of O(1), because there is no way to express such a call with a tail call otherwise
    Continuation current = this;
    Object param = result;
    while (true) {
      ContinuationImpl currentImpl = (ContinuationImpl) current;
      Continuation completion = currentImpl.completion;
      Objects.requireNonNull(completion);
      Object outcome; // Detect and differentiate COROUTINE_SUSPENDED marker in the case of recursive calls
      try {
        if ((outcome = currentImpl.invokeSuspend(param)) == CoroutineState.COROUTINE_SUSPENDED) {
          return;
        }
      } catch (Throwable e) {
        outcome = new Result.Failure(e);
      }
      currentImpl.releaseIntercepted();
      if (!(completion instanceof ContinuationImpl)) {
        completion.resumeWith(outcome);
        return;
      }
      current = completion;
      param = outcome;
    }
  }

  public abstract Object invokeSuspend(Object result) throws IOException, LambdaMarker;

  public void releaseIntercepted() {
  }

  @Override
  public String toString() {
    Object element = getStackTraceElement();
    return "Continuation at " + (element == null ? getClass().getName() : element);
  }
}
