/*
 * Copies intent extras into a TakeOrderUriHandler's fields, keeping each field's current value
 * when its extra is absent.
 */
package com.lanlatix.weparty.call.match.handler

import com.lanlatix.frame.router.RouterInjector

public class TakeOrderUriHandler_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val handler = target as TakeOrderUriHandler
    handler.orderId = handler.intent?.getStringExtra("order_id") ?: handler.orderId
    handler.userType = if (handler.intent == null) {
                handler.userType
            } else {
                // A numeric string extra, such as "2", becomes the fallback, and an int extra
                // stored under the same key overrides it.
                val value = handler.intent.getStringExtra("user_type")?.toIntOrNull() ?: handler.userType
                handler.intent.getIntExtra("user_type", value)
            }
  }
}
