package compat.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Drawable API 21 兼容类
 * <p>提供了 Drawable 的 inflate、getChangingConfigurations 和 createFromXmlInner 方法。
 * <p>包含以下静态方法：
 * <ul>
 *   <li>{@link #createFromXmlInner} - 从 XML 创建内部 Drawable</li>
 *   <li>{@link #getChangingConfigurations} - 获取变化配置位掩码</li>
 *   <li>{@link #inflate} - 从 XML 资源填充 Drawable</li>
 * </ul>
 */
@RequiresApi(21)
public final class DrawableApi21 {

    /**
     * 获取变化配置
     *
     * @param drawable TypedArray 对象
     * @return 变化配置位掩码
     */
    @DoNotInline
    public static int getChangingConfigurations(@NonNull TypedArray drawable) {
        // TypedArray.getChangingConfigurations exists from API 21, so callers must check the SDK
        // level first, as @RequiresApi(21) requires.
        return drawable.getChangingConfigurations();
    }

    /**
     * 填充 Drawable
     *
     * @param drawable Drawable 对象
     * @param res Resources 对象
     * @param parser XML 解析器
     * @param attrs 属性
     * @param theme 主题
     * @throws IOException IO 异常
     * @throws XmlPullParserException XML 解析异常
     */
    @DoNotInline
    public static void inflate(@NonNull Drawable drawable, @NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
        // The theme-taking inflate overload is API 21; @DoNotInline keeps this call in its own
        // method so callers on older levels are not affected when their class is verified.
        drawable.inflate(res, parser, attrs, theme);
    }

    /**
     * 从 XML 创建内部 Drawable
     *
     * @param res Resources 对象
     * @param parser XML 解析器
     * @param attrs 属性
     * @param theme 主题
     * @return Drawable 对象
     * @throws IOException IO 异常
     * @throws XmlPullParserException XML 解析异常
     */
    @NonNull
    @DoNotInline
    public static Drawable createFromXmlInner(@NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
        // theme may be null and is passed through to Drawable.createFromXmlInner unchanged.
        return Drawable.createFromXmlInner(res, parser, attrs, theme);
    }
}
