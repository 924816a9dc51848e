/*
 * Supplies a fixed table that maps call-related route paths to the activity or handler class
 * serving each one, handed out through getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.call.CallActivity
import com.lanlatix.weparty.call.match.CallMatchActivity
import com.lanlatix.weparty.call.match.CallMatchIntentSelectActivity
import com.lanlatix.weparty.call.match.handler.TakeOrderUriHandler

internal class CallRouter : IRouterInit {
    /**
     * Built once per router instance; if two entries shared a path, hashMapOf would keep only the
     * later one.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/call/match/matching" to CallMatchActivity::class.java,
        "/call/match/intent_select" to CallMatchIntentSelectActivity::class.java,
        "/call/match/take_order" to TakeOrderUriHandler::class.java,
        "/call/chat" to CallActivity::class.java
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
