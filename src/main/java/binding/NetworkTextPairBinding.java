/*
 * Holds a ConstraintLayout root with a NetworkImageView and two AppCompatTextViews. bind looks up
 * the picture and then the two texts under the given view. It throws a NullPointerException naming
 * the first id it cannot find, and otherwise builds the binding.
 */
package binding;

import android.view.View;

import com.lanlatix.weparty.couple.R;
import ViewBindings.ViewFinder;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.viewbinding.ViewBinding;

public final class NetworkTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * The two texts come first, then the root and the picture, which is not field order; firstText
   * and secondText share a type, so swapping them still compiles.
   */
  public NetworkTextPairBinding(@NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView networkImage) {
    this.rootView = rootView;
    this.networkImage = networkImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Binds layout_cp_give_good_item: the good's picture (iv_good), its count (tv_gift_count) and its
   * value (tv_good_value).
   */
  @NonNull
  public static NetworkTextPairBinding bind(@NonNull View view) {
    // Each error message is built from view's resources, so a missing id is reported by its
    // resource name rather than its number.
    int id = R.id.iv_good;
    NetworkImageView networkImage = ViewFinder.findChildViewById(id, view);
    if (networkImage == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    id = R.id.tv_gift_count;
    AppCompatTextView firstText = ViewFinder.findChildViewById(id, view);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    id = R.id.tv_good_value;
    AppCompatTextView secondText = ViewFinder.findChildViewById(id, view);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    // Arguments follow the constructor's order; the cast to ConstraintLayout throws
    // ClassCastException if view has another type.
    return new NetworkTextPairBinding(firstText, secondText, (ConstraintLayout) view, networkImage);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
