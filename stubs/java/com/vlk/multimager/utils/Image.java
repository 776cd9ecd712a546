// Stand-in for the Multimager image-picker library (com.vlk.multimager), which no registry serves.
// Only the members that the app calls: one picked image (its media id, its Uri and its orientation flag).
package com.vlk.multimager.utils;

import android.net.Uri;

public class Image {
    public long IIIIIIIiii;
    public Uri IIIiiiiIIi;
    public boolean IIIIiiIIii;

    public Image(long id, Uri uri, String path, boolean orientation) {
        this.IIIIIIIiii = id;
        this.IIIiiiiIIi = uri;
        this.IIIIiiIIii = orientation;
    }
}
