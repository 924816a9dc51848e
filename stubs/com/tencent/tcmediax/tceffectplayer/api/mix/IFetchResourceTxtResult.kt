// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): answer to a text request.
package com.tencent.tcmediax.tceffectplayer.api.mix

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText

interface IFetchResourceTxtResult {
    fun fetch(text: TCEffectText?)

    fun loadTextForPlayer(text: TCEffectText)
}
