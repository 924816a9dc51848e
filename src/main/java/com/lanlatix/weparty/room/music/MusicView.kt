/*
 * Inflates the room music layout directly into this ConstraintLayout and checks that its add icon,
 * music icon and name views exist. It then builds a binding over the root, the add icon and the
 * marquee name, and setMusicName writes through that binding.
 */
package com.lanlatix.weparty.room.music

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView
import com.lanlatix.weparty.room.R
import app.ui.binding3.MarqueeItemBinding

class MusicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: MarqueeItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_room_music, this, true)
        val addIcon = findViewById<AppCompatImageView>(R.id.add_icon)
        val musicIcon = findViewById<AppCompatImageView>(R.id.music_icon)
        val musicName = findViewById<AutoMarqueeTextView>(R.id.music_name)

        // Only the first absent view in this order is reported; for example, a present add icon
        // with a missing music icon reports music_icon.
        val missingId = when {
            addIcon == null -> R.id.add_icon
            musicIcon == null -> R.id.music_icon
            musicName == null -> R.id.music_name
            else -> null
        }
        if (missingId == null) {
            binding = MarqueeItemBinding(this, addIcon!!, musicName!!)
            setBackgroundResource(R.drawable.room_music_bg)
        } else {
            // The full resource name makes the error readable instead of showing a bare numeric
            // ID.
            val missingName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
    }

    fun setMusicName(name: String) {
        binding.marqueeText.text = name
    }
}
