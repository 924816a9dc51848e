// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): a text mixed into an effect.
package com.tencent.tcmediax.tceffectplayer.api.data

class TCEffectText {
    var text: String? = null
    var color: Int = 0
    var alignment: Int = 0
    var fontStyle: String? = null
}
