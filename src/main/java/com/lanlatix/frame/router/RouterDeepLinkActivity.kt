package com.lanlatix.frame.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.router.manager.deeplinkRouterManager

/**
 * Entry for notification taps and partyjoy://weparty/... links (VIEW intents). The link is resolved
 * by the deep-link manager (dynamic links through DeepLinkHandler, else intent.data); its query
 * parameters become string extras and its path is routed.
 * Without a logged-in user or a running main screen the main route is opened instead, carrying the
 * link under the manager's dispatch key, so MainActivity routes it once home is shown.
 * The activity stays while a route's interceptor may still show dialogs on it, and finishes once
 * another screen covers it.
 */
class RouterDeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        if (!isFinishing && !isChangingConfigurations) {
            finish()
        }
    }

    private fun handleIntent(intent: Intent) {
        deeplinkRouterManager.reportPushClick(intent)
        if (!deeplinkRouterManager.isInitialized) {
            // Without config the manager answers nothing and never calls back.
            finish()
            return
        }
        deeplinkRouterManager.handleShare(intent) { uri ->
            dispatch(intent, uri)
        }
    }

    private fun dispatch(intent: Intent, uri: Uri?) {
        val extras = Intent().apply {
            intent.extras?.let { putExtras(it) }
        }
        val path = uri?.path.orEmpty()
        if (uri != null) {
            // Query parameters are read by the targets as string extras (room_id, extra_to_uid ...).
            for (name in uri.queryParameterNames) {
                extras.putExtra(name, uri.getQueryParameter(name))
            }
        }

        val mainRoute = deeplinkRouterManager.mainRoute
        // An unknown path opens the app as well, so no blank screen is left behind.
        if (path.isEmpty() || Router.findClass(path) == null ||
            !deeplinkRouterManager.isLoggedIn || !deeplinkRouterManager.isMainActivityExists
        ) {
            Router.createRequest(this, mainRoute).apply {
                addIntentExtras(extras)
                if (path.isNotEmpty() && path != mainRoute) {
                    this.intent.putExtra(deeplinkRouterManager.dispatchPathKey, Router.resolveUrl(path))
                }
            }.route()
            finish()
            return
        }

        Router.createRequest(this, path).apply {
            addIntentExtras(extras)
        }.route()
    }
}
