// Stand-ins for the recorder, its settings, encoder and listener.
package o3

import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import app.jobs.TaskRunner
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

class f_2(val b: i_2, val a_3: g_2) {
    var c: i3.c_2? = null
    var d: m3.a_2? = null
    val e = AtomicBoolean()
    val f = AtomicBoolean()
    val g = Semaphore(0)

    fun c() = h_2()

    fun b() = e.set(true)

    fun a() = e.get()

    fun d() {
        e.set(false)
        c?.a?.release()
        d?.a()
    }
}

// a is the output path; b the sample rate; c the channel count.
class g_2(val a: String, val b: Int, val c: Int)

class h_2 {
    fun R(settings: g_2, recorder: f_2) =
        m3.a_2(settings.a) to MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, settings.b, settings.c)
}

class i_2(val a_3: J0.e_2) {
    fun k(error: Exception) = Handler(Looper.getMainLooper()).post(TaskRunner(22, a_3, error))
}
