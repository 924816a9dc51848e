/*
 * Connects theme screens to the shared theme manager. On creation the ViewModel registers itself
 * as a ThemeCallback, and it unregisters when cleared; manager callbacks are turned into LiveData
 * for the list and the selected resource. Each one-shot operation (delete, update, download, add
 * static, add dynamic) creates a fresh SingleEventLiveData and launches the matching request
 * helper in viewModelScope with it. The LiveData is returned at once, so the caller observes the
 * result later, and the coroutine is cancelled with the ViewModel.
 */
package com.lanlatix.weparty.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource
import com.lanlatix.weparty.theme.manager.getThemeManager
import kotlinx.coroutines.launch
import ui.theme.ThemeCallback
import viewmodel.ThemeViewModelApi

class ThemeViewModel : BaseViewModel(), ThemeViewModelApi, ThemeCallback {

    private val themeListLiveData: MutableLiveData<List<ThemeInfo>> = MutableLiveData<List<ThemeInfo>>()

    private val themeResourceLiveData: MutableLiveData<ThemeResource?> = MutableLiveData<ThemeResource?>()

    /**
     * This registration must stay paired with removeListener in onCleared, so the manager stops
     * calling back once the ViewModel is cleared.
     */
    init {
        getThemeManager().addListener(this)

    }

    override fun getThemes(type:ThemePreFetchType?) :Unit= getThemeManager().getThemes(type)

    override fun onCleared() {
        super.onCleared()
        getThemeManager().removeListener(this)

    }

    /**
     * This exposes the mutable backing object, so callers can also write to it and not only
     * observe it.
     */
    override fun getThemeResourceData():MutableLiveData<ThemeResource?> = themeResourceLiveData

    /**
     * Each call makes its own LiveData, so results of concurrent deletes never share one observer.
     */
    override fun deleteTheme(id: Long): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            deleteThemeRequest(this@ThemeViewModel, liveData, id)
        }
        return liveData
    }

    override fun updateTheme(themeInfo: ThemeInfo): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            updateThemeRequest(themeInfo,this@ThemeViewModel,liveData)
        }
        return liveData
    }

    /**
     * Passes true to setLiveValue, while onThemeSelected passes false; BaseViewModel decides what
     * that flag does.
     */
    override fun onThemesLoaded(themes: List<ThemeInfo>) {
        setLiveValue(themeListLiveData,themes,true)
    }

    override fun downloadTheme(themeResUrl: String): SingleEventLiveData<Result2<WeFile>> {
        val liveData = SingleEventLiveData<Result2<WeFile>>()
        viewModelScope.launch {
            downloadThemeRequest(themeResUrl, this@ThemeViewModel, liveData)
        }
        return liveData
    }
    /**
     * preview is the second helper argument here but the last one in addDynamicThemeRequest, so
     * keep the order when editing either call.
     */
    override fun addStaticTheme(imgPath: String, preview: Boolean?): SingleEventLiveData<Result2<List<ThemeInfo>>> {
        val liveData = SingleEventLiveData<Result2<List<ThemeInfo>>>()
        viewModelScope.launch {
            addStaticThemeRequest(imgPath,preview,this@ThemeViewModel,liveData)
        }
        return liveData
    }

    /**
     * A read-only view of the list filled in by onThemesLoaded.
     */
    override fun getThemeListData(): LiveData<List<ThemeInfo>>  = themeListLiveData

    override fun addDynamicTheme(videoPath: String, preview: Boolean?): SingleEventLiveData<Result2<List<ThemeInfo>>> {
        val liveData = SingleEventLiveData<Result2<List<ThemeInfo>>>()
        viewModelScope.launch {
            addDynamicThemeRequest(videoPath, this@ThemeViewModel, liveData, preview)
        }
        return liveData
    }

    override fun onThemeSelected(themeResource: ThemeResource) {
        setLiveValue(themeResourceLiveData,themeResource,false)
    }
}
