/*
 * Fills RocketRecordPreRoundFragment.rocketRoundNum from the "extra_rocket_round" argument, and
 * leaves the field unchanged when the fragment has no arguments.
 */
package com.lanlatix.weparty.game.rocket.fragment

import com.lanlatix.frame.router.RouterInjector

class RocketRecordPreRoundFragment_IBinder : RouterInjector {

    override fun inject(target: Any) {
        val currentTarget = target as RocketRecordPreRoundFragment
        val arguments = currentTarget.arguments
        currentTarget.rocketRoundNum = 
            if (arguments != null) {
                // Bundle.getInt returns this default when the key is missing or not an Int, so an
                // Int 7 and a String "7" both give 7.
                val defaultValue = arguments.getString("extra_rocket_round")?.toIntOrNull() ?: currentTarget.rocketRoundNum
                val value = arguments.getInt("extra_rocket_round", defaultValue)
                value
        } else {
            currentTarget.rocketRoundNum
        }
    }
}
