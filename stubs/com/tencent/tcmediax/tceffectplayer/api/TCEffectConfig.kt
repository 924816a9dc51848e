// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): player settings.
package com.tencent.tcmediax.tceffectplayer.api

class TCEffectConfig private constructor(
    val freezeFrame: Int,
    val codecType: CodecType?,
    val extendMapParams: Map<String, String>
) {
    enum class CodecType { TX_LITEAV_SDK }

    class Builder {
        private var freezeFrame = 0
        private var codecType: CodecType? = null
        private var extendMapParams: Map<String, String> = emptyMap()

        fun setFreezeFrame(frame: Int) = apply { freezeFrame = frame }

        fun setCodecType(type: CodecType) = apply { codecType = type }

        fun setExtendMapParams(params: Map<String, String>) = apply { extendMapParams = params }

        fun build() = TCEffectConfig(freezeFrame, codecType, extendMapParams)
    }
}
