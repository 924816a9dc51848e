/*
 * Returns the package's embedded channel if it is non-empty, otherwise the Google service source
 * name, otherwise "gp" when that name is empty.
 */
package app.channel

import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelResolver {
/**
 * 当前包的 channel
 */
fun resolveChannel(): String {
    return ChannelReaderUtil.getChannel(AppManager.getAppContext())?.takeIf { it.isNotEmpty() }
        ?: App.instance.getGoogleService().getSourceName().ifEmpty { "gp" }
}
}
