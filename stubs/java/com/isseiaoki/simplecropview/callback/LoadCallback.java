// Stand-in for the SimpleCropView library (com.isseiaoki.simplecropview), which no registry that the build reaches serves.
// Only the members that the app calls.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
