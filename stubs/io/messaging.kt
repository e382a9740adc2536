// Stand-in for the messaging plugin's background service and its executor.
package io.flutter.plugins.firebase.messaging

import android.content.Intent
import java.util.concurrent.CountDownLatch

class FlutterFirebaseMessagingBackgroundService {
    companion object {
        val m = FlutterFirebaseMessagingBackgroundExecutor()
    }
}

class FlutterFirebaseMessagingBackgroundExecutor {
    // The background handler that each intent is run on.
    var a: (Intent) -> Unit = {}

    fun J(intent: Intent, latch: CountDownLatch?) {
        a(intent)
        latch?.countDown()
    }
}
