/*
 * Each click flips the effect view's mute flag, then updates the voice icon and the player to
 * match.
 */
package app.effect.callback

import android.view.View
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.operation.nationalday.effect.DalsaFenEffectView

class MuteToggleClickListener(private val effectView: DalsaFenEffectView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val isMuted = effectView.muted
        effectView.muted = !isMuted
        effectView.binding.ivVoice.setImageResource(
            if (!isMuted) {
                R.drawable.operation_voice_mute_ic
            } else {
                R.drawable.operation_voice_un_mute_ic
            }
        )
        effectView.binding.playerView.setMute(effectView.muted)
    }
}
