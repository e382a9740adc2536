// Stand-in for the reply of package A2: hands the answer to its callback.
package A2

class c_2(val a: Q3.r_2, val b: Int) : (Any?) -> Unit {
    override fun invoke(answer: Any?) {
        a.b = answer
    }
}
