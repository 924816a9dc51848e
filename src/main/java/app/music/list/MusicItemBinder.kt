/*
 * Builds and fills the rows of a music list for a multi-type RecyclerView adapter. Each holder
 * gets one PlayClickListener and, while longClickEnabled is true, one MusicLongClickListener, both
 * created once in onCreateViewHolder. Both listeners read the holder's item field at tap time, and
 * onBindViewHolder overwrites that field on each bind, so a recycled row acts on the item it
 * currently shows. The fragment is kept so those listeners can send play and remove requests back
 * to it. Binding sets the title colour and shows either the play icon or the playing animation,
 * based on the item's playing flag.
 */
package app.music.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.music.databinding.ItemLocalMusicBinding
import app.music.model.MusicItem
import resource.ResourceUtils as StringResources
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.my.MyMusicFragment

class MusicItemBinder(
    val fragment: MyMusicFragment
) : ItemViewBinder<MusicItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemLocalMusicBinding.inflate(inflater, parent)
        val viewHolder = MusicViewHolder(binding)
        val onClickListener = PlayClickListener(viewHolder, this)
        binding.root.setOnClickListener(onClickListener)
        // 长按音乐项， 移除音乐的操作
        if (longClickEnabled) {
            binding.root.setOnLongClickListener(MusicLongClickListener(viewHolder, this))
        }
        return viewHolder
    }

    /**
     * This property is initialised during construction, so it already holds true when
     * onCreateViewHolder runs, even though it is declared below it.
     */
    val longClickEnabled = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: MusicItem) {
        // The cast holds because onCreateViewHolder in this binder only ever creates
        // MusicViewHolder instances.
        val viewHolder = holder as MusicViewHolder
        viewHolder.item = data
        val binding = viewHolder.binding
        binding.titleText.text = data.title
        binding.artistText.text = StringResources.getString(R.string.music_artist, data.artist)
        val playing = data.playing
        val playAnimationView = binding.playingAnimation
        val optionsView = binding.optionsView
        val titleView = binding.titleText
        val playIconView = binding.playIcon
        // A playing row gets the app's main colour and the animation; the options view stays
        // hidden in both branches.
        if (playing) {
            titleView.setTextColor(StringResources.getColor(com.lanlatix.frame.commonui.R.color.color_app_main))
            playIconView.isVisible = false
            optionsView.isVisible = false
            playAnimationView.isVisible = true
        } else {
            // 非播放处理
            titleView.setTextColor(StringResources.getColor(com.lanlatix.weparty.R.color.color_222222))
            playAnimationView.isVisible = false
            playIconView.isVisible = true
            optionsView.isVisible = false
            playIconView.setImageResource(R.drawable.music_play_black_24_ic)
        }
    }

    /**
     * UI界面持有类
     */
    inner class MusicViewHolder(
        binding: ItemLocalMusicBinding
    ) : BindingViewHolder<ItemLocalMusicBinding>(binding) {
        // 当前绑定的媒体对象
        var item: MusicItem? = null
    }
}
