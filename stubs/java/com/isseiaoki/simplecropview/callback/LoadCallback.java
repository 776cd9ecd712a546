// Stand-in for the SimpleCropView library (com.isseiaoki.simplecropview), which no registry that the build reaches serves.
// Only the members that the app calls; the app part is not in the build yet.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
}
