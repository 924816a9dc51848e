/*
 * Binds a ConstraintLayout-rooted layout that holds a title text and an OperateBox widget. Callers
 * set the title and work with the box through the final fields. getRoot returns the
 * ConstraintLayout for attaching to a parent.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.OperateBox;

public final class OperateBoxBinding implements ViewBinding {
    @NonNull
    public final OperateBox operateBox;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;

    public OperateBoxBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull OperateBox operateBox) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.operateBox = operateBox;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
