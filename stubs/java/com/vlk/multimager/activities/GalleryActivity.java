// Stand-in for the Multimager image-picker library (com.vlk.multimager), which no registry serves.
// Only the members that the app calls; the app part is not in the build yet.
package com.vlk.multimager.activities;

public class GalleryActivity {
}
