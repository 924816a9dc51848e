// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): its constants.
package com.tencent.tcmediax.tceffectplayer.api

class TCEffectPlayerConstant {
    enum class ScaleType { FIT_XY, FIT_CENTER, CENTER_CROP }
}
