package com.lanlatix.weparty.store

import com.lanlatix.frame.router.RouterInjector

class StoreFragment_IBinder : RouterInjector {
  override fun inject(target: Any) {
    // Null arguments keep the field defaults.
    target as StoreFragment
    // An argument may arrive as an int or as a numeric string; the string value serves as the fallback.
    target.type = (if (target.arguments == null) {
      target.type
    } else {
      // The trailing elvis only covers arguments becoming null between the check and the read.
      target.arguments?.getInt("extra_type", target.arguments?.getString("extra_type")?.toIntOrNull() ?: target.type) ?: target.type
    })
    target.goodType = (if (target.arguments == null) {
      target.goodType
    } else {
      target.arguments?.getInt("extra_good_type", target.arguments?.getString("extra_good_type")?.toIntOrNull() ?: target.goodType) ?: target.goodType
    })
  }
}
