/*
 * Adapts one untyped value to three callback interfaces, casting wrapped to whatever each callback
 * needs: PlaybackInfo for player events, a function for task success, and a media Format for codec
 * scoring.
 */
package app.media.codec

import androidx.media3.common.Player
import androidx.media3.exoplayer.PlaybackInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import app.stat.StatListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * 同时用作监听事件、成功回调和编解码器评分，所用的实现取决于 wrapped 的实际类型
 */
class CodecSupportAdapter(
    val wrapped: Any
) : MediaCodecUtil.ScoreProvider<MediaCodecInfo>, StatListener.Event<Player.Listener>, OnSuccessListener<Any> {
    override fun invoke(builder: Player.Listener) {
        // This path needs wrapped to be PlaybackInfo; any other type throws ClassCastException.
        val params = wrapped as PlaybackInfo
        builder.apply {
            SS5SssSSs(params.ss5ss5s, params.S5s5SS)
        }
    }

    override fun onSuccess(result: Any) {
        (wrapped as (Any) -> Any?).invoke(result)
    }

    /**
     * Scoring is binary, so every supported codec ranks equally and every unsupported one gets 0.
     */
    override fun getScore(codecInfo: MediaCodecInfo): Int {
        // Throws ClassCastException unless wrapped is a Format.
        val realInfo = wrapped as androidx.media3.common.Format
        val mt = realInfo.sampleMimeType
        // MIME 类型（或其替代类型）匹配且格式受支持时返回 1
        if ((codecInfo.mimeType != mt && codecInfo.mimeType != androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getAlternativeCodecMimeType(realInfo)) || !codecInfo.isCodecProfileAndLevelSupported(realInfo, false)) {
            return 0 // 不支持
        }
        return 1 // 支持
    }
}
