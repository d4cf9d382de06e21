/*
 * Callback interface with three outcome hooks, each taking no arguments.
 */
package unnamed;

public interface StateListener {
    
    void onSuccess();

    void onFailure();

    void onCancel();
}
