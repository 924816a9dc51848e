package app.image3

import android.graphics.ColorSpace
import android.media.ExifInterface
import bufferstream.PooledBufferInputStream
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.imageutils.BitmapUtil
import com.facebook.imageutils.HeifExifUtil
import com.facebook.imageutils.JfifUtil
import com.facebook.imageutils.WebpUtil
import com.facebook.common.internal.Throwables
import imageformat.FormatChecker
import imageformat.FormatType
import imageformat.KnownFormats
import reference.CloseableRef
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/**
 * A combination of a CloseableReference of a PooledByteBuffer along with immutable metadata lookup.
 * Mutability of the metadata fields is discouraged.
 */
class EncodedImage : Closeable {
    /**
     * Holds the clone made in the constructor, not the caller's reference, so close() releases
     * only this clone and the caller must still close its own.
     */
    val byteBufferRef: CloseableRef<PooledByteBuffer?>?

    constructor(ref: CloseableRef<PooledByteBuffer?>) {
        // Rejects a reference that isValid refuses before cloning it.
        if (!CloseableRef.isValid(ref)) {
            throw IllegalArgumentException()
        }
        byteBufferRef = ref.clone()
    }

    var debugTag: String? = null

    /** The format of the image data.  */
    var imageFormat: FormatType = FormatType.UNKNOWN

    /** The color space of the image  */
    var colorSpace: ColorSpace? = null

    /** Rotation angle of the image, -1 while not yet known  */
    var rotationAngle: Int = -1

    var exifOrientation: Int = ExifInterface.ORIENTATION_UNDEFINED
    /**
     * Width and height stay -1 until parsed; ensureMetaDataParsed parses again while either is
     * negative.
     */
    var width: Int = -1

    var height: Int = -1

    var sampleSize: Int = 1

    /**
     * Read only when there is no buffer reference; otherwise getSize reports the buffer's own
     * size.
     */
    var byteCount: Int = -1// initial size

    // Not supported; always throws.
    constructor() {
        throw NullPointerException()
    }

    fun getInputStream(): InputStream? {
        val ref = CloseableRef.cloneOrNull(byteBufferRef)
        if (ref != null) {
            try {
                return PooledBufferInputStream(ref.get() as PooledByteBuffer)
            } finally {
                CloseableRef.close(ref)
            }
        }
        return null
    }

    /**
     * Copies all the metadata, not the bytes the buffer is holding.
     */
    fun copyMetaDataFrom(data: EncodedImage) {
        // Parses the source lazily, and only while its width or height is still negative.
        data.ensureMetaDataParsed()
        imageFormat = data.imageFormat
        data.ensureMetaDataParsed()
        width = data.width
        data.ensureMetaDataParsed()
        height = data.height
        data.ensureMetaDataParsed()
        rotationAngle = data.rotationAngle
        data.ensureMetaDataParsed()
        exifOrientation = data.exifOrientation
        sampleSize = data.sampleSize
        // Takes the source's live buffer size when it has a buffer, otherwise its stored
        // byteCount.
        byteCount = data.getSize()
        data.ensureMetaDataParsed()
        colorSpace = data.colorSpace
    }

    // First bytes of the buffer (at most 10) as hex
    val headerHex: String
        get() {
            // With no buffer, the header is an empty string.
            val ref = CloseableRef.cloneOrNull(byteBufferRef) ?: return ""
            // Caps the read at 10 bytes, so a 4-byte buffer gives 8 hex characters and any buffer
            // of 10 or more bytes gives 20.
            val len = Math.min(getSize(), 10)
            val arr = ByteArray(len)
            try {
                ref.get()!!.read(0, arr, 0, len)
            } finally {
                ref.close()
            }
            val sb = StringBuilder(len * 2)
            for (i in 0 until len) {
                // Each byte becomes two uppercase hex digits; a byte of -1 prints as FF.
                sb.append(String.format("%02X", arr[i]))
            }
            return sb.toString()
        }

    /**
     * Closes the underlying byte buffer. To be called by consumers.
     */
    override fun close() {
        CloseableRef.close(byteBufferRef)
    }

    /** The size of the encoded bytes.  */
    fun getSize(): Int {
        //数据长度
        if (this.byteBufferRef != null) {
            this.byteBufferRef.get()
            return byteBufferRef.get()!!.size()
        }
        // Without a buffer this is byteCount, which is -1 unless it was copied from another image.
        return byteCount
    }

