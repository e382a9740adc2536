// Stand-in for the task of package q1: F fails its future.
package q1

class i_2(val b: z2.h_2) {
    fun F(error: Throwable) {
        if (t.h_2.f.c(b, null, Result.failure<Any>(error))) t.h_2.c(b)
    }
}
