// Stand-in for the recording state stream handler: posts each state to its sink on the main looper.
package J0

import android.os.Handler
import android.os.Looper
import app.jobs.TaskRunner

class e_2 {
    var b: G3.g_2? = null

    fun c(state: i3.e_2) = Handler(Looper.getMainLooper()).post(TaskRunner(21, this, state))
}
