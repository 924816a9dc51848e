/*
 * Chooses the foreground decoration image for one seat in a layout with four seats per row. The
 * owner and super-mic seats use their own decoration info. MIC_1–4 use entry 0 of
 * micSeatDecorateInfos, MIC_5–8 use entry 1, and MIC_9–12 use entry 2. When the needed entry does
 * not exist, the view is hidden instead.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import app.ui.visibility.ViewVisibilityUtils.hide

internal class Column4IndexDecorationAction(
    private val micIndex: Int,
    private val roomDecorateInfo: RoomDecorateInfo
) : (NetworkImageView) -> Unit {
    /**
     * Any index not listed below leaves the view unchanged.
     */
    override fun invoke(view: NetworkImageView) {
        if (micIndex == MicIndex.OWNER.index) {
            view.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.SUPER_MIC.index) {
            view.setImageUrl(roomDecorateInfo.superMicDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index ||
            micIndex == MicIndex.MIC_3.index || micIndex == MicIndex.MIC_4.index
        ) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty()) {
                hide(view)
                return
            }
            view.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[0].fgResUrl)
        } else if (micIndex == MicIndex.MIC_5.index || micIndex == MicIndex.MIC_6.index ||
            micIndex == MicIndex.MIC_7.index || micIndex == MicIndex.MIC_8.index
        ) {
            // Entry 1 exists only when the list holds at least two items; with exactly one item,
            // seats 5–8 are hidden.
            if (roomDecorateInfo.micSeatDecorateInfos.size <= 1) {
                hide(view)
                return
            }
            view.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[1].fgResUrl)
        } else if (micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index ||
            micIndex == MicIndex.MIC_11.index || micIndex == MicIndex.MIC_12.index
        ) {
            // Example: with two entries, size 2 <= 2, so seats 9–12 are hidden and index 2 is
            // never read.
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
