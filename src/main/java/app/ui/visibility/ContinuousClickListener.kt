package app.ui.visibility

import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.util.Arrays

/**
 * 执行 n 次点击后的逻辑
 *
 * n 为设置的 size，[interval] 为 n 次点击的间隔时间。
 */
class ContinuousClickListener(
    private val hits: LongArray,
    private val interval: Long,
    private val callback: (AppCompatImageView) -> Unit,
    private val view: AppCompatImageView
) : View.OnClickListener {

    /**
     * hits is a sliding window of the last n click times; n is the array size.
     */
    override fun onClick(v: View?) {
        // src 原始数组；srcPos 原始参数的位置坐标；dest 目标参数；destPos 目标参数的起始位置坐标；length 将要复制的长度值
        System.arraycopy(hits, 1, hits, 0, hits.size - 1)  //src: hits，srcPos: 1，dest: hits，destPos: 0，复制长度: hits.size-1
        // uptimeMillis 开机到当前系统运行时长（不包含休眠），elapsedRealtime 开机到当前系统运行时长（包含休眠）
        hits[hits.size - 1] = SystemClock.uptimeMillis()

        // 不断连续点击，时间冲突
        if (hits[0] >= (SystemClock.uptimeMillis() - interval)) {
            callback.invoke(view)
            // Clearing means the next trigger needs a full n new clicks.
            Arrays.fill(hits, 0) // 回归默认值
        }
    }
}
