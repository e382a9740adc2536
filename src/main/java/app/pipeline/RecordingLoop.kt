package app.pipeline

import D0.i_2
import r4.d_2

/** Collects [flow] and hands every value it emits to [callback]. */
class RecordingLoop(val flow: d_2, val callback: i_2<Any?>) {
    suspend fun run() {
        // Kind 0 makes each emitted value go straight to the callback, with nothing returned to
        // the collector.
        flow.l(SuspendStep(callback, 0))
    }
}
