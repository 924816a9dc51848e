@file:JvmName("MedalManagerKt")

package com.lanlatix.weparty.medal.manager

@JvmField
val medalManager: Lazy<MedalRepository> = lazy {
    MedalManager()
}

fun getMedalManager(): MedalRepository = medalManager.value
