package com.lanlatix.weparty.widget.skin

import binding.FreeGiftFeedbackBinding
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.S5Ssss55_2
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.s5SS55s55_2
import app.ui.visibility.ViewVisibilityUtils

class LocationUpdateCall(
    val target: Any,
    val request: Any
) : s5SS55s55_2, RemoteCall<Api.AnyClient, Void> {
    override fun sss55SSsS5() {
    }
    override fun S5sSss5Ss5(binding: FreeGiftFeedbackBinding) {
    }

    /**
     * 视图仍在窗口上时隐藏 svga
     */
    override fun s5SS55s55(message : String) {
        // target must be a SkinView, or the cast throws. A detached view returns early without
        // hiding anything.
        if (!(target as SkinView).isAttachedToWindow) {
            return
        }
        // request must be a WenextSvgaView at this point. This conflicts with accept, which casts
        // it to LocationRequest, so a single instance can serve only one of the two roles.
        ViewVisibilityUtils.hide(request as WenextSvgaView)
    }

    override fun accept(
        client: Api.AnyClient,
        taskCompletionSource: TaskCompletionSource<Void>
    ) {
        val completionSource = taskCompletionSource
        // client must be a zzdz, target an S5Ssss55_2 and request a LocationRequest, or the casts
        // throw before the call. The task source is passed through so the call can complete it.
        val servicer = client as zzdz
        val api = zzbi.zzb
        servicer.zzt(target as S5Ssss55_2, request as LocationRequest, completionSource)
    }
}
