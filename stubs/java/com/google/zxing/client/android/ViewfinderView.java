// Stand-in for the ZXing Barcode Scanner app's classes (com.google.zxing.client.android), which no library on a registry holds.
// Only the members that the app calls; the app part is not in the build yet.
package com.google.zxing.client.android;

public class ViewfinderView {
}
