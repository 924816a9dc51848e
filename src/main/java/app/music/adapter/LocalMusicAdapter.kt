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
 * Binds MusicItem rows for the local music list and passes add clicks to the owning fragment.
 */
class LocalMusicAdapter(val fragment: LocalMusicFragment) :
    ItemViewBinder<MusicItem, BindingViewHolder<ItemLocalMusicBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLocalMusicBinding> {
        val binding = ItemLocalMusicBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLocalMusicBinding>, item: MusicItem) {
        with(holder.binding) {
            tvSongName.text = item.title
            // The artist name is formatted into a string resource rather than shown raw.
            tvArtistName.text = StringResources.getString(R.string.music_artist, item.artist)
            // A playing row shows only the playing indicator and hides the add icon, whatever the
            // added state.
            if (item.playing) {
                imgImv.visibility = View.GONE
                sivPlaying.visibility = View.VISIBLE
            } else {
                sivPlaying.visibility = View.GONE
                imgImv.visibility = View.VISIBLE

                // Both branches set the image explicitly so a recycled view never keeps the
                // previous row's icon.
                if (item.added) {
                    imgImv.setImageResource(R.drawable.music_added_gray_24_ic)
                } else {
                    imgImv.setImageResource(R.drawable.music_add_24_ic)
                }
            }
            // A new listener is attached on every bind, so a recycled row always acts on the item
            // now bound to it.
            rlSong.setOnClickListener(MusicAddClickListener(item, this@LocalMusicAdapter))
        }
    }
}
