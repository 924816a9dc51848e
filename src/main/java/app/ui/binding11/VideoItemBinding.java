package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Unlike the other bindings here, the title text view comes first and the root second, with
     * the image view last.
     */
    public VideoItemBinding(@NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout, @NonNull NetworkImageView networkImageView) {
        this.rootView = constraintLayout;
        this.imageView = networkImageView;
        this.titleText = appCompatTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
