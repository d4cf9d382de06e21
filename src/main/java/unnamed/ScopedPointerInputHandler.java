/*
 * Pointer input handler that runs the stored block through the pointer input node of the scope. A
 * suspension marker from the runner is passed up; otherwise cq6.a is returned.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class ScopedPointerInputHandler implements PointerInputEventHandler {

  public final m72 block;

  public ScopedPointerInputHandler(m72 block) {
    this.block = block;
  }

  @Override
  public final Object invoke(PointerScope scope, ou0 continuation) {
    Object result = ((PointerInputNode) scope).runPointerBlock(new ze5(this.block, null), continuation);
    return result == zw0.COROUTINE_SUSPENDED ? result : cq6.a;
  }
}
