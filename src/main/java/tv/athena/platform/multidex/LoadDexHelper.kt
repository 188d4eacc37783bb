/*
 * Installs MultiDex on a background coroutine, then sends an empty Message to the Messenger
 * carried by the starting intent. The response handler finishes the activity and ends the process
 * with System.exit(0), while the error handler only logs.
 */
package tv.athena.platform.multidex

import android.app.Activity
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.util.Log
import androidx.multidex.MultiDex
import tv.athena.util.taskexecutor.CoroutinesTask
import tv.athena.util.taskexecutor.createCoroutinesTask

object LoadDexHelper{
    private var tag: String = "LoadDexHelper"
    private var messengerExtraKey: String = "LOAD_DEX_MESSAGE"
    fun executeLoadDex(activity: Activity) {
        // The launching side must put its Messenger under the LOAD_DEX_MESSAGE extra.
        val messenger = activity.intent.getParcelableExtra<Messenger>(messengerExtraKey)
        val coroutinesTask = createCoroutinesTask {
            MultiDex.install(activity.applicationContext)
            Log.e(tag,"MultiDex.install success in process "+ Process.myPid() )
            messenger!!.send(Message());
        }
        coroutinesTask.setErrorHandler { t->
            Log.e(tag,"MultiDex.install fail in process "+Process.myPid() )
        }
        coroutinesTask.setWorkContext(CoroutinesTask.backgroundContext)
        coroutinesTask.setResponseHandler {
            activity.finish()
            System.exit(0)
        }
        coroutinesTask.start()
    }
}
