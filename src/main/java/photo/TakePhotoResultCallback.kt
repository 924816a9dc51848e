package photo

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import app.camera.photo.TakePhotoResult
import com.lanlatix.frame.storage.file.clipImagePath
import com.lanlatix.weparty.imageselect.TakePhotoHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.viewmodel.getUri
import java.io.File

/**
 * The camera writes the photo into the picker's photoFile (the camera's result intent carries
 * nothing). A photo taken goes to the crop screen when the picker was opened with clip
 * parameters, as a picked image does, else it is returned to the caller at once; a cancelled
 * camera leaves the picker open.
 */
class TakePhotoResultCallback(private val helper: TakePhotoHelper) : ActivityResultCallback<TakePhotoResult> {
    override fun onActivityResult(result: TakePhotoResult) {
        val activity = helper.activity
        val photo = activity.photoFile
        if (result.resultCode != Activity.RESULT_OK || photo == null || !photo.exists()) {
            return
        }
        val clipParamData = activity.clipParamData
        if (clipParamData != null) {
            val file = File(clipImagePath, "${System.currentTimeMillis()}.jpg")
            activity.cacheFile = file
            activity.clipImageObserver.launch(photo.absolutePath, file.absolutePath, clipParamData)
        } else {
            activity.finishWithResult(photo.absolutePath, activity.getUri(photo), Activity.RESULT_OK, MediaType.IMAGE)
        }
    }
}
