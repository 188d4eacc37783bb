/*
 * Declares a handler that lists its messages and handles Android Message objects.
 */
package tv.athena.core.sly

import android.os.Message

interface SlyBridge {
    interface IMessageHandler {
        fun messages(): ArrayList<Any>
        fun handlerMessage(msg: Message)
    }
}
