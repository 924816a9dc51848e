/*
 * Receives SMS Retriever broadcasts, pulls the first six-digit run out of a successful message and
 * hands it to loginManager.fillVerifyCode. Another action, a missing or non-Status status extra, a
 * non-success code, a missing message or a message without six consecutive digits is ignored and
 * nothing is reported back.
 */
package com.lanlatix.weparty.account.login.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 短信广播接收
 */
class SMSBroadcastReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val statusCode = smsRetrieverStatus?.statusCode
            // Only SUCCESS has a branch; any other status code, such as a timeout, falls through
            // with no callback.
            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val smsMessage = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    smsMessage?.let {
                        // The pattern has no digit boundaries, so in "code 1234567" find() matches
                        // "123456", the first six digits of the longer run.
                        val regEx = Pattern.compile("(\\d{6})")
                        val m: Matcher = regEx.matcher(smsMessage)
                        if (m.find()) {
                            // group(0) is the whole match, which here is always exactly six digits
                            // once find() succeeds.
                            var code = m.group(0)
                            if (!code.isNullOrEmpty()) {
                                loginManager.fillVerifyCode(code)
                            }
                        }
                    }
                }
            }
        }
    }
}
