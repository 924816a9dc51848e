/*
 * Callback that opens the given URL through UrlRouter.openUrl, using the binder's hostActivity.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.util.UrlRouter

internal class GroupMessageItemTextOutViewBinderOnBindViewHolder21(private val binder: GroupMessageItemTextOutViewBinder) :
    Function1<String, Unit> {
  override fun invoke(url: String) {
    UrlRouter.openUrl(binder.hostActivity, url)
  }
}
