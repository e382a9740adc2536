// Stand-ins for a collector and a flow that emits each of its values.
package r4

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

interface e_2 {
    fun c(input: Any?, frame: Continuation<*>): Any?
}

class d_2(val a: List<Any?>) {
    suspend fun l(collector: e_2) {
        for (value in a) suspendCoroutineUninterceptedOrReturn<Any?> { collector.c(value, it) }
    }
}
