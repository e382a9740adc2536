// Stand-ins for the offline map callbacks, which keep what they heard, and a stream handler.
package c5

class p_2 { var a: String? = null; fun onError(message: String) { a = message } }

class t_2 { var a: String? = null; fun onError(message: String) { a = message } }

class i_2 { var a = false; fun onSuccess() { a = true } }

class h_2 { var a = false; fun onSuccess() { a = true } }

class v_2 { var a = false; fun onDelete() { a = true } }

class o_2 { var b: G3.g_2? = null }
