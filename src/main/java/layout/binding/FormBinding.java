package layout.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.upload.UploadFileAddView;

/**
 * Holds a form layout's views: a text input, two upload controls with their lists, and a submit
 * button.
 */
public final class FormBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final CommonButton submitButton;
  @NonNull public final View divider;
  @NonNull public final View separator;
  @NonNull public final View footer;
  @NonNull public final UploadFileAddView uploadImages;
  @NonNull public final UploadFileAddView uploadVideos;
  @NonNull public final RecyclerView imageList;
  @NonNull public final RecyclerView videoList;
  @NonNull public final AppCompatEditText input;
  @NonNull public final AppCompatTextView hint;

  /**
   * Arguments are positional and several share a type (three View, two UploadFileAddView, two
   * RecyclerView), so swapping any pair compiles but wires the wrong views; nothing is checked or
   * copied.
   */
  public FormBinding(
          @NonNull ConstraintLayout root,
          @NonNull CommonButton submitButton,
          @NonNull View divider,
          @NonNull View separator,
          @NonNull View footer,
          @NonNull UploadFileAddView uploadImages,
          @NonNull UploadFileAddView uploadVideos,
          @NonNull RecyclerView imageList,
          @NonNull RecyclerView videoList,
          @NonNull AppCompatEditText input,
          @NonNull AppCompatTextView hint) {
    this.root = root;
    this.submitButton = submitButton;
    this.divider = divider;
    this.separator = separator;
    this.footer = footer;
    this.uploadImages = uploadImages;
    this.uploadVideos = uploadVideos;
    this.imageList = imageList;
    this.videoList = videoList;
    this.input = input;
    this.hint = hint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored ConstraintLayout, the same instance every call.
    return root;
  }
}
