package com.lanlatix.weparty.profile.tags

import com.lanlatix.frame.router.RouterInjector

class UserTagsEditFragment_IBinder : RouterInjector {
  override fun inject(target: Any) {
    // Throws ClassCastException if the router passes any other type; only UserTagsEditFragment
    // targets are expected.
    val self = target as UserTagsEditFragment
    val arguments = self.arguments
    // Prefers the int argument; falls back to its string form, then to the current value.
    self.from = arguments?.getInt("extra_from", arguments.getString("extra_from")?.toIntOrNull() ?: self.from ?: 0) ?: self.from
  }
}
