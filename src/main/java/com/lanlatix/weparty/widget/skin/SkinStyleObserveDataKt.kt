/*
 * Exposes one app-wide SkinStyleStore, created on first read of skinStyleObserveData.
 */
package com.lanlatix.weparty.widget.skin

import applog.AppLog

private val skinStyleLazy  = app.common.base.lazyNone { SkinStyleStore() }

val skinStyleObserveData : SkinStyleStore
    get() {
        return skinStyleLazy.value
    }
