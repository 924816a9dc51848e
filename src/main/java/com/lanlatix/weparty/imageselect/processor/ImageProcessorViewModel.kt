/*
 * Runs a list of processors in order on a background dispatcher, feeding each one the previous
 * one's output path. It publishes the final path, its dimensions and every intermediate path
 * through a single-event LiveData, which is returned to the caller at once.
 */
package com.lanlatix.weparty.imageselect.processor

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.ImageUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext

class ImageProcessorViewModel : BaseViewModel() {

    fun processImage(originFilePath: String, processorList: ArrayList<ImageProcessor>) =
        SingleEventLiveData<ImageProcessResult>().also { liveData ->
            viewModelScope.launch {
                val processPathList = arrayListOf<String>()
                withContext(Dispatcher.threadPoolDispatcher) {
                    var resultPath = originFilePath
                    // An empty list yields the original path with an empty step list, and a step
                    // that changes nothing adds the same path again.
                    for (item in processorList) {
                        resultPath = item.process(resultPath)
                        processPathList.add(resultPath)
                    }
                    // 获取图片的大小
                    val imageSize = ImageUtils.getImageSize(resultPath)
                    // 回调结果
                    bindLiveValue(
                        liveData,
                        ImageProcessResult(resultPath, imageSize.first, imageSize.second, processPathList)
                    )
                }
            }
        }

}
