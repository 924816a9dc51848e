package wallet.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.widget.CenteredDrawableSpan
import com.lanlatix.frame.ext.span
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.R
import resource.string as formatString
import resource.drawable as getDrawable

fun showBalance(
    textView: AppCompatTextView,
    balance: Long,
    diamond: Long,
    currency: Currency
) {
    // Hidden only when both amounts are zero or negative; one positive amount is enough to show
    // it.
    if (balance <= 0L && diamond <= 0L) {
        textView.visibility = View.GONE
        return
    }
    textView.visibility = View.VISIBLE
    // Unlisted currencies map to resource id 0, which the string and drawable lookups below would
    // receive.
    val (format, iconRes) = when (currency) {
        Currency.Coin -> R.string.wallet_coin_balance to com.lanlatix.frame.commonui.R.drawable.common_coin_32_ic
        Currency.Diamond -> R.string.wallet_diamond_balance to R.drawable.wallet_diamond_ic
        else -> 0 to 0
    }
    val balanceStr = formatString(format, balance, diamond)
    val builder = SpannableStringBuilder(balanceStr)
    // The placeholder is appended last, so the span covers it from start to the end of the text.
    builder.append("[icon]")
    val start = builder.indexOf("[icon]")
    val icon = getDrawable(iconRes)
    // Icon is drawn at 10dp square regardless of the drawable's own size.
    icon.setBounds(0, 0, ScreenUtil.dpToPx(10f), ScreenUtil.dpToPx(10f))
    builder.span(CenteredDrawableSpan(icon), start, builder.length, flag = Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    textView.text = builder
}
