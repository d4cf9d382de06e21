/*
 * Holder that cannot be instantiated, with two shared SessionArg values in volatile static fields.
 * It also nests Creator, a StubBase subclass built from a dispatcher and an options argument.
 */
package unnamed;

public final class ViewPoolHolder {
    public static final class Creator extends StubBase {
        /**
         * The CreatorAccess argument only selects this public constructor and is not stored.
         */
        public Creator(AbstractRequestHandler dispatchers, OptionsArg logger, CreatorAccess access) {
            this(dispatchers, logger);
        }

        private Creator(AbstractRequestHandler dispatchers, OptionsArg logger) {
            super(dispatchers, logger);
        }

        /**
         * Ignores this instance's state and returns a new Creator on each call.
         */
        public final Creator create(AbstractRequestHandler dispatchers, OptionsArg logger) {
            return new Creator(dispatchers, logger);
        }
    }

    private ViewPoolHolder() {}
    public static volatile SessionArg cachedA;
    public static volatile SessionArg cachedB;
}
