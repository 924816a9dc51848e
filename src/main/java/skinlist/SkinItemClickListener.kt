/*
 * Sends a tap on a skin row to the activity's onUseClick with the skin bound to that holder.
 */
package skinlist

import android.view.View

class SkinItemClickListener(val holder: SkinItemBinder.SkinItemViewHolder, val binder: SkinItemBinder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Does nothing if the holder has not been bound yet.
        holder.skinInfo?.let {
            binder.listener.onUseClick(it)
        }
    }

}
