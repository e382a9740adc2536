// Stand-ins for an item with states, a state, its holder and the holder check.
package r3

class e_2(val a: Boolean) { fun j() = a }

// b runs when the state is entered; a holds the check; c is the pending key.
class f_2(val b: Runnable, val a: h_2?, val c: Any?) { fun a() = c }

class g_2(var f: f_2?, val e: Runnable)

class h_2(val b: e_2)
