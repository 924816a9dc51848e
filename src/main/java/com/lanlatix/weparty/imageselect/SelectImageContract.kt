/*
 * Activity-result contract with two modes chosen by type. With 0 it starts ImageSelectActivity
 * from a SelectImageRequest and parses the reply into a SelectImageResult. Any other value passes
 * a ready-made Intent straight through and returns the raw result code and intent. Both input and
 * output are Any, so each mode depends on its caller sending the matching type.
 */
package com.lanlatix.weparty.imageselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.MediaInfo as SelectMedia

class SelectImageContract(private val type: Int) : ActivityResultContract<Any, Any?>() {

    override fun createIntent(context: Context, input: Any): Intent {
        when (type) {
            0 -> {
                // Throws ClassCastException when mode 0 receives anything other than a
                // SelectImageRequest.
                input as SelectImageRequest
                val intent = Intent(context, ImageSelectActivity::class.java)
                intent.putExtra("source", input.source)
                intent.putExtra("key_max_num", input.maxNum)
                intent.putExtra("key_clip_param_data", input.clipParamData)
                intent.putExtra("key_media_type", input.mediaType)
                intent.putExtra("key_gif_option", input.gifOpt)
                intent.putExtra("show_mes_tip", input.mesTip)
                intent.putExtra("cover_expire_time", input.coverExpireTime)
                return intent
            }

            else -> {
                // The input is already the intent to start
                return input as Intent
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        when (type) {
            0 -> {
                // A reply with no data intent still yields a result, with source "" and media type
                // ALL.
                val source = intent?.getStringExtra("source") ?: ""
                val mediaType = (intent?.getSerializableExtra("key_media_type") as? MediaType) ?: MediaType.ALL
                val path = intent?.getStringExtra("select_image_path")
                val uri = intent?.getStringExtra("select_image_uri")
                val selectList = intent?.getParcelableArrayListExtra<SelectMedia>("select_images")
                // Path and uri survive only with RESULT_OK, so a cancelled pick keeps its source,
                // media type and selectList but has null path and uri.
                val result = SelectImageResult(source, resultCode, if (resultCode == Activity.RESULT_OK) path else null, if (resultCode == Activity.RESULT_OK) uri else null, mediaType, selectList)

                return result
            }

            else -> {
                // android.util.Pair, with the result code as first and the possibly null intent as
                // second.
                return Pair.create(resultCode, intent)
            }
        }
    }
}
