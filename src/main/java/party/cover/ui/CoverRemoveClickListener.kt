/*
 * Reports a click on a cover item to the activity, using the holder's adapter position at click
 * time.
 */
package party.cover.ui

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import party.binding.ImageCardBinding

class CoverRemoveClickListener(
        private val adapter: CoverAdapter,
        private val holder: BindingViewHolder<ImageCardBinding>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener.updateSelectedCover(holder.adapterPosition)
    }

}
