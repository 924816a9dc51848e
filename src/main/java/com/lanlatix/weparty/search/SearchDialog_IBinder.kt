/*
 * Copies a SearchDialog's fragment arguments into its scene, tip and addButtonDesc, keeping each
 * current value when its argument is absent.
 */
package com.lanlatix.weparty.search

import com.lanlatix.frame.router.RouterInjector

class SearchDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val animal = target as SearchDialog
        val intent = animal.arguments
        // Accepts extra_scene stored as a numeric string or as an int. A string such as "3"
        // becomes the default for getInt below, and an int entry overrides it.
        val scene = animal.arguments?.getString("extra_scene")?.toIntOrNull() ?: animal.scene
        animal.scene = intent?.getInt("extra_scene", scene) ?: animal.scene
        animal.tip = animal.arguments?.getString("extra_tip") ?: animal.tip
        animal.addButtonDesc = animal.arguments?.getString("extra_add_button_desc") ?: animal.addButtonDesc
    }
}
