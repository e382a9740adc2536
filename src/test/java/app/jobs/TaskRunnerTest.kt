/*
 * Exercises TaskRunner one kind number at a time: each test builds a payload and an argument from
 * stubs, runs a fresh runner, and reads the effect back from stub fields, lists, flags or
 * TaskCompletionSource tasks. Some kinds post their work to the main looper, so those tests must
 * idle it before asserting. The audio tests run the recorder on a worker thread and end its loop
 * through the recorder's atomic flags and semaphore. Several stubs keep static companion maps or
 * handlers (s2.g_2.m, AuthPlugin.m, the messaging executor), which these tests set directly.
 */
package app.jobs

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioRecord
import android.os.*
import android.widget.TextView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.inject.Provider
import io.flutter.plugins.firebase.auth.d_2 as AuthPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import java.io.File
import java.util.concurrent.*
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.offline.*
import org.maplibre.android.snapshotter.MapSnapshotter
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/**
 * Robolectric supplies working shadows for TextView, Looper, AudioRecord and
 * JobInfoSchedulerService on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    /**
     * The runner is called on the calling thread, so its effects are visible right after the call
     * unless the kind posts to a looper.
     */
    private fun run(kind: Int, payload: Any?, argument: Any?) = TaskRunner(kind, payload, argument).run()

    @Test
    fun appliesFont() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // Kind 0 is expected to call the helper's b(), which sets the typeface on the wrapped
        // view.
        run(0, n.S_2(view), Typeface.MONOSPACE)
        assertSame(Typeface.MONOSPACE, view.typeface)
    }

    @Test
    fun deletesNamedAppThenFailsForUnknownName() {
        // Creating the stub app registers it under "app" in the static map; kind 1 should delete
        // it and complete done, and the second run then hits s2.g_2.f for a missing name, whose
        // IllegalStateException must reach failed.
        s2.g_2("app")
        val done = TaskCompletionSource<Void?>()
        run(1, "app", done)
        val failed = TaskCompletionSource<Void?>()
        run(1, "app", failed)
        assertTrue(done.task.isSuccessful && failed.task.exception is IllegalStateException)
    }

    @Test
    fun handsIntentToBackgroundHandler() {
        val heard = ArrayList<Any>()
        // The stub executor calls this handler and then counts the latch down, so the expected
        // list is the intent followed by a count of 0.
        FlutterFirebaseMessagingBackgroundService.m.a = { heard.add(it) }
        val intent = Intent()
        val latch = CountDownLatch(1)
        run(2, intent, latch)
        assertEquals(listOf(intent, 0L), heard + latch.count)
    }

    @Test
    fun postsChannelMessageOnlyWhenRegistered() {
        val messenger = G3.f_2()
        val manager = Q3.d_2()
        // The channel reaches the messenger and the instance manager through its host API and
        // registrar; the codec is null.
        val channel = Q3.A_2(Q3.b_2(Q3.c_2(messenger, manager, null)))
        val sent = ArrayList<Any?>()
        // The messenger stub looks handlers up by exact channel name, so another name would leave
        // sent empty.
        messenger.a["dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"] = { sent.add(it) }
        // The manager's set is still empty, so d() reports the channel unregistered and nothing
        // may be sent.
        run(3, channel, "hi")
        assertTrue(sent.isEmpty())
        manager.a.add(channel)
        run(3, channel, "hi")
        assertEquals(listOf(listOf(channel, "hi")), sent)
    }

    @Test
    fun handsIntentToListener() {
        val listener = R2.l_2()
        // Kind 4 passes the intent to the listener's a(), which records it.
        run(4, listener, Intent("x"))
        assertEquals("x", listener.b.single().action)
    }

    @Test
    fun completesFromSourceOrWithItsFailure() {
        val done = TaskCompletionSource<Any?>()
        val failed = TaskCompletionSource<Any?>()
        val error = Exception()
        // R2.s_2.b() calls the callable, so kind 5 should complete with 42 or fail with the thrown
        // exception.
        run(5, R2.s_2 { 42 }, done)
        run(5, R2.s_2 { throw error }, failed)
        assertEquals(listOf(42, error), listOf(done.task.result, failed.task.exception))
    }

    @Test
    fun reportsOfflineCallbacks() {
        val error = c5.p_2()
        val regionError = c5.t_2()
        val reset = c5.i_2()
        val packed = c5.h_2()
        val sources = List(2) { FileSource() }
        run(6, error, "six")
        run(12, regionError, "twelve")
        // Kinds 7 and 8 take the manager whose file source must be deactivated before the
        // callback's onSuccess.
        run(7, OfflineManager(sources[0]), reset)
        run(8, OfflineManager(sources[1]), packed)
        assertEquals(listOf("six", "twelve", true, true), listOf(error.a, regionError.a, reset.a, packed.a))
        // Every FileSource starts active, so this proves each manager's source was deactivated.
        assertTrue(sources.none { it.active })
    }

    @Test
    fun deletesOfflineRegion() {
        val region = OfflineRegion(FileSource())
        val deleted = c5.v_2()
        // Kind 9 must deactivate the region's source, report onDelete and call finalize, which
        // sets released.
        run(9, region, deleted)
        assertTrue(!region.b.active && deleted.a && region.released)
    }

    @Test
    fun observerHearsRegionErrorAndStatusUnlessNull() {
        val heard = ArrayList<Any>()
        val observer = object : OfflineRegion.OfflineRegionObserver {
            override fun onError(error: OfflineRegionError) { heard.add(error) }
            override fun onStatusChanged(status: OfflineRegionStatus) { heard.add(status) }
        }
        val error = OfflineRegionError()
        val status = OfflineRegionStatus()
        run(10, observer, error)
        run(11, observer, status)
        // With a null observer, kinds 10 and 11 must neither record anything nor throw.
        run(10, null, error)
        run(11, null, status)
        assertEquals(listOf(error, status), heard)
    }

    @Test
    fun snapshotterChecksPayloadType() {
        run(13, MapSnapshotter(), null)
        // A String payload fails the cast to MapSnapshotter.
        assertThrows(ClassCastException::class.java) { run(13, "map", null) }
    }

    @Test
    fun finishesScheduledJob() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        val params = JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)
        run(14, service, params)
        // The shadow records whether jobFinished was called for these parameters.
        assertTrue(shadowOf(service).isJobFinished)
    }

    @Test
    fun registersBinding() {
        val registrar = e0.y_2()
        val token = d.u_2()
        run(15, registrar, token)
        // The binding must hold the token and the registrar itself.
        val binding = registrar.a.b.single()
        assertTrue(binding.a === token && binding.b === registrar)
    }

    @Test
    fun forwardsValueToWrappedHolder() {
        val inner = F3.s_2(null)
        // Kind 16 gives the value to the holder wrapped in b, not to the outer holder.
        run(16, F3.s_2(inner), 7)
        assertEquals(7, inner.a)
    }

    @Test
    fun startsNextQueuedTaskEvenWhenTaskThrows() {
        val ran = ArrayList<String>()
        // The wrapped executor runs each task inline, so the queue drains synchronously.
        val executor = i.n_2(Executor { it.run() })
        executor.c.add(Runnable { ran.add("next") })
        executor.c.add(Runnable { ran.add("last") })
        // Each kind-17 run calls its task and then a(), which polls one queued task: the first run
        // yields "task" then "next".
        run(17, executor, Runnable { ran.add("task") })
        // The task throws through error(), yet "last" still runs, so a() must be reached even on
        // failure while the exception still reaches the caller.
        assertThrows(IllegalStateException::class.java) { run(17, executor, Runnable { error("fails") }) }
        assertEquals(listOf("task", "next", "last"), ran)
    }

    @Test
    fun resetsAuthPluginOrReportsFailure() {
        AuthPlugin.m["key"] = 1
        val error = IllegalStateException()
        val broken = AuthPlugin().apply { a.add(Runnable { throw error }) }
        val failed = TaskCompletionSource<Void?>()
        // The removal throws, so the source fails with that error and the static map, still at
        // size 1, shows it is cleared only after c() succeeds.
        run(18, broken, failed)
        assertSame(error, failed.task.exception)
        assertEquals(1, AuthPlugin.m.size)
        var removed = false
        val plugin = AuthPlugin().apply { a.add(Runnable { removed = true }) }
        val done = TaskCompletionSource<Void?>()
        run(18, plugin, done)
        // On success c() runs and empties the removals, and the static map is cleared.
        assertTrue(done.task.isSuccessful && removed && plugin.a.isEmpty() && AuthPlugin.m.isEmpty())
    }

    /**
     * Settings are 8000 Hz with one channel, so i3.c_2 opens a mono AudioRecord.
     */
    private fun recorder(path: String, states: J0.e_2) = o3.f_2(o3.i_2(states), o3.g_2(path, 8000, 1))

    @Test
    fun recordsAudioUntilStopped() {
        val out = File.createTempFile("record", ".raw")
        val recorder = recorder(out.path, J0.e_2())
        var reads = 0
        // Reads one and two each write one byte; the third clears e, the recording flag, and
        // returns 0, so the file holds exactly [1, 2].
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    if (++reads > 2) return 0.also { recorder.e.set(false) }
                    buffer[offset] = reads.toByte()
                    return 1
                }
            }
        }
        val latch = CountDownLatch(1)
        run(19, recorder, latch)
        assertArrayEquals(byteArrayOf(1, 2), out.readBytes())
        // After the run the latch is released and the AudioRecord is released, leaving it
        // uninitialized.
        assertEquals(listOf(0L, AudioRecord.STATE_UNINITIALIZED), listOf(latch.count, recorder.c!!.a.state))
    }

    @Test
    fun recordingReportsSetupFailureAndPause() {
        val sink = G3.g_2()
        val states = J0.e_2().apply { b = sink }
        // The output directory does not exist, so opening the FileOutputStream throws; the
        // listener posts kind 22 to the main looper.
        val failing = recorder("/missing/out.raw", states)
        val latch = CountDownLatch(1)
        run(19, failing, latch)
        // The error reaches the sink only once the posted task runs.
        shadowOf(Looper.getMainLooper()).idle()
        // The error is reported with code "-1".
        assertEquals("-1", (sink.c.single() as List<*>)[0])
        assertEquals(listOf(0L, AudioRecord.STATE_UNINITIALIZED), listOf(latch.count, failing.c!!.a.state))
        val paused = recorder(File.createTempFile("paused", ".raw").path, states)
        // Setting f marks the recorder paused; the run blocks, so it goes on a worker thread.
        paused.f.set(true)
        val worker = thread { run(19, paused, latch) }
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper for up to five seconds until the posted PAUSE state arrives as the
        // sink's second event.
        while (sink.c.size < 2 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        // Clearing e and releasing g let the worker leave its wait and finish, so join returns.
        paused.e.set(false)
        paused.g.release()
        worker.join()
        // The stub state reports its ordinal, 0 for PAUSE.
        assertEquals(i3.e_2.PAUSE.a(), sink.c[1])
    }

    @Test
    fun streamsToEventSinkUnlessNone() {
        val sink = G3.g_2()
        val bytes = byteArrayOf(1)
        val error = Exception("boom")
        run(20, c5.o_2().apply { b = sink }, bytes)
        run(21, J0.e_2().apply { b = sink }, i3.e_2.PAUSE)
        run(22, J0.e_2().apply { b = sink }, error)
        run(20, c5.o_2(), bytes)
        run(21, J0.e_2(), i3.e_2.PAUSE)
        run(22, J0.e_2(), error)
        // Kinds 20 to 22 forward bytes, a state's a() or an error as ["-1", message, error] to a
        // set sink; the runs without a sink add nothing.
        assertEquals(listOf(bytes, i3.e_2.PAUSE.a(), listOf("-1", "boom", error)), sink.c)
    }

    @Test
    fun switchesItemToNextState() {
        val order = ArrayList<String>()
        val item = r3.g_2(null, Runnable { order.add("item") })
        val next = r3.f_2(Runnable { order.add("next") }, null, null)
        run(23, item, next)
        // Kind 23 must set item.f to the next state, running that state's b before the item's e.
        assertSame(next, item.f)
        assertEquals(listOf("next", "item"), order)
    }

    @Test
    fun addsItemDroppingPendingEntryUnlessHolderKeepsIt() {
        val registry = q0.x_2()
        val order = ArrayList<String>()
        registry.e.add(r3.g_2(null, Runnable { order.add("earlier") }))
        fun item(keep: Boolean, key: String) =
            r3.g_2(r3.f_2(Runnable {}, r3.h_2(r3.e_2(keep)), key), Runnable { order.add(key) })
                .also { registry.f.add(it); registry.g[key] = it }
        val kept = item(true, "kept")
        val dropped = item(false, "dropped")
        run(24, registry, kept)
        run(24, registry, dropped)
        // Kind 24 keeps g's entry only when the holder check is true, so "dropped" is removed.
        assertEquals(setOf("kept"), registry.g.keys)
        assertTrue(registry.f.isEmpty() && registry.e.containsAll(listOf(kept, dropped)))
        // Only the first three entries have a fixed order; the total is checked separately.
        assertEquals(listOf("kept", "earlier", "dropped"), order.take(3))
        assertEquals(5, order.size)
    }

    @Test
    fun providesDeferredDependencyOnlyOnce() {
        var handled: Any? = null
        val holder = y2.m_2 { handled = it }
        val first = Provider { 1 }
        run(25, holder, first)
        // Kind 25 hands the provider to the waiting handler and clears it, and the provider
        // becomes b.
        assertNull(holder.a)
        assertSame(first, handled)
        // b is no longer the default d, so a second provide must fail and leave b unchanged.
        val error = assertThrows(IllegalStateException::class.java) { run(25, holder, Provider { 2 }) }
        assertEquals("provide() can be called only once.", error.message)
        assertSame(first, holder.b)
    }

    @Test
    fun queuesProviderUntilSetResolves() {
        val set = y2.l_2()
        val queued = Provider { "queued" }
        run(26, set, queued)
        // While b is null the provider is only queued in a.
        assertEquals(setOf(queued), set.a)
        set.b = HashSet()
        run(26, set, Provider { "resolved" })
        // Once b exists the provider's get() result goes into the set.
        assertEquals(setOf("resolved"), set.b)
    }

    @Test
    fun runsTaskWithFactoryPriorityAndPolicy() {
        val policy = StrictMode.ThreadPolicy.Builder().detectDiskReads().build()
        var seen = listOf<Any>()
        // Runs on a fresh thread so the priority and policy set by kind 27 stay off the test
        // thread.
        thread {
            run(27, z2.a_2(Process.THREAD_PRIORITY_BACKGROUND, policy), Runnable {
                seen = listOf(Process.getThreadPriority(Process.myTid()), StrictMode.getThreadPolicy().toString())
            })
        }.join()
        // getThreadPolicy builds a new object, so the policies are compared by string form.
        assertEquals(listOf(Process.THREAD_PRIORITY_BACKGROUND, policy.toString()), seen)
    }

    @Test
    fun settlesFutureOnceFromCallable() {
        val futures = List(3) { z2.h_2() }
        val error = Exception()
        run(99, Callable { 5 }, q1.i_2(futures[0]))
        // futures[0] already holds 5, so the compare-and-set from null fails and 6 is dropped.
        run(99, Callable { 6 }, q1.i_2(futures[0]))
        run(99, Callable { null }, q1.i_2(futures[1]))
        run(99, Callable { throw error }, q1.i_2(futures[2]))
        // A null result is stored as the sentinel k, keeping it apart from an unset null; the
        // failure is stored by q1.i_2.F.
        assertEquals(listOf(5, t.h_2.k, Result.failure<Any>(error)), futures.map { it.a })
        // Every path, including failure, must count the waiters' latch down.
        assertTrue(futures.all { it.b.count == 0L })
    }
}
