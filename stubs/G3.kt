// Stand-ins for the messenger and the event sink.
package G3

class f_2 {
    // The handler set for each channel name.
    val a = HashMap<String, (Any?) -> Any?>()

    fun b(channel: String, message: Any?, reply: (Any?) -> Unit) = reply(a[channel]?.invoke(message))
}

class g_2 {
    // What the sink heard, events and errors in order.
    val c = ArrayList<Any?>()

    fun b(event: Any?) = c.add(event)

    fun a(error: Exception, code: String, message: String?) = c.add(listOf(code, message, error))
}
