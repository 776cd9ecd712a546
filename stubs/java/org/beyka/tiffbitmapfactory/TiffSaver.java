// Stand-in for the TiffBitmapFactory library (org.beyka.tiffbitmapfactory), which no registry serves.
// Only the members that the app calls; the app part is not in the build yet.
package org.beyka.tiffbitmapfactory;

public class TiffSaver {
}
