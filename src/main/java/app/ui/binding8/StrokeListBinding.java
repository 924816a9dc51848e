/*
 * Holds a ConstraintLayout root and nine other views in final fields set in the constructor,
 * including a RecyclerView, a stroke text view, a network image and a plain View. getRoot returns
 * the root.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.text.StrokeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class StrokeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * dividerView is typed only as View, so any kind of view can be passed for it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final StrokeTextView strokeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow neither field order nor type grouping: nameText is second, descriptionText
   * seventh and titleText ninth, all AppCompatTextView, so a swap among them compiles. rootView
   * and layout likewise share a type.
   */
  public StrokeListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView nameText, @NonNull RecyclerView recyclerView,
      @NonNull View dividerView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView descriptionText, @NonNull NetworkImageView networkImage,
      @NonNull AppCompatTextView titleText, @NonNull StrokeTextView strokeText) {
    this.rootView = rootView;
    this.layout = layout;
    this.dividerView = dividerView;
    this.strokeText = strokeText;
    this.recyclerView = recyclerView;
    this.networkImage = networkImage;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
