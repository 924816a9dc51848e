/*
 * Creates the shared medal repository on first access, and Java sees it as medalRepository().
 */
@file:JvmName("MedalManagerKt")

package com.lanlatix.weparty.medal.manager

@get:JvmName("medalRepository")
val medalManager: MedalRepository by lazy {
    MedalManager()
}

fun getMedalManager(): MedalRepository = medalManager
