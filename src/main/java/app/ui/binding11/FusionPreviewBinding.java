package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.FusionPreviewImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Preview card with icon, title text, subtitle, button, inner layout and fusion preview image
 * under a constraint root.
 */
public final class FusionPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final FusionPreviewImageView previewImage;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView text;

    /**
     * Text and subtitle share a type, as do the root and layout, so a reordering mistake compiles
     * without error. Match this parameter order exactly.
     */
    public FusionPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text,
            @NonNull CommonButton button, @NonNull ConstraintLayout layout,
            @NonNull AppCompatTextView subtitle, @NonNull FusionPreviewImageView previewImage) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.button = button;
        this.layout = layout;
        this.subtitle = subtitle;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
