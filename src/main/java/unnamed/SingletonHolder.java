/*
 * Stateless class whose private constructor leaves INSTANCE as its sole instance.
 */
package unnamed;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {}
}
