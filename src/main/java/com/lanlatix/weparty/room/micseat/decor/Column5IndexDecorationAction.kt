/*
 * Chooses the foreground decoration image for one seat in a layout with five seats per row. The
 * owner and super-mic seats use their own decoration info. MIC_1–5 use entry 0 of
 * micSeatDecorateInfos, MIC_6–10 use entry 1, and MIC_11–12 use entry 2. A missing entry hides the
 * view.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import app.ui.visibility.ViewVisibilityUtils.hide

internal class Column5IndexDecorationAction(
    private val micIndex: Int,
    private val roomDecorateInfo: RoomDecorateInfo
) : (NetworkImageView) -> Unit {
    /**
     * Any index not listed below leaves the view unchanged.
     */
    override fun invoke(view: NetworkImageView) {
        if (micIndex == MicIndex.OWNER.index) {
            // 房主
            view.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.SUPER_MIC.index) {
            // 超级麦
            view.setImageUrl(roomDecorateInfo.superMicDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index ||
            micIndex == MicIndex.MIC_3.index || micIndex == MicIndex.MIC_4.index || micIndex == MicIndex.MIC_5.index
        ) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty()) {
                hide(view)
                return
            }
            view.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[0].fgResUrl)
        } else if (micIndex == MicIndex.MIC_6.index || micIndex == MicIndex.MIC_7.index ||
            micIndex == MicIndex.MIC_8.index || micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index
        ) {
            // Seats 6–10 need at least two entries; with only one, the view is hidden.
            if (roomDecorateInfo.micSeatDecorateInfos.size <= 1) {
                hide(view)
                return
            }
            view.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[1].fgResUrl)
        } else if (micIndex == MicIndex.MIC_11.index || micIndex == MicIndex.MIC_12.index
        ) {
            // Example: with three entries, size 3 > 2, so seats 11 and 12 load entry 2; with two
            // entries they are hidden.
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() ||
                roomDecorateInfo.micSeatDecorateInfos.size <= 2
            ) {
                hide(view)
                return
            }
            view.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[2].fgResUrl)
        }
    }
}
