/*
 * Contract for components that handle anchor messages and also expose frame state.
 */
package app.callback

import app.message.model2.AnchorMessage
import com.lanlatix.frame.frame.FrameState

interface MessageHandler : FrameState {

    fun handleMessage(message: AnchorMessage)
}
