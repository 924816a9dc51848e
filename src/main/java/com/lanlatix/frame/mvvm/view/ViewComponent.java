package com.lanlatix.frame.mvvm.view;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

/**
 * A piece of a page's UI with its own setup code, bound to the page's lifecycle owner (a fragment
 * or an activity). After registerLifecycle, onCreate runs once the owner is created (at once if it
 * already is) and onStop/onDestroy follow the owner; for a fragment the view lifecycle is followed.
 */
public class ViewComponent implements LifecycleOwner, DefaultLifecycleObserver {

    @Nullable
    private final LifecycleOwner lifecycleOwner;

    /**
     * Lifecycle used when no owner is given; it stays INITIALIZED.
     */
    @Nullable
    private LifecycleRegistry ownLifecycle;

    private boolean registered = false;

    public ViewComponent(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Nullable
    public Fragment getFragment() {
        return lifecycleOwner instanceof Fragment ? (Fragment) lifecycleOwner : null;
    }

    @NonNull
    public FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("ViewComponent " + this + " not attached to an activity.");
        }
        return activity;
    }

    @Nullable
    public FragmentActivity getActivity() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getActivity();
        }
        return lifecycleOwner instanceof FragmentActivity ? (FragmentActivity) lifecycleOwner : null;
    }

    @Nullable
    public Context getContext() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getContext();
        }
        return getActivity();
    }

    /**
     * The fragment's view lifecycle owner, or the owner itself for an activity.
     */
    @NonNull
    public LifecycleOwner getViewLifecycleOwner() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getViewLifecycleOwner();
        }
        return lifecycleOwner != null ? lifecycleOwner : this;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        if (lifecycleOwner == null) {
            if (ownLifecycle == null) {
                ownLifecycle = new LifecycleRegistry(this);
            }
            return ownLifecycle;
        }
        return getViewLifecycleOwner().getLifecycle();
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Starts following the lifecycle; a second call does nothing.
     */
    public void registerLifecycle() {
        if (registered) {
            return;
        }
        registered = true;
        getLifecycle().addObserver(this);
    }

    /**
     * Registers the component with its owner's lifecycle (see registerLifecycle) and returns it,
     * so a page can create and attach a component in one expression.
     */
    @NonNull
    public ViewComponent attach() {
        registerLifecycle();
        return this;
    }

    /**
     * Manager for dialogs the component shows: the fragment's child manager, else the activity's.
     */
    @NonNull
    public FragmentManager getFragmentManager() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getChildFragmentManager();
        }
        return requireActivity().getSupportFragmentManager();
    }

    /**
     * True while the component may touch its views: the host activity is not finishing or
     * destroyed and, for a fragment, the fragment is added with its view in place.
     */
    public boolean isFinishedOrDetached() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.isAdded() && !fragment.isDetached() && fragment.getView() != null;
        }
        return true;
    }

    /**
     * Factory used for view models when none is given: the fragment's, else the activity's.
     */
    @NonNull
    public ViewModelProvider.Factory factoryPromise() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getDefaultViewModelProviderFactory();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("ViewComponent " + this + " has no fragment or activity");
        }
        return activity.getDefaultViewModelProviderFactory();
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        registered = false;
        onDestroy();
    }

    public void onCreate() {
    }

    /**
     * The page came to the front: on first show and every time the user comes back to it.
     */
    public void onResume() {
    }

    /**
     * The page is leaving the front (another screen covers it, or the app goes to the background).
     */
    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * A new intent was delivered to the host activity.
     */
    public void onNewIntent(@Nullable Intent intent) {
    }
}
