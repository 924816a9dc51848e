package app.effect.dynamic

import android.widget.ImageView
import com.lanlatix.frame.effect.data.AnimFillMode

/**
 * 动画额外配置
 */
data class AnimExtraConfig(

    /**
     * 循环次数
     */
    val loop: Int = -1,

    /**
     * 比例
     */
    val ratio: Float = 1F,

    /**
     * 是否静音
     */
    val mute: Boolean = false,

    /**
     * 缩放类型
     */
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,

    /**
     * 是否自动播放
     */
    val autoPlay: Boolean = true,

    /**
     * 是否快速回收
     */
    val quickRecycled: Boolean = true,

    /**
     * 离开 view 的时候需要清理资源
     */
    val clearsAfterDetached: Boolean = false,

    /**
     * 填充模式
     */
    val animFillMode: AnimFillMode = AnimFillMode.Forward,

    /**
     * 是否停留在最后一帧
     */
    val isFreezeLast: Boolean = false

)
