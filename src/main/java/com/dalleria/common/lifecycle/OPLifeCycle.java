package com.dalleria.common.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Tells its listener when the whole app goes to the background. */
public class OPLifeCycle implements LifecycleObserver {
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

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        listener.onStopBackground(true);
    }
}
