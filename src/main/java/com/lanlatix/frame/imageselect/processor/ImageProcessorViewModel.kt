/*
 * Runs a chain of image processors over one file on the IO dispatcher and reports the final output
 * with its size. Each processor receives the path produced by the previous one, and every output
 * path is collected in call order. The last path, its width and height, and that list are posted
 * to the returned LiveData.
 */
package com.lanlatix.frame.imageselect.processor

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.ImageUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 依次调用图片处理器处理图片，得到最终结果
 */
class ImageProcessorViewModel : BaseViewModel() {
    /**
     * The LiveData is returned at once, and observers get a value only after every processor has
     * finished.
     */
    fun processImage(originFilePath: String, processorList: List<ImageProcessor>): LiveData<EmotionViewModel> {
        val result = SingleEventLiveData<EmotionViewModel>()
        viewModelScope().launch {
            val imagePathList = arrayListOf<String>()
            withContext(Dispatchers.IO) {
                var path = originFilePath
                // With an empty processorList, path stays originFilePath, the list stays empty,
                // and the size of the original file is reported.
                processorList.forEach {
                    path = it.process(path)
                    imagePathList += path
                }
                // The pair's first value is used as width and its second as height.
                val pictureSize = ImageUtil.getPictureSize(path)
                val width = pictureSize.first
                val height = pictureSize.second
                updateLiveData(result, EmotionViewModel(path, width, height, imagePathList))
            }
        }
        return result
    }
}
