package databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout_music_volume (the music dialog's volume popup): the volume bar and its percent.
 * VolumePopupToggleListener looks the views up itself and builds it.
 */
class VolumeViewHolder(
    private val rootView: LinearLayout,
    val volumeProgress: AppCompatSeekBar,
    val volumeRate: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
