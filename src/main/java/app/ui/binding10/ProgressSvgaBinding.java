/*
 * Holds a ConstraintLayout root with a ProgressBar and a WenextSvgaView, each stored once by the
 * constructor in a final field. No lookup or inflation happens here, so the caller supplies all
 * three views already found; getRoot returns the root.
 */
package app.ui.binding10;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.WenextSvgaView;

public final class ProgressSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WenextSvgaView svgaView;

  public ProgressSvgaBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar,
      @NonNull WenextSvgaView svgaView) {
    this.root = root;
    this.progressBar = progressBar;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
