// Stand-in for Android's hidden multipart classes (com.android.internal.http.multipart), which the public API lacks.
// Only the members that the app calls; the app part is not in the build yet.
package com.android.internal.http.multipart;

public class FilePart {
}
