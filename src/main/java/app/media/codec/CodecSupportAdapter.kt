package app.media.codec

import androidx.media3.common.SS5s5s_2
import androidx.media3.exoplayer.S55SsssS_2
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.SSSsS_2
import app.stat.StatListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * 同时用作监听事件、成功回调和编解码器评分，所用的实现取决于 wrapped 的实际类型
 */
class CodecSupportAdapter(
    val wrapped: Any
) : MediaCodecUtil.sSSSSSs_2<SSSsS_2>, StatListener.Event<SS5s5s_2.s5SS55s55_2>, OnSuccessListener<Any> {
    override fun invoke(builder: SS5s5s_2.s5SS55s55_2) {
        // This path needs wrapped to be S55SsssS_2; any other type throws ClassCastException.
        val params = wrapped as S55SsssS_2
        builder.apply {
            SS5SssSSs(params.ss5ss5s, params.S5s5SS)
        }
    }

    /**
     * wrapped must be a one-argument function here; the result is passed to it unchanged.
     */
    override fun onSuccess(result: Any) {
        (wrapped as (Any) -> Any?).invoke(result)
    }

    override fun sss55SSsS5(codecInfo: SSSsS_2): Int {
        val realInfo = wrapped as androidx.media3.common.SssSSSS5_2
        val mt = realInfo.ss5ss5s
        // MIME 类型（或其替代类型）匹配且格式受支持时返回 1
        if ((codecInfo.S5sSss5Ss5 != mt && codecInfo.S5sSss5Ss5 != androidx.media3.exoplayer.mediacodec.MediaCodecUtil.S5sSss5Ss5(realInfo)) || !codecInfo.s5SS55s55(realInfo, false)) {
            return 0 // 不支持
        }
        return 1 // 支持
    }
}
