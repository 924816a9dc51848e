// Stand-in for the Tencent LiteAV player SDK (LiteAVSDK_Player, com.tencent.rtmp.ITXVodPlayListener), which no registry serves.
package com.tencent.rtmp

import android.os.Bundle

/**
 * Receives a VOD player's events (event codes as the SDK numbers them) and network status.
 */
interface ITXVodPlayListener {
    fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?)

    fun onNetStatus(player: TXVodPlayer?, status: Bundle?)
}
