/*
 * Builds a system camera intent that asks the camera app to save its photo to the request's file,
 * and maps the activity result to a TakePhotoResult holding only the result code.
 */
package app.camera.photo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.lanlatix.frame.util.AppManager

import androidx.activity.result.contract.ActivityResultContract as ResultContract

/**
 * 调用系统相机
 *
 */
class TakePhotoContract : ResultContract<TakePhotoRequest, TakePhotoResult>() {

    override fun createIntent(context: Context, input: TakePhotoRequest): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var uri: Uri? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) { //如果有SD卡
            val app = AppManager.appInstance
            val context = AppManager.appContext
            val output = input.file
            output?.let {
                //适配android7.0
                if (Build.VERSION.SDK_INT >= 24) {
                    // From SDK 24 the file is shared through a FileProvider whose authority is the
                    // package name plus ".android7.fileprovider"; if that lookup throws, uri stays
                    // null.
                    try {
                        //参数一：上下文  参数二：provider主机地址  参数三：共享的文件
                        uri = FileProvider.getUriForFile(
                            context, context.packageName + ".android7.fileprovider", output
                        )
                    } catch (e: Exception) {
                        // 获取失败时 uri 保持为 null
                    }
                } else {
                    // Below SDK 24 a plain file URI is passed.
                    uri = Uri.fromFile(output)
                }
            }
        } else {
            uri = Uri.parse("content://eu.janmuller.android.simplecropimage.example/")
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        takePictureIntent.putExtra("return-data", true)
        return takePictureIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): TakePhotoResult {
        // The returned intent is ignored, so callers read the photo from the file they requested.
        return TakePhotoResult(resultCode)
    }
}
