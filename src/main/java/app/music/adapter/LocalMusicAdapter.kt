/*
 * Renders one MusicItem per row of the local music list, showing its title, an artist line
 * formatted from a string resource, and either a playing animation or an add/added icon. Each bind
 * attaches a MusicAddClickListener holding this adapter, and clicks reach the fragment's
 * onAddClick through it.
 */
package app.music.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.local.LocalMusicFragment
import app.music.databinding.ItemLocalMusicBinding
import resource.ResourceUtils as StringResources
import app.music.model.MusicItem

/**
 * fragment is public so that MusicAddClickListener can reach it through owner.
 */
class LocalMusicAdapter(val fragment: LocalMusicFragment) :
    ItemViewBinder<MusicItem, BindingViewHolder<ItemLocalMusicBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLocalMusicBinding> {
        val binding = ItemLocalMusicBinding.inflate(inflater, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLocalMusicBinding>, item: MusicItem) {
        with(holder.binding) {
            titleText.text = item.title
            artistText.text = StringResources.getString(R.string.music_artist, item.artist)
            // A playing row hides the options icon entirely, so its added state is not shown while
            // it plays.
            if (item.playing) {
                optionsView.visibility = View.GONE
                playingAnimation.visibility = View.VISIBLE
            } else {
                playingAnimation.visibility = View.GONE
                optionsView.visibility = View.VISIBLE

                if (item.added) {
                    optionsView.setImageResource(R.drawable.music_added_gray_24_ic)
                } else {
                    optionsView.setImageResource(R.drawable.music_add_24_ic)
                }
            }
            // A fresh listener is set on every bind, so a recycled row always acts on the item it
            // currently shows.
            root.setOnClickListener(MusicAddClickListener(item, this@LocalMusicAdapter))
        }
    }
}
