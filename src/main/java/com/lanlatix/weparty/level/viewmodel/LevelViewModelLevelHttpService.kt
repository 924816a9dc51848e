package com.lanlatix.weparty.level.viewmodel

import app.level.api.LevelApi
import com.lanlatix.weparty.App

// Initializer for LevelViewModel's lazy levelHttpService.
internal fun createLevelHttpService(): LevelApi = App.instance.getRetrofit().create(LevelApi::class.java)
