/*
 * Opens the lucky gift rule page in the full-screen web route when the lucky header is clicked.
 */
package app.gift.binder

import android.view.View
import app.ui.binding11.ViewBinderLuckyGiftHeaderBinding
import app.weburl.WebUrls
import com.lanlatix.frame.router.Router

class GiftRuleClickListener(
    val binding: ViewBinderLuckyGiftHeaderBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The context is read from the bound root view at click time; if it is null, the click
        // does nothing.
        binding.root.context?.let {
            val request = Router.createRequest(it, "/web/full_screen")
            val url = WebUrls.luckyGiftRuleUrl
            request.intent.putExtra("extra_url", url)
            request.route()
        }
    }
}
