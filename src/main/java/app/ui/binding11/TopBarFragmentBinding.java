/*
 * Binds a constraint layout that holds a top bar and a fragment container. inflate builds the
 * activity_webview layout with no parent and passes its root to bind, which looks up the two
 * children by id.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class TopBarFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final CommonTopBar topBar;

    public TopBarFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTopBar topBar, @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the web page screen (R.layout.activity_webview) detached from any parent.
     */
    @NonNull
    public static TopBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and nothing is
        // attached.
        return bind(inflater.inflate(com.lanlatix.weparty.R.layout.activity_webview, null, false));
    }

    @NonNull
    public static TopBarFragmentBinding bind(@NonNull View rootView) {
        // findViewById is generic, so each result type is inferred from the constructor parameter
        // it fills. The v_webview id fills the container parameter.
        return new TopBarFragmentBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.R.id.top_bar),
                rootView.findViewById(com.lanlatix.weparty.R.id.v_webview));
    }
}
