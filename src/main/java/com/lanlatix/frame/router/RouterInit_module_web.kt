package com.lanlatix.frame.router

import com.lanlatix.weparty.email.SendEmailDialog
import com.lanlatix.weparty.webview.WebViewActivity

/**
 * Route table for the web pages.
 */
class RouterInit_module_web : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/web/full_screen"] = WebViewActivity::class.java
    routeMap["/email/send"] = SendEmailDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
