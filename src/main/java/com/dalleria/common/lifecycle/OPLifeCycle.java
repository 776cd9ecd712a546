package com.dalleria.common.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Tells its listener when the whole app goes to the background. */
public class OPLifeCycle implements DefaultLifecycleObserver {
    private final IOPLifeCycleListener listener;

    public OPLifeCycle(IOPLifeCycleListener listener) {
        this.listener = listener;
    }

    public void addObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void removeObserver() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        listener.onStopBackground(true);
    }
}
