// Stand-ins for the audio reader and the recording states.
package i3

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaFormat
import android.media.MediaRecorder

class c_2(settings: o3.g_2, format: MediaFormat) {
    private val rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
    private val channels =
        if (format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO
    private val size = AudioRecord.getMinBufferSize(rate, channels, AudioFormat.ENCODING_PCM_16BIT)
    private val buffer = ByteArray(size)
    val a = AudioRecord(MediaRecorder.AudioSource.MIC, rate, channels, AudioFormat.ENCODING_PCM_16BIT, size)

    fun a() = buffer.copyOf(maxOf(a.read(buffer, 0, size), 0))
}

enum class e_2 {
    PAUSE;

    fun a() = ordinal
}
