/*
 * Pairs a WenextSvgaView with an AppCompatTextView under a root typed only as View. Callers that
 * need layout-specific methods on the root must cast it. getRoot returns the root exactly as it
 * was given to the constructor.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.opensource.svgaplayer.WenextSvgaView;

public final class SvgaTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final WenextSvgaView svgaView;
  @NonNull
  public final AppCompatTextView textView;

  public SvgaTextBinding(@NonNull View rootView, @NonNull WenextSvgaView svgaView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
