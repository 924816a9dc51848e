package com.lanlatix.weparty.widget.skin

import common.AppLog

private val skinStyleLazy  = AppLog.lazyNone { SkinStyleStore() }

val skinStyleObserveData : SkinStyleStore
    get() {
        // Every read returns the same SkinStyleStore, created on the first access.
        return skinStyleLazy.value
    }
