package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource

/**
 * The theme view model that ThemeModule.observeThemeState hands out; the theme module's view model
 * implements it.
 */
interface ThemeViewModelApi {

    fun getThemes(type: ThemePreFetchType?)

    fun getThemeResourceData(): MutableLiveData<ThemeResource?>

    fun deleteTheme(id: Long): SingleEventLiveData<Result2<Any>>

    fun updateTheme(themeInfo: ThemeInfo): SingleEventLiveData<Result2<Any>>

    fun downloadTheme(themeResUrl: String): SingleEventLiveData<Result2<WeFile>>

    fun addStaticTheme(imgPath: String, preview: Boolean?): SingleEventLiveData<Result2<List<ThemeInfo>>>

    fun getThemeListData(): LiveData<List<ThemeInfo>>

    fun addDynamicTheme(videoPath: String, preview: Boolean?): SingleEventLiveData<Result2<List<ThemeInfo>>>
}
