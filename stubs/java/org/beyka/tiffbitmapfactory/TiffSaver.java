package org.beyka.tiffbitmapfactory;

public class TiffSaver {
}
