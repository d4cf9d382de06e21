/*
 * Callback contract that takes one task result and returns any value.
 */
package unnamed;

/**
 * A step of BluetoothConfig's permission flow that receives a successful task's result
 * (MultiCallbackHandler tag 26 forwards onSuccess to it).
 */
public interface PermissionTask {
    Object invoke(Object result);
}
