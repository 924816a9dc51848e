/*
 * Holds a linear root and the common top bar inside it, both supplied by the caller; getRoot
 * returns the linear root to ViewBinding hosts.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class LinearTopBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final CommonTopBar topBar;

    public LinearTopBarBinding(@NonNull LinearLayoutCompat rootView, @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
