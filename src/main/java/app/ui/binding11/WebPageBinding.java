/*
 * Holds the views of a web page screen and nests a RoomCardBinding for its game loading card, so
 * both can be reached from one object. bind pulls each child out of the given root with
 * findViewById. It hands the game_loading child to RoomCardBinding.bindGameLoading, which maps
 * that card's own views.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.webview.WeNextWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    @NonNull
    public final RoomCardBinding contentBinding;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final WeNextWebView webView;

    public WebPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView, @NonNull RoomCardBinding contentBinding,
            @NonNull LinearProgressIndicator progressIndicator, @NonNull WeNextWebView webView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
        this.contentBinding = contentBinding;
        this.progressIndicator = progressIndicator;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds R.layout.fragment_webview: the page, its error view, the load progress bar and the
     * game loading card (included as game_loading).
     */
    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // None of these lookups is null-checked. A missing error_view, progress_indicator or
        // web_view is stored as null. A missing game_loading makes bindGameLoading call
        // findViewById on null, which throws a NullPointerException.
        return new WebPageBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.R.id.error_view),
                RoomCardBinding.bindGameLoading(rootView.findViewById(com.lanlatix.weparty.R.id.game_loading)),
                rootView.findViewById(com.lanlatix.weparty.R.id.progress_indicator),
                rootView.findViewById(com.lanlatix.weparty.R.id.web_view));
    }
}
