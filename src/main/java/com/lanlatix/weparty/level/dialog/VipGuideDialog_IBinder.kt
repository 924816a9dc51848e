/*
 * Copies the dialog's argument bundle into blockType and blockVipLevel, the fields VipGuideDialog
 * reads when it builds its views.
 */
package com.lanlatix.weparty.level.dialog

import com.lanlatix.frame.router.RouterInjector

class VipGuideDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val binding = target as VipGuideDialog
        val bundle = binding.arguments
        // A string extra parsed as an int serves as the default for the int extra
        binding.blockType = if (bundle != null) {
            bundle.getInt(
                "extra_block_type",
                bundle.getString("extra_block_type")?.toIntOrNull() ?: binding.blockType ?: 0
            )
        } else {
            // With no arguments the fields keep their current values, which may be null.
            binding.blockType
        }
        binding.blockVipLevel = if (bundle != null) {
            bundle.getInt(
                "extra_block_vip_level",
                bundle.getString("extra_block_vip_level")?.toIntOrNull() ?: binding.blockVipLevel ?: 0
            )
        } else {
            binding.blockVipLevel
        }
    }
}
