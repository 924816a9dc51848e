package com.lanlatix.weparty.webview

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.email.R
import com.lanlatix.weparty.email.SendEmailDialog
import com.lanlatix.weparty.util.UrlRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.jsbridge.WeJsBridge

/**
 * A web page asks the app to send an email through the JS bridge's "sendEmail": the send-email
 * page ("/email/send") opens over the web page with the mail's description, for the user to enter
 * the address it goes to.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageSendEmailTest {

    class HostActivity : FragmentActivity()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPagesSendEmailOpensTheSendEmailPageWithTheMailsDescription() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, "https://h5.api-dev.example/feedback")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        val webView = (page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment).webView as WeNextWebView
        val bridge = webView.getJsBridge("we_bridge") as WeJsBridge

        bridge.postMessageToNative(
            """{"type":1,"method":"sendEmail","callback_id":"cb_1","data":{"senderEmail":"support@app.example",""" +
                """"senderPassword":"pw","subject":"Report","description":"My coins did not arrive","filePath":""}}"""
        )
        idle()

        val dialog = page.supportFragmentManager.fragments.filterIsInstance<SendEmailDialog>().single()
        val view = dialog.requireView()
        assertEquals("My coins did not arrive", view.findViewById<TextView>(R.id.description).text.toString())
        val address = view.findViewById<EditText>(R.id.edit_text)
        assertEquals(View.VISIBLE, address.visibility)
        assertEquals(page.getString(R.string.email_input_tip), address.hint.toString())
    }
}
