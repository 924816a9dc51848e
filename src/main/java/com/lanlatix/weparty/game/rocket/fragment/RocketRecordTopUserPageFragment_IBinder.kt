/*
 * Copies the round and level from the fragment's argument Bundle into its fields. When arguments
 * are null or a key is absent, the current field value is kept.
 */
package com.lanlatix.weparty.game.rocket.fragment

import com.lanlatix.frame.router.RouterInjector

class RocketRecordTopUserPageFragment_IBinder : RouterInjector {
    // Reads the fields from the arguments; an int stored as a string is parsed as well.
    override fun inject(target: Any) {
        // Any target other than RocketRecordTopUserPageFragment makes this cast throw.
        val targetFragment = target as RocketRecordTopUserPageFragment
        targetFragment.apply {
            // A string "5" becomes the getInt default, so 5 is kept because Bundle.getInt returns
            // the default when the key holds a String. An int 7 under the key wins over that
            // default.
            rocketRoundNum = arguments?.run {
                var value = rocketRoundNum
                getString("extra_rocket_round")?.toIntOrNull()?.also { value = it }
                getInt(
                    "extra_rocket_round",
                    value
                )
            } ?: rocketRoundNum
            rocketLevel = arguments?.run {
                var value = rocketLevel
                getString("extra_rocket_level")?.toIntOrNull()?.also { value = it }
                getInt(
                    "extra_rocket_level",
                    value
                )
            } ?: rocketLevel
        }
    }
}
