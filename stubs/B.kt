// Stand-in for the error builder of package B.
package B

class b_2 {
    companion object {
        fun t(code: String, message: String, details: Any?) = Exception("$code: $message $details")
    }
}
