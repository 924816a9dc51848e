/*
 * Text transformation that shows text in upper case under the locale field; null text stays null
 * and focus changes do nothing.
 */
package taltaTro;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

/**
 * A {@link TransformationMethod} that capitalizes all the characters in the applied string.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class AllCapsTransformation implements TransformationMethod {
    /**
     * Must be set before the first transformation, because String.toUpperCase throws
     * NullPointerException for a null Locale.
     */
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // Converting to String first drops any spans from styled text in the result.
        return charSequence != null ? charSequence.toString().toUpperCase(locale) : null;
    }

    @Override
    public final void onFocusChanged(View v, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {}
}
