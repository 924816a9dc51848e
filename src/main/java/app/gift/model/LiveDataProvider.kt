package app.gift.model

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo

/**
 * Exposes three gated LiveData streams, named only by rank: the room's treasure packet now shown,
 * the treasure draw's global result, and a grab of a packet.
 */
interface LiveDataProvider {
    val primaryLiveData: DefaultGatedLiveData<TreasurePackageInfo>
    val secondaryLiveData: DefaultGatedLiveData<TreasureGiftGlobalNotify>
    val tertiaryLiveData: DefaultGatedLiveData<PacketGrabNotify>
}
