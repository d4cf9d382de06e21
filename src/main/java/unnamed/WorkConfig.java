/*
 * Work request type built through its nested Builder, which passes the builder's id, work spec and
 * tags to the base request.
 */
package unnamed;

public final class WorkConfig extends BaseWorkRequest {
    public static final Companion Companion = new Companion(null);

    public static final class Builder extends BaseWorkRequest.Builder {
        public Builder(Class<? extends androidx.work.ListenableWorker> workerClass) {
            super(workerClass);
        }

        /**
         * Resolves the worker class from the accessor through ClassMapping, then continues as the
         * class-based constructor.
         */
        public Builder(StaticAccessor staticAccessor) {
            this(ClassMapping.javaClass(staticAccessor));
        }

        @Override
        public final WorkConfig build() {
            return new WorkConfig(this);
        }
    }

    public static final class Companion {
        /**
         * Delegates to the private no-argument constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public WorkConfig(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }
}
