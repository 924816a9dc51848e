/*
 * Holds typed references to an upload form: a ConstraintLayout root, a button, a divider view and
 * two file upload views. The caller supplies every view through the constructor, and getRoot
 * returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.upload.UploadFileAddView;

import androidx.viewbinding.ViewBinding;

public final class UploadBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonButton button;
    @NonNull
    public final View divider;
    @NonNull
    public final UploadFileAddView frontUpload;
    @NonNull
    public final UploadFileAddView backUpload;

    /**
     * frontUpload and backUpload share a type, so their argument order alone decides which view is
     * which.
     */
    public UploadBinding(@NonNull ConstraintLayout root,
                         @NonNull CommonButton button,
                         @NonNull View divider,
                         @NonNull UploadFileAddView frontUpload,
                         @NonNull UploadFileAddView backUpload) {
        this.root = root;
        this.button = button;
        this.divider = divider;
        this.frontUpload = frontUpload;
        this.backUpload = backUpload;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
