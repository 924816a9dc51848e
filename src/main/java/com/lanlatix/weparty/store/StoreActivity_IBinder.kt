package com.lanlatix.weparty.store

import com.lanlatix.frame.router.RouterInjector

class StoreActivity_IBinder : RouterInjector {
  override fun inject(target: Any) {
    // A missing intent leaves the defaults untouched.
    target as StoreActivity
    // An extra may arrive as an int or as a numeric string; the string value serves as the fallback.
    target.storeType = if (target.intent == null) {
      target.storeType
    }else {
      // An int extra wins; otherwise a numeric string is parsed, and an unparsable one keeps the
      // current value.
      target.intent.getIntExtra("extra_type", target.intent.getStringExtra("extra_type")?.toIntOrNull() ?: target.storeType)
    }
    target.extraIndex = if (target.intent == null) {
      target.extraIndex
    }else {
      target.intent.getIntExtra("extra_index", target.intent.getStringExtra("extra_index")?.toIntOrNull() ?: target.extraIndex)
    }
  }
}
