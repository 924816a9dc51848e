/*
 * Opens the treasure gift rule page in the full-screen web route when the treasure header's button
 * is clicked.
 */
package app.gift.binder

import android.view.View
import app.ui.binding11.ViewBinderTreasureGiftHeaderBinding
import app.weburl.WebUrls
import com.lanlatix.frame.router.Router

class GiftHeaderLinkClickListener(
    val binding: ViewBinderTreasureGiftHeaderBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The context is read from the bound root view at click time; if it is null, the click
        // does nothing.
        binding.root.context?.let {
            val request = Router.createRequest(it, "/web/full_screen")
            val url = WebUrls.treasureGiftRuleUrl
            request.intent.putExtra("extra_url", url)
            request.route()
        }
    }
}
