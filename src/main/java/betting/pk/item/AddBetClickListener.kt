/*
 * Routes a tap on the add-bet row to its adapter's listener.showAddBetDialog().
 */
package betting.pk.item

import android.view.View

class AddBetClickListener(private val adapter: AddBetInfoAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener.showAddBetDialog()
    }
}
