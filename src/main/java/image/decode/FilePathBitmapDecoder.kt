/*
 * Supplies BitmapDecoder's decode step by passing the string data to BitmapFactory as a file path.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FilePathBitmapDecoder : BitmapDecoder<String>() {
    override fun decode(data: String, options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data, options)
    }
}
