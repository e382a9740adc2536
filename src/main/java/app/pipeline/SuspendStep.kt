package app.pipeline

import D0.i_2
import V.N_2
import V.Y_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import r4.e_2
import s4.a_2

/**
 * Collector whose handling of each value is chosen by [kind]:
 * 0 hands the value to a consumer, 1 runs N_2.d unless the current state is a Y_2,
 * any other kind stores the value in a Ref and throws a_2.
 */
class SuspendStep(
    val target: Any,
    val kind: Int
) : e_2 {
    override fun c(input: Any?, frame: Continuation<*>): Any? =
        when (kind) {
            0 -> {
                (target as i_2<Any?>).accept(input)
                Unit
            }
            1 -> {
                val store = target as N_2<Any?, *>
                // A Y_2 state skips the call, so the step finishes without suspending.
                if (store.l.u() is Y_2<*>) Unit
                else {
                    val result = N_2.d(store, true, frame)
                    // Returning the marker lets the caller suspend until N_2.d resumes the frame;
                    // any other result is reported as Unit.
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element = input
                // The value reaches the caller only through the Ref, since the thrown a_2 ends
                // collection after the first value.
                throw a_2(this)
            }
        }
}
