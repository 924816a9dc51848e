/*
 * Callback that opens the given URL through UrlRouter.openUrl, using the binder's activity.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.util.UrlRouter

internal class GroupMessageItemTextInViewBinderOnBindViewHolder21(private val binder: GroupMessageItemTextInViewBinder) : Function1<String, Unit> {
  override fun invoke(url: String) {
    UrlRouter.openUrl(binder.activity, url)
  }
}
