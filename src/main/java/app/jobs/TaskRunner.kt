/*
 * Runs one of many small actions picked by kind, each casting payload and argument to the types
 * that kind expects. Several kinds move a call's outcome into a TaskCompletionSource as either a
 * result or an exception. Kinds 7 to 9 deactivate an offline handle before telling their callback.
 * Kind 19 runs a whole recording loop and releases a latch once it has started. Any kind outside 0
 * to 27 runs a Callable and stores its value in a future.
 */
package app.jobs

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.inject.Provider
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionError
import org.maplibre.android.offline.OfflineRegionStatus
import org.maplibre.android.snapshotter.MapSnapshotter

/**
 * Payload and argument must match the types of the chosen branch, or the cast throws
 * ClassCastException when run is called.
 */
class TaskRunner(val kind: Int, val payload: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (payload as n.S_2)
                .b(argument as Typeface)
            1 -> run {
                val name = payload as String
                val completion = argument as TaskCompletionSource<Void?>
                try {
                    val app = s2.g_2.f(name)
                    // An IllegalStateException from b() is swallowed, so the completion still gets
                    // a null result. Any other exception, including one from g_2.f(name), goes to
                    // setException instead.
                    try {
                        app.b()
                    } catch (e: IllegalStateException) {
                    }
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            2 -> FlutterFirebaseMessagingBackgroundService.m
                .J(
                    payload as Intent,
                    argument as CountDownLatch
                )
            3 -> run {
                val reply = Q3.r_2(0)
                val channel = payload as Q3.A_2
                val api = channel.b
                val message = argument as String
                val registrar = api.a

                // When the channel is not known to the registrar's instance manager, nothing is
                // sent. B.b_2.t is called with the missing-instance error code instead.
                if (!(registrar.b as Q3.d_2).d(channel)) {
                    B.b_2.t(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = registrar.e()

                    // The message goes out as the two-element list [channel, message], encoded
                    // with the registrar's codec. The reply is handled by the Q3.r_2(0) object
                    // wrapped with A2.c_2(reply, 11).
                    R2.z_2(
                        registrar.a as G3.f_2,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null
                    ).N(listOf(channel, message), A2.c_2(reply, 11))
                }
            }
            4 -> (payload as R2.l_2)
                .a(argument as Intent)
            5 -> run {
                val completion = argument as TaskCompletionSource<Any?>
                val source = payload as R2.s_2
                try {
                    // Whatever source.b() returns, null included, becomes the result, and any
                    // exception it throws fails the completion.
                    completion.setResult(source.b())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            6 -> {
                (payload as c5.p_2).onError(argument as String)
            }
            // Kinds 7 and 8 differ only in the callback type. The handle is deactivated before
            // onSuccess is called.
            7 -> run {
                (payload as OfflineManager).a.deactivate()
                (argument as c5.i_2).onSuccess()
            }
            8 -> run {
                (payload as OfflineManager).a.deactivate()
                (argument as c5.h_2).onSuccess()
            }
            9 -> run {
                val region = payload as OfflineRegion
                // The region is deactivated, then onDelete is called, and only after that is
                // finalize invoked directly on it.
                region.b.deactivate()
                (argument as c5.v_2).onDelete()
                region.finalize()
            }
            // A null observer makes this branch, and the next one, do nothing.
            10 -> (payload as OfflineRegion.OfflineRegionObserver?)?.onError(argument as OfflineRegionError)

            11 -> (payload as OfflineRegion.OfflineRegionObserver?)?.onStatusChanged(argument as OfflineRegionStatus)

            12 -> (payload as c5.t_2)
                .onError(argument as String)
            13 -> (payload as MapSnapshotter)
                .javaClass
            // Passing false to jobFinished tells the job scheduler not to reschedule this job.
            14 -> {
                (payload as JobInfoSchedulerService)
                    .jobFinished(argument as JobParameters, false)
            }
            15 -> run {
                val registrar = payload as e0.y_2
                val token = argument as d.u_2
                val binding = d.d_2(token, registrar)
                registrar.a.a(binding)
            }
            16 -> ((payload as F3.s_2).b as F3.s_2).c(argument)
            17 -> run {
                val task = argument as Runnable
                val executor = payload as i.n_2
                // The finally block runs executor.a() even when the task throws, and the exception
                // still propagates out of run.
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }
            18 -> run {
                val completion = argument as TaskCompletionSource<Void?>
                val plugin = payload as io.flutter.plugins.firebase.auth.d_2
                try {
                    // The static map m is cleared only after c() returns normally. If c() throws,
                    // it stays as it was and the completion fails.
                    plugin.c()
                    io.flutter.plugins.firebase.auth.d_2.m.clear()
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            19 -> run {
                val recorder = payload as o3.f_2
                val listener = recorder.b
                val started = argument as CountDownLatch
                // Setup order matters. The reader is stored and started before the writer is
                // stored and started, and only then is the latch released for whoever waits on it.
                try {
                    val encoder = recorder.c()
                    val config = recorder.a_3
                    val (writer, format) = encoder.R(config, recorder)
                    val reader = i3.c_2(config, format)
                    recorder.c = reader
                    reader.a.startRecording()
                    recorder.d = writer
                    writer.c()
                    recorder.b()
                    started.countDown()
                    // The loop runs while recorder.a() is true. Empty reads are skipped without
                    // writing, and each non-empty buffer goes to the writer.
                    while (recorder.a()) {
                        // While paused, report it and wait to be released.
                        if (recorder.d != null && recorder.f.get()) {
                            listener.a_3.c(i3.e_2.PAUSE)
                            // The thread blocks here until something releases recorder.g, then
                            // checks the loop condition again.
                            recorder.g.acquire()
                            continue
                        }
                        val bytes = recorder.c!!.a()
                        if (bytes.isEmpty()) {
                            continue
                        }
                        recorder.d!!.b(bytes)
                    }
                } catch (e: Exception) {
                    // Setup and loop failures are passed to listener.k rather than rethrown.
                    listener.k(e)
                } finally {
                    // This second countDown frees a waiter even when setup threw. On a latch
                    // already at zero it has no effect.
                    started.countDown()
                    recorder.d()
                }
            }
            20 -> (payload as c5.o_2)
                .b?.b(argument as ByteArray)
            21 -> (payload as J0.e_2)
                .b?.b((argument as i3.e_2).a())
            22 -> run {
                val sink = (payload as J0.e_2).b
                if (sink != null) {
                    val error = argument as Exception
                    // The sink always gets the code "-1" here, with the exception's message, which
                    // may be null.
                    sink.a(error, "-1", error.message)
                }
            }
            23 -> run {
                val owner = payload as r3.g_2
                val next = argument as r3.f_2
                // The next state's own runnable runs before it becomes current, and only then is
                // owner.e run.
                next.b.run()
                owner.f = next
                owner.e.run()
            }
            // The whole update runs under the registry's lock.
            24 -> run {
                val registry = payload as q0.x_2
                val item = argument as r3.g_2
                synchronized(registry) {
                    // The snapshot is taken before the item is added. The loop below therefore
                    // calls h only on earlier members, and the item is handled exactly once, just
                    // before it.
                    val snapshot = HashSet(registry.e)
                    registry.f.remove(item)
                    registry.e.add(item)
                    val state = item.f
                    val holder = state?.a
                    // The item's key from f.a() is dropped from g unless it has a state, a holder,
                    // and holder.b.j() true.
                    if (state == null || holder == null || !holder.b.j()) {
                        if (item.f?.a() != null) {
                            registry.g.remove(item.f?.a())
                        }
                    }
                    registry.h(item)
                    for (other in snapshot) {
                        registry.h(other)
                    }
                }
            }
            25 -> run {
                val holder = payload as y2.m_2
                val provider = argument as Provider<*>
                // This check runs outside the lock. A second call on an already provided holder
                // throws.
                if (holder.b !== y2.m_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is swapped out under the lock, so it is taken exactly once while the
                // provider is set, then called with the provider outside the lock.
                val pending = synchronized(holder) {
                    val handler = holder.a
                    holder.a = null
                    holder.b = provider
                    handler
                }
                // The handler runs outside the lock. The !! means a null handler ends in a
                // NullPointerException.
                pending!!(provider)
            }
            26 -> run {
                val set = payload as y2.l_2
                val provider = argument as Provider<*>
                synchronized(set) {
                    // While b is null, providers are queued in a. Once b exists, each provider is
                    // resolved at once and its value is added.
                    if (set.b == null) {
                        set.a.add(provider)
                    } else {
                        set.b!!.add(provider.get())
                    }
                }
            }
            27 -> run {
                val factory = payload as z2.a_2
                // The priority and the StrictMode policy are set on the current thread and stay in
                // force after the runnable ends.
                Process.setThreadPriority(factory.c)
                val policy = factory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            else -> {
                val callable = payload as Callable<*>
                val future = argument as q1.i_2
                try {
                    val value = callable.call()
                    val target = future.b
                    // A null result is replaced by t.h_2.k, so null stays free to mean nothing
                    // stored yet.
                    val stored = value ?: t.h_2.k
                    // f.c is called with null as the expected value. Only when it returns true
                    // does t.h_2.c(target) run.
                    if (t.h_2.f.c(target, null, stored)) {
                        t.h_2.c(target)
                    }
                } catch (e: Exception) {
                    // Any exception from the callable goes to future.F instead of escaping run.
                    future.F(e)
                }
            }
        }
    }
}
