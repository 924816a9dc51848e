/*
 * Holds a ConstraintLayout root with an ImageView and a TextView, which bind finds under a given
 * root view. Unlike the document's other bind methods, both failures share one throw at the end,
 * reached through a labeled break.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.couple.R;
import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

public final class ImageTextViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ImageTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Either failed lookup breaks out of this block while id still holds the missing id, so the
    // single throw below can name it.
    missingId: {
      id = R.id.iv_bg;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView textView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // Because the method returns from inside the block, the code after the block runs only after
      // a break.
      return new ImageTextViewBinding((ConstraintLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
