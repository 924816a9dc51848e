/*
 * Fills a text view with a formatted from-to balance string, followed by a 10dp currency icon
 * drawn through a vertical image span. The view is hidden when neither value is positive.
 */
package wallet.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.widget.VerticalImageSpan
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.R
import resource.string as formatString
import resource.drawable as getDrawable

/** Shows a record's balance change (from -> to) with the currency's icon; the order history rows use it. */
object CurrencyBalanceFormatter {
@JvmStatic
fun showBalance(
    textView: AppCompatTextView,
    fromValue: Long,
    toValue: Long,
    currency: Currency
) {
    // The view is hidden only when both values are zero or negative; for example, from 0 and to 5
    // is still shown.
    if (fromValue <= 0L && toValue <= 0L) {
        textView.visibility = View.GONE
        return
    }
    textView.visibility = View.VISIBLE
    val (format, iconRes) = when (currency) {
        Currency.Coin -> R.string.wallet_coin_balance to com.lanlatix.frame.commonui.R.drawable.common_coin_32_ic
        Currency.Diamond -> R.string.wallet_diamond_balance to R.drawable.wallet_diamond_ic
        else -> 0 to 0
    }
    val balanceStr = formatString(format, fromValue, toValue)
    val builder = SpannableStringBuilder(balanceStr)
    // The placeholder goes after the formatted text, and the span runs from its index to the end,
    // so the icon is drawn in its place.
    builder.append("[icon]")
    val start = builder.indexOf("[icon]")
    // When no drawable comes back, the plain string without the placeholder is shown instead.
    val icon = iconRes.getDrawable() ?: run { textView.text = balanceStr; return }
    icon.setBounds(0, 0, ScreenUtil.dpToPx(10f), ScreenUtil.dpToPx(10f))
    builder.setSpanSafely(VerticalImageSpan(icon), start, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    textView.text = builder
}
}
