/*
 * Wraps operation in a StateReader, then a ValueEmitter, then a SnapshotValueStream. It then
 * collects that chain into a ValueUpdateCollector built from the handle, the target and both
 * callbacks.
 */
package unnamed

/**
 * Collects the values read from [operation] and releases [alarmHandle] afterwards,
 * also when collecting fails.
 */
suspend fun collectThenRelease(
    alarmHandle: ResourceHandle,
    operation: ValueState,
    subscriptionId: ValueTarget,
    sendAlarmCallback: ValueHandler,
    sendPushCallback: ChangeHandler
)
{

    try {

        val timeoutFlow = StateReader(operation, 0)

        val logMessage = ValueEmitter(null, timeoutFlow, null)

        val mappedLog: BaseValueStream = SnapshotValueStream(logMessage)

        mappedLog
            .collectInto(
                ValueUpdateCollector(
                    alarmHandle,
                    subscriptionId,
                    sendAlarmCallback,
                    sendPushCallback
                )
            )
    }
    finally
    {

        // Being in finally, the release runs on normal completion, on a thrown error and on
        // cancellation.
        releaseHandle(alarmHandle)

    }
}
