/*
 * Holds the chat-background picker state: themesLD carries the rows to show and themeSelectLD the
 * path just chosen. updateTheme stores the chosen path in MessageLocalService, compressing new
 * images first, then calls loadThemes. loadThemes rebuilds the list from those stored paths, so it
 * reflects whatever updateTheme wrote before it.
 */
package com.lanlatix.weparty.message.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import applog.Logger
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.message.datasource.ThemeInfo as ThemeInfo2
import com.lanlatix.weparty.message.datasource.TypeSameItem
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import kotlinx.coroutines.launch
import app.common.base.Result2
import app.torbetia.SvipChatBackgrounds

class SessionDetailThemeViewModel : BaseViewModel() {

    val themeSelectLD = DefaultGatedLiveData<String>()
    val themesLD: LiveData<List<Any>> = MutableLiveData<List<Any>>()

    fun updateTheme(path: String) {
        obtainScope().launch {
            // Built-in backgrounds and the already compressed custom file are used as they are, so
            // picking the custom theme again does not compress it again.
            if (path in SvipChatBackgrounds.svipChatBackgrounds || path == MessageLocalService.svipChatBgCustomPath) {
                MessageLocalService.svipChatBgPath = path
                BaseViewModel.setLiveValue(themeSelectLD, path, true)
                loadThemes()
            } else {
                // On success, data.path is the compressed copy, which replaces any earlier custom
                // background and becomes the current one.
                compressImage(path, 750, 1660, 1024, 75).apply {
                    when (this) {
                        is Result2.Success -> {
                            val filePath = data.path
                            MessageLocalService.svipChatBgCustomPath = filePath
                            MessageLocalService.svipChatBgPath = filePath
                            BaseViewModel.setLiveValue(themeSelectLD, filePath, true)
                            loadThemes()
                        }
                        is Result2.Failed -> {
                            // On failure nothing is stored or posted, so the previous selection
                            // and list stay unchanged.
                            Logger.e("SessionDetailThemeViewModel", "compress image falied", null)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    fun loadThemes() {
        val items = mutableListOf<Any>()
        items.add(TypeSameItem())
        // 放入自定义主题
        val customBg = MessageLocalService.svipChatBgCustomPath
        // The custom row appears only while its file still exists, so a deleted file simply drops
        // out of the list.
        if (FileUtils2.fileExists(customBg)) {
            // The flag is true when this path equals the current background, which the item binder
            // shows as in use.
            items.add(ThemeInfo2(customBg, MessageLocalService.svipChatBgPath == customBg))
        }
        // 放入默认主题
        for (bg in SvipChatBackgrounds.svipChatBackgrounds) {
            items.add(ThemeInfo2(bg, MessageLocalService.svipChatBgPath == bg))
        }
        // The list is built in order: TypeSameItem, then the custom row if any, then every
        // built-in background.
        BaseViewModel.setLiveValue(themesLD, items, true)
    }
}
