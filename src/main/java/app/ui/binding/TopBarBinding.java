/*
 * Holds the root CommonTopBar plus five other views, so callers can configure the bar without
 * lookups; getRoot returns the CommonTopBar itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class TopBarBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final CommonTopBar rootView;
    @androidx.annotation.NonNull
    public final ImageView backButton;
    @androidx.annotation.NonNull
    public final ImageView shareButton;
    @androidx.annotation.NonNull
    public final ImageView moreButton;
    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final View divider;

    /**
     * backButton, shareButton and moreButton are all ImageView, so the compiler will not catch
     * them being passed in the wrong order; keep the declared sequence.
     */
    public TopBarBinding(@androidx.annotation.NonNull CommonTopBar rootView,
            @androidx.annotation.NonNull ImageView backButton,
            @androidx.annotation.NonNull ImageView shareButton,
            @androidx.annotation.NonNull ImageView moreButton,
            @androidx.annotation.NonNull AppCompatTextView titleText,
            @androidx.annotation.NonNull View divider) {
        // No checks run here; a null passed despite the annotations reaches the field unchanged.
        this.rootView = rootView;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.titleText = titleText;
        this.divider = divider;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
