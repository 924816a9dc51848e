/*
 * Runs one of several jobs chosen by id. CopyVersionTask posts it with id 1 on the UI thread after
 * audio.zip has been extracted, and that branch calls prepare on the SoundPlayer's three sounds in
 * order. As in CopyVersionTask, msg must match the type cast for its id.
 */
package app.storage

import androidx.media3.exoplayer.dash.DashMediaSource
import com.lanlatix.frame.sound.SoundPlayer
import com.google.android.material.timepicker.MaterialTimePicker

class PrepareSoundTask(
    val msg: Any,
    val id: Int
) : Runnable {
    override fun run() {

        when (id) {
            0 -> (msg as DashMediaSource).sS5s5SSS55(false)
            1 -> {
                val soundPlayer = msg as SoundPlayer
                soundPlayer.firstSound.value.prepare()
                soundPlayer.secondSound.value.prepare()
                soundPlayer.thirdSound.value.prepare()
            }
            else -> MaterialTimePicker.S5sSss5Ss5(msg as MaterialTimePicker)
        }
    }
}
