package betting.pk.item

import android.view.View

/**
 * Forwards a tap to the adapter's optional itemConfig.onClose() and does nothing when it is unset.
 */
class CloseClickListener(private val adapter: BetInfoItemBinder) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemConfig?.onClose()
    }

}