    /**
     * Reads the format, then the dimensions, then the rotation, and opens a new stream over the
     * buffer for each step.
     */
    fun parseImageInfo() {
        val stream = getInputStream()
        val format = try {
            // With no buffer reference the stream is null, so this throws NullPointerException.
            FormatChecker.Reader.readFormat(stream!!)
        } catch (ioe: IOException) {
            Throwables.propagate(ioe)
            throw NullPointerException()
        }
        imageFormat = format
        // WebP variants are measured by WebpUtil; every other format goes through BitmapUtil,
        // which also gives the colour space.
        val dimensions = if (format !== KnownFormats.WEBP_SIMPLE && format !== KnownFormats.WEBP_LOSSLESS
            && format !== KnownFormats.WEBP_EXTENDED && format !== KnownFormats.WEBP_EXTENDED_WITH_ALPHA
            && format !== KnownFormats.WEBP_ANIMATED) {
            var input: InputStream? = null
            val dimens = try {
                input = getInputStream()
                val decodeDimensionsAndColorSpace = BitmapUtil.decodeDimensionsAndColorSpace(input)
                //解析宽高
                colorSpace = decodeDimensionsAndColorSpace.colorSpace
                val size = decodeDimensionsAndColorSpace.dimensions
                // When no dimensions decode, width and height keep their previous values.
                if (size != null) {
                    width = size.first
                    height = size.second
                }
                decodeDimensionsAndColorSpace.dimensions
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (ioe: IOException) {
                    }
                }
            }
            dimens
        } else {
            val `is` = getInputStream()
            `is`?.let {
                val dim = WebpUtil.getSize(it)
                dim?.let { d ->
                    width = d.first
                    height = d.second
                }
                dim
            }
        }
        //解析旋转角度
        if ((imageFormat === KnownFormats.JPEG) && rotationAngle == -1) {
            // If the image is using the JPEG format and has not had its rotation angle explicitly
            // specified, then attempt to get a rotation angle from the image's metadata.
            if (dimensions != null) {
                // JPEG orientation is read only when dimensions were decoded; otherwise
                // rotationAngle stays -1.
                exifOrientation = JfifUtil.getOrientation(getInputStream())
                rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(exifOrientation)
            }
        } else if (imageFormat === KnownFormats.HEIF && rotationAngle == -1) {
            exifOrientation = HeifExifUtil.getOrientation(getInputStream())
            rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(exifOrientation)
        } else {
            // A rotation set before parsing is kept for every format; only -1 is replaced.
            if (rotationAngle == -1) {
                // Default to no rotation for formats that don't support rotation information in
                // their image metadata.
                rotationAngle = 0
            }
        }
    }

    //宽高未解析时解析图片信息
    fun ensureMetaDataParsed() {
        // A negative width or height counts as unparsed.
        if (width < 0 || height < 0) {
            parseImageInfo()
        }
    }

    /**
     * Only this getter is synchronized; the other members are not.
     */
    @get:Synchronized
    val isValid: Boolean
        /**
         * Return whether the contained byte buffer reference is valid and not closed.
         *
         * @return true if the byte buffer is valid, false if it is closed.
         */
        get() = CloseableRef.isValid(byteBufferRef)

    companion object {
        // 检测旋转角度和宽高是否已解析（均不小于0）
        @JvmStatic
        fun isMetaDataAvailable(encodedImage: EncodedImage?): Boolean {
            // A null argument throws; zero for rotation, width and height counts as available.
            return encodedImage!!.rotationAngle >= 0 && encodedImage.width >= 0 && encodedImage.height >= 0
        }


        /**
         * Duplicate an EncodedImage
         *
         * @param encodedImage
         *
         * @return duplicate of input parameter
         */
        @JvmStatic
        fun copyOf(encodedImage: EncodedImage?): EncodedImage? {
            // Returns null for a null image or one without a buffer; otherwise a new image on a
            // clone of the same buffer, with copied metadata.
            var mCopy: EncodedImage? = null
            if (encodedImage != null) {
                val ref = CloseableRef.cloneOrNull(
                    encodedImage.byteBufferRef
                )
                try {
                    if (ref != null) {
                        mCopy = EncodedImage(ref)
                    }
                    //没有赋值宽高
                } finally {
                    // The constructor clones again, so this temporary reference is closed in every
                    // case.
                    CloseableRef.close(ref)
                }
                if (mCopy != null) {
                    mCopy.copyMetaDataFrom(encodedImage)
                }
            }
            return mCopy
        }

        /**
         * Close the CloseableReference of the EncodedImage.
         *
         * @param encodedImage
         */
        @JvmStatic
        fun closeQuietly(encodedImage: EncodedImage?) {
            encodedImage?.close()
        }

        /**
         * Check whether the encoded image is null or invalid.
         *
         * @param encodedImage
         */
        @JvmStatic
        fun isValidRef(encodedImage: EncodedImage?): Boolean {
            // False for null, without touching the buffer.
            return (encodedImage != null) &&
                    encodedImage.isValid
        }
    }
}
