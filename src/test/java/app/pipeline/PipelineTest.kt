/*
 * Drives RecordingLoop and SuspendStep directly with a continuation that rethrows any failure,
 * checking what each collector step does with the values a flow hands it.
 */
package app.pipeline

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.Test

class PipelineTest {
    private val frame = Continuation<Unit>(EmptyCoroutineContext) { it.getOrThrow() }

    @Test
    fun loopHandsEveryValueToConsumer() {
        val consumer = D0.i_2<Any?>()
        suspend { RecordingLoop(r4.d_2(listOf(1, 2)), consumer).run() }.startCoroutine(frame)
        assertEquals(listOf(1, 2), consumer.a)
    }

    @Test
    fun stepRereadsStoreUnlessClosed() {
        var reads = 0
        val store = V.N_2<Any?, Any?> { ++reads }
        // Kind 1 re-reads the store into its state holder, storing 1.
        SuspendStep(store, 1).c(null, frame)
        assertEquals(1, store.l.u())
        // Once the state is the closed marker Y_2, the store must not be read again, so reads
        // stays 1.
        store.l.a = V.Y_2<Any?>()
        SuspendStep(store, 1).c(null, frame)
        assertEquals(1, reads)
    }

    @Test
    fun otherKindsKeepValueAndEndCollection() {
        val ref = Ref.ObjectRef<Any?>()
        val step = SuspendStep(ref, 2)
        // Kind 2 stores the value in the ref and throws s4.a_2 carrying the step.
        val end = assertThrows(s4.a_2::class.java) { step.c("value", frame) }
        assertSame(step, end.a)
        assertEquals("value", ref.element)
    }
}
