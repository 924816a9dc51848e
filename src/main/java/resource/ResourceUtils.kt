package resource

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ConfigurationCompat
import com.lanlatix.frame.aab.AAB
import java.util.Locale

/**
 * 资源读取工具：字符串、颜色、图片、尺寸都从应用的 context 读取。
 * The context is taken from AAB on first use; reset swaps it after a feature split is installed,
 * so resources of the split become readable.
 */
@SuppressLint("StaticFieldLeak")
object ResourceUtils {

    private var context: Context? = null

    private val appContext: Context
        get() = context ?: AAB.context.also { context = it }

    private val resources: Resources
        get() = appContext.resources

    /**
     * Rebuilds the cached context from the given one, e.g. after a split install created a new
     * context for the application.
     */
    @JvmStatic
    fun reset(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * Sets up the resources from the given context when none were set up yet.
     */
    @JvmStatic
    fun initResources(context: Context) {
        if (this.context == null) {
            reset(context)
        }
    }

    /**
     * Gives the application resources the locale of the given (localized) context, so strings read
     * here match the language of the page.
     */
    @JvmStatic
    fun applyLocale(context: Context) {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: return
        applyLocale(locale)
    }

    /**
     * Gives the application resources the locale, so strings read here are in its language.
     */
    @JvmStatic
    fun applyLocale(locale: Locale) {
        val res = resources
        val config = res.configuration
        if (ConfigurationCompat.getLocales(config)[0] != locale) {
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            res.updateConfiguration(config, res.displayMetrics)
        }
    }

    @JvmStatic
    fun getString(@StringRes id: Int): String = resources.getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = resources.getString(id, *formatArgs)

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    @JvmStatic
    fun format(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    @JvmStatic
    fun getText(@StringRes id: Int): CharSequence = resources.getText(id)

    @JvmStatic
    fun getText(@StringRes id: Int, vararg formatArgs: Any?): CharSequence = getString(id, *formatArgs)

    /**
     * Tab titles are string resource ids.
     */
    @JvmStatic
    fun resolveTitle(@StringRes titleResId: Int): String = getString(titleResId)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

    @JvmStatic
    fun getColorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(appContext, id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

    @JvmStatic
    fun dimension(@DimenRes id: Int): Float = getDimension(id)

    /**
     * Dimension in whole pixels.
     */
    @JvmStatic
    fun getDimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

    @JvmStatic
    fun string(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    @JvmStatic
    fun resString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    @JvmStatic
    fun resourceText(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    @JvmStatic
    fun resourceColor(@ColorRes id: Int): Int = getColor(id)

    /**
     * Parses an image url or path into a Uri.
     */
    @JvmStatic
    fun toUri(url: String): Uri = Uri.parse(url)

    /**
     * Uri of a drawable resource in the res:///id form the image pipeline loads.
     */
    @JvmStatic
    fun drawableUri(@DrawableRes id: Int): Uri = Uri.Builder().scheme("res").path(id.toString()).build()

    @JvmStatic
    fun getFont(@FontRes id: Int): Typeface? = ResourcesCompat.getFont(appContext, id)
}
