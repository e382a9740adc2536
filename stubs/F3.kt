// Stand-in for the value holder of package F3: b is the holder it wraps.
package F3

class s_2(val b: Any?) { var a: Any? = null; fun c(value: Any?) { a = value } }
