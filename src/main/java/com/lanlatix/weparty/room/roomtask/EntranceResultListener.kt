/*
 * Handles the result of an Aladdin exchange. On success it fills a Bundle with the coin amount and
 * a fade target point, then shows the dialog fetched from the router. The target point comes from
 * the bottom item of the owning RoomTaskComp, or from a point near the screen's bottom edge if
 * there is no such item. On failure it shows one of three toasts, chosen by the error code.
 */
package com.lanlatix.weparty.room.roomtask

import android.os.Bundle
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.room.R
import toast.ToastUtils

/**
 * 阿拉丁兑换结果：first 为是否成功，成功时 second 为金币数，失败时为错误码
 */
internal class EntranceResultListener(
    private val comp: RoomTaskComp,
) : (Pair<Boolean, Long>) -> Unit {
    override fun invoke(pair: Pair<Boolean, Long>) {
        if (pair.first) {
            val coin = pair.second
            (Router.getService("/takeCoinDialog") as BaseDialogFragment?)?.let {
                val args = Bundle()
                args.putLong(
                    "extra_coin",
                    coin
                )

                // The lookup goes through the lambda that RoomTaskComp received in its
                // constructor; a null result falls through to the screen-edge fallback below.
                val x4Container =
                    comp.getBottomOperateItemBy(4)
                if (x4Container != null) {
                    // The centre in window coordinates is read as an array, with x at index 0 and
                    // y at index 1, and becomes the fade target.
                    val location =
                        with(ViewUtils) { x4Container.getCenterInWindow() }
                    args.putInt(
                        "extra_fade_x",
                        location[0]
                    )
                    args.putInt(
                        "extra_fade_y",
                        location[1]
                    )
                } else {
                    // Fallback with no bottom item: x is 36dp from the trailing edge in RTL, 36dp
                    // from the left otherwise. Both branches compute y from the screen height.
                    if (ScreenUtil.isRtlLanguage()) {
                        // For example, with a screen 1080 px wide and dpToPx(36f) = 108, x = 972.
                        args.putInt(
                            "extra_fade_x",
                            ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                                36f
                            )
                        )
                        // For example, with a screen 2340 px tall and the same 108 px, y = 2232.
                        args.putInt(
                            "extra_fade_y",
                            ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(
                                36f
                            )
                        )
                    } else {
                        args.putInt(
                            "extra_fade_x",
                            ScreenUtil.dpToPx(36f)
                        )
                        args.putInt(
                            "extra_fade_y",
                            ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(
                                36f
                            )
                        )
                    }
                }
                // The arguments are set before show so the dialog can read them when it is
                // created.
                it.arguments = args
                it.show(comp.fragmentManager)
            }
        } else {
            // Only 518 and 502 get a specific message; any other code, including 0, shows the
            // retry message.
            when (pair.second) {
                518L -> {
                    ToastUtils.show(
                        R.string.room_aladdin_exchange_fail_not_enough_coin,
                        0
                    )
                }

                502L -> {
                    ToastUtils.show(
                        R.string.room_aladdin_exchange_fail_no_permission,
                        0
                    )
                }

                else -> {
                    ToastUtils.show(
                        R.string.room_aladdin_exchange_fail_retry,
                        0
                    )
                }
            }
        }
    }

}
