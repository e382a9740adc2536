// Example: reads two lines with LineReader, then settles a future and fills a lazy set through TaskRunner.
package app

import app.jobs.TaskRunner
import app.text.LineReader
import com.google.firebase.inject.Provider
import java.util.concurrent.Callable
import okio.Buffer

fun main() {
    val head = Buffer().writeUtf8("first line\r\nsecond line\n")
    // The newline index is found anew for each call, because each read takes its line out of head.
    val lines = List(2) { LineReader.readLineStrict(head.indexOf('\n'.code.toByte()), head) }
    println("lines: $lines")
    val future = z2.h_2()
    // Kind 99 settles the future with the callable's result: 10 + 11 = 21 characters.
    TaskRunner(99, Callable { lines.sumOf { it.length } }, q1.i_2(future)).run()
    println("total length: ${future.a}")
    val set = y2.l_2().apply { b = HashSet() }
    lines.forEach { TaskRunner(26, set, Provider { it.uppercase() }).run() }
    println("set: ${set.b}")
}
