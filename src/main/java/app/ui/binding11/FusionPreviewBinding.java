/*
 * Gives typed access to the views of the activity_select_preview layout: a back icon, cancel and
 * hint texts, a confirm button, an inner bottom layout and a preview image. inflate builds the
 * layout and hands its root to bind. bind finds each child by id and passes them to the
 * constructor in its fixed parameter order, which differs from the field order.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lanlatix.weparty.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.FusionPreviewImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Preview card with back icon, cancel text, svip hint text, confirm button, inner bottom layout and fusion preview image
 * under a constraint root.
 */
public final class FusionPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnConfirm;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final FusionPreviewImageView ivPhoto;

    @NonNull
    public final AppCompatTextView clSvipSkip;

    @NonNull
    public final AppCompatTextView btnCancel;

    /**
     * The two texts share a type, as do the root and clBottom, so a reordering mistake compiles
     * without error. Match this parameter order exactly.
     */
    public FusionPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull AppCompatTextView btnCancel,
            @NonNull CommonButton btnConfirm, @NonNull ConstraintLayout clBottom,
            @NonNull AppCompatTextView clSvipSkip, @NonNull FusionPreviewImageView ivPhoto) {
        this.rootView = rootView;
        this.back = back;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clBottom = clBottom;
        this.clSvipSkip = clSvipSkip;
        this.ivPhoto = ivPhoto;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FusionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FusionPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach argument is always false and attaching is done by hand below. As a result the
    // view passed to bind is the layout's own root rather than the parent, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_preview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/activity_select_preview.xml.
   */
  @NonNull
  public static FusionPreviewBinding bind(@NonNull View rootView) {
    // Each child is looked up with findViewById and cast straight to its parameter type. The
    // arguments follow the constructor's order (back, cancel, confirm, bottom layout, hint,
    // photo), not the field order.
    return new FusionPreviewBinding((ConstraintLayout) rootView,
        (AppCompatImageView) rootView.findViewById(R.id.back),
        (AppCompatTextView) rootView.findViewById(R.id.btn_cancel),
        (CommonButton) rootView.findViewById(R.id.btn_confirm),
        (ConstraintLayout) rootView.findViewById(R.id.cl_bottom),
        (AppCompatTextView) rootView.findViewById(R.id.cl_svip_skip),
        (FusionPreviewImageView) rootView.findViewById(R.id.iv_photo));
  }
}
