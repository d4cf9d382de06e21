/*
 * Recovers from one status error code by producing a fallback message. Error code 29514 yields a
 * new ProtoMessage whose first field carries the current time, and any other code is rethrown
 * unchanged.
 */
package unnamed;

public final class TimestampRecordMapper implements Mapper {
    public static final TimestampRecordMapper INSTANCE = new TimestampRecordMapper();

    private TimestampRecordMapper() {
    }

    @Override
    public final Object apply(Object value) {
        StatusException error = (StatusException) value;
        // Only this code is recovered; the cast above also means any input that is not a
        // StatusException throws ClassCastException.
        if (error.code != 29514) throw error;

        MessageBuilder builder = ProtoMessage.newBuilder();

        MessageBuilder firstField = FirstMessage.newBuilder();
        // Wall-clock milliseconds taken at mapping time, not at the time of the original error.
        long timestamp = System.currentTimeMillis();
        firstField.copyOnWrite();
        ((FirstMessage) firstField.instance).setTimestamp(timestamp);

        builder.copyOnWrite();
        ((ProtoMessage) builder.instance).setFirstField((FirstMessage) firstField.build());

        return (ProtoMessage) builder.build();
    }
}
