package com.lanlatix.weparty.store.car

import androidx.annotation.Keep
import com.lanlatix.frame.router.RouterInjector

/**
 * Kept so the router can still find and instantiate this injector by its generated name at
 * runtime.
 */
@Keep
class CarReviewDialog_IBinder : RouterInjector {

    override fun inject(target: Any) {
        target as com.lanlatix.weparty.store.car.CarReviewDialog
        // A boolean argument wins; otherwise a string argument is parsed, falling back to the current value
        if(target.arguments != null) target.isInUse = target.arguments?.getBoolean("extra_resource_used_btn_statue", target.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: target.isInUse ?: false)
        else target.isInUse = target.isInUse

        // Same precedence as isInUse: an int argument wins, then a parsed string, then the current
        // scene, then 0.
        if(target.arguments != null) target.scene = target.arguments?.getInt("extra_scene", target.arguments?.getString("extra_scene")?.toIntOrNull() ?: target.scene ?: 0)
        else target.scene = target.scene
    }
}
