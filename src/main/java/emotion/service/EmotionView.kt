/*
 * View contract, extending FrameState, that receives sent-emotion notifications, the end of an
 * emotion's animation, and the emotion packages to display.
 */
package emotion.service

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import emotion.event.SendEmotionNotify

interface EmotionView : FrameState {

    fun onSendEmotionNotify(notify: SendEmotionNotify)

    fun onEmotionAnimationPlayComplete(notify: SendEmotionNotify)

    fun showEmotionPackages(packages: List<EmotionPackage>)
}
