/*
 * Runs block with withContext on a context built from the caller's su0.f element and be6 for
 * threadLocal.j, then passes the block's result to result.f.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun yw0.threadLocalBlockRunner(
    threadLocal: h55,
    result: i90<Any?>,
    block: suspend yw0.() -> Any?
) {

    val interceptor = coroutineContext.m0(su0.f) as su0
    val baseContext = vz9.u(
        cj6(interceptor),
        interceptor as q0
    )

    val dispatcher = baseContext.l0(be6(baseContext, threadLocal.j))

    val value = withContext(dispatcher, block)

    result.f(value)
}
