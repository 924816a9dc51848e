/*
 * Routes to /session_list with the notification's uid as extra_to_uid, then dismisses the float
 * view. If there is no top activity, the tap does nothing and the view stays open.
 */
package app.wallet.purchase

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.wallet.view.floatview.PurchaseCoinFloatView

class OpenSessionClickListener(val floatView: PurchaseCoinFloatView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = AppManager.getTopActivity()
        if (activity != null) {
            val request = Router.createRequest(activity, "/session_list")
            request.intent.putExtra("extra_to_uid", floatView.data.notify.uid)
            request.route()
            floatView.dismiss("")
        }
    }
}
