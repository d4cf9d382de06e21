/*
 * Forwards milli_second to the receiver's c1 and returns its result.
 */
package unnamed

suspend fun m2.streamTimeSuspend(milli_second: w54) = c1(milli_second)
