/*
 * Forwards the URL of a successfully loaded chat bubble decoration to the wrapped callback; all
 * other results are ignored.
 */
package com.lanlatix.weparty.message.sessiondetail

import check.isSuccess
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import resource.ResourceUtils as Resource

internal class BubbleUrlCallback(private val callback: (String) -> Unit) : (Resource<DecorItem>) -> Unit {
    override fun invoke(it: Resource<DecorItem>) {
        if (it.isSuccess()) {
            ((it as Resource.Success).data as? ChatBubbleDecor)?.url?.let {
                callback.invoke(it)
            }
        }
    }

}
