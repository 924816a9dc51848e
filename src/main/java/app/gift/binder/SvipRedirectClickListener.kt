/*
 * Opens the SVIP web page in the full-screen web route, carrying the level the header was showing
 * when it was clicked.
 */
package app.gift.binder

import android.view.View
import app.ui.binding11.GiftSvipHeaderBinding
import app.weburl.WebUrls
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.util.UrlParamsUtil

class SvipRedirectClickListener(
    val binder: SvipGiftHeaderBinder,
    val binding: GiftSvipHeaderBinding,
    val redirectLevel: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val params = mapOf("redirect_level" to redirectLevel)
        val request = Router.createRequest(binding.root.context, "/web/full_screen")
        // The level travels as a redirect_level parameter. For level 3, appendParams receives
        // svipUrl and the map of redirect_level to 3.
        val url = UrlParamsUtil.appendParams(WebUrls.svipUrl, params)
        request.intent.putExtra("extra_url", url)
        request.route()
    }
}
