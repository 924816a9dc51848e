// Stand-in for the Tencent VasDolly SDK (com.tencent.vasdolly:helper), which no registry serves.
// A build without a channel written into its signing block has no channel: getChannel gives null.
package com.tencent.vasdolly.helper

import android.content.Context

object ChannelReaderUtil {
    @JvmStatic
    fun getChannel(context: Context): String? = null
}
