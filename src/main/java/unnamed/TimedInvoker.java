package unnamed;

/**
 * invoke unboxes a Long and passes it, with the stored factor, options, config and callback, to
 * TimedRunner.schedule. The target comes from holder.value at call time. When that value is null,
 * throw null raises a NullPointerException.
 */
public final class TimedInvoker implements Function1 {
    public final AudioFormatHolder holder;
    public final float factor;
    public final OptionsValue options;
    public final ConfigValue config;
    public final Function1 callback;

    public TimedInvoker(AudioFormatHolder audioFormatHolder, float f, OptionsValue optionsValue, ConfigValue configValue, Function1 function1) {
        this.holder = audioFormatHolder;
        this.factor = f;
        this.options = optionsValue;
        this.config = configValue;
        this.callback = function1;
    }

    public final Object invoke(Object obj) {
        long longValue = ((Long) obj).longValue();
        Object target = this.holder.value;
        if (target != null) {
            TimedRunner.schedule((TimedTarget) target, longValue, this.factor, this.options, this.config, this.callback);
            return Unit.INSTANCE;
        }
        throw null;
    }
}
