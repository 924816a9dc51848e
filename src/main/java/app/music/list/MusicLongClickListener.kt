/*
 * Shows a delete popup when a music row is long-pressed. The delete option is wired to
 * DeleteClickListener with the row's current item and the popup, so one tap removes the item and
 * closes the popup. If the holder has no item bound yet, no popup appears, but the long press is
 * still reported as handled.
 */
package app.music.list

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import ViewBindings.ViewFinder
import app.music.databinding.CommonConfig
import popup.PopupBuilder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.music.R

/**
 * 长按音乐选项，进行删除音乐操作
 */
class MusicLongClickListener(
    viewHolder: MusicItemBinder.MusicViewHolder,
    adapter: MusicItemBinder
) : View.OnLongClickListener {

    val adapter: MusicItemBinder
    val viewHolder: MusicItemBinder.MusicViewHolder
    init {
        this.viewHolder = viewHolder
        this.adapter = adapter
    }

    override fun onLongClick(v: View?): Boolean {
        viewHolder.item?.let {
            // The layout is inflated with no parent, so its root can be handed to the popup as its
            // content view.
            val view = LayoutInflater.from(v!!.context).inflate(R.layout.layout_music_operate_popup, null, false)
            val deleteId = R.id.delete
            // Fails at once, naming the missing resource, if the popup layout has no delete view.
            val deleteView = ViewFinder.findChildViewById(deleteId, view) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(deleteId))
            val contentView = view as LinearLayoutCompat
            CommonConfig(contentView, deleteView)
            val popup = PopupBuilder(v.context, -2)
            popup.gravity = 1
            popup.contentView = contentView
            // The same 12dp padding is used on both axes.
            val padding = ScreenUtil.dpToPx(12f)
            popup.contentPaddingHorizontal = padding
            popup.contentPaddingVertical = padding
            popup.contentPaddingHorizontal = padding
            popup.contentPaddingVertical = padding
            popup.marginLeft = ScreenUtil.dpToPx(0f)
            popup.marginRight = ScreenUtil.dpToPx(8f)
            popup.showArrow = false
            popup.focusable = true
            val cornerRadius = ScreenUtil.dpToPx(16f)
            popup.dimAmount = 0.5f
            popup.cornerRadius = cornerRadius
            popup.outsideTouchable = true
            popup.shadowStyle = 3
            popup.show(v)
            // The listener is attached after the popup is created because DeleteClickListener
            // needs that popup instance in order to dismiss it.
            deleteView.setOnClickListener(DeleteClickListener(adapter, it, popup))
        }
        // Returning true consumes the long press, so PlayClickListener does not also fire on
        // release.
        return true
    }
}
