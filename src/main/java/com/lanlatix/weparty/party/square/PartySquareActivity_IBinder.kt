package com.lanlatix.weparty.party.square

import com.lanlatix.frame.router.RouterInjector

class PartySquareActivity_IBinder: RouterInjector {
    override fun inject(target: Any) {
        with(target as PartySquareActivity) {
            // The tab id may arrive as an int extra or as a numeric string extra
            initialTab = if (intent == null) {
                initialTab
            } else {
                // An int extra wins; otherwise a numeric string is parsed, then the current value,
                // then 0, so a non-numeric string falls back.
                intent.getIntExtra("extra_tab_id", intent.getStringExtra("extra_tab_id")?.toIntOrNull()
                    ?: initialTab ?: 0)
            }

        }
    }
}
