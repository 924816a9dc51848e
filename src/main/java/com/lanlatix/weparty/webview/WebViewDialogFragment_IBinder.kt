package com.lanlatix.weparty.webview

import com.lanlatix.frame.router.RouterInjector

/**
 * Copies WebViewDialogFragment arguments into its fields and keeps the current value when
 * arguments is null.
 */
class WebViewDialogFragment_IBinder : RouterInjector {

    override fun inject(target: Any) {
        target as WebViewDialogFragment
        val arguments = target.arguments
        target.heightPx = if (arguments != null) {
            target.heightPx.let { defValue ->
                val value = target.arguments?.getString("height")?.toIntOrNull() ?: defValue
                // A string form is parsed first and used as the default of the typed lookup; "600"
                // gives 600, "abc" keeps the old height, and an int entry wins.
                arguments.getInt("height", value)
            }
        } else {
            target.heightPx
        }
        target.transparent = if (arguments != null) {
            target.transparent.let { defValue ->
                val value = target.arguments?.getString("extra_transparent")?.toBoolean() ?: (defValue ?: false)
                arguments.getBoolean("extra_transparent", value)
            }
        } else {
            target.transparent
        }
        target.dimAmountProp = if (arguments != null) {
            arguments.getFloat("extra_dim_amount", target.dimAmountProp)
        } else {
            target.dimAmountProp
        }
    }
}
