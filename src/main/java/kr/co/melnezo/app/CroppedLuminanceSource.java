/*
 * Presents a rectangular window of a row-major luminance byte buffer to ZXing as a LuminanceSource
 * without copying the buffer. The constructor checks that the window fits and can mirror each
 * window row in place. getRow, getMatrix and toBitmap then all read the shared array through the
 * offset top * dataWidth + left, stepping dataWidth bytes per row. getMatrix returns the array
 * itself when the window covers the whole buffer and a copy otherwise, and toBitmap renders the
 * window as grayscale pixels.
 */
package kr.co.melnezo.app;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

import kr.co.evbeno.dgbb.comm.data.NativeData;

public final class CroppedLuminanceSource extends LuminanceSource {
  private final byte[] data;
  private final int dataWidth;
  private final int dataHeight;
  private final int left;
  private final int top;

  public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
    super(width, height);
    // The window must fit inside the buffer: left + width must not exceed dataWidth and top +
    // height must not exceed dataHeight, otherwise the constructor throws.
    if(left + width <= dataWidth) {
      if(top + height <= dataHeight) {
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        // Mirroring writes into the caller's array, which is kept by reference, so anyone else
        // holding that buffer sees the flipped rows.
        if(reverseHorizontal) {
          this.reverseRowPixels(width, height);
        }

        return;
      }
    }

    throw new IllegalArgumentException(SasStringDecoder.xorTransform(""));
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    if(y < 0 || y >= this.getHeight()) {
      StringBuilder message = new StringBuilder();
      String prefix = NativeData.decodeXorString("");
      message = message.insert(0, prefix);
      message.append(y);
      throw new IllegalArgumentException(message.toString());
    }

    int width = this.getWidth();
    // A caller's row array is reused when it is long enough; if it is longer than width, only its
    // first width bytes are overwritten.
    if(row == null || row.length < width) {
      row = new byte[width];
    }

    // The row start skips top + y full buffer rows plus left, for example top 10, left 5, y 2 and
    // dataWidth 640 give 12 * 640 + 5 = 7685.
    System.arraycopy(this.data, (this.top + y) * this.dataWidth + this.left, row, 0, width);
    return row;
  }

  @Override
  public byte[] getMatrix() {
    int width = this.getWidth();
    int height = this.getHeight();
    // A window as large as the buffer returns the internal array itself, so changes to the result
    // change this source.
    if(width == this.dataWidth) {
      if(height == this.dataHeight) {
        return this.data;
      }
    }

    int area = width * height;
    byte[] matrix = new byte[area];
    int inputOffset = this.top * this.dataWidth + this.left;
    int y = 0;
    // Rows of full buffer width sit next to each other, so one copy of width * height bytes is
    // enough.
    if(width == this.dataWidth) {
      System.arraycopy(this.data, inputOffset, matrix, 0, area);
      return matrix;
    }

    byte[] source = this.data;
    // Narrower windows are copied one row at a time, with the input moving by the buffer stride
    // and the output by the window width.
    while(y < height) {
      System.arraycopy(source, inputOffset, matrix, y * width, width);
      inputOffset += this.dataWidth;
      ++y;
    }

    return matrix;
  }

  @Override
  public boolean isCropSupported() {
    return true;
  }

  public int getDataWidth() {
    return this.dataWidth;
  }

  public int getDataHeight() {
    return this.dataHeight;
  }

  public Bitmap toBitmap() {
    int width = this.getWidth();
    int height = this.getHeight();
    int[] pixels = new int[width * height];
    byte[] source = this.data;
    int inputOffset = this.top * this.dataWidth + this.left;
    for(int y = 0; y < height; ++y) {
      int outputOffset = y * width;
      // Multiplying by 65793 (0x010101) repeats the byte in red, green and blue, and OR with
      // -16777216 (0xFF000000) sets full alpha, so 128 becomes 0xFF808080.
      for(int x = 0; x < width; ++x) {
        // 밝기 값을 불투명 회색 ARGB 픽셀로 변환
        pixels[outputOffset + x] = (source[inputOffset + x] & 255) * 65793 | -16777216;
      }

      inputOffset += this.dataWidth;
    }

    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }

  /**
   * Each row is reversed by swapping from both ends toward the middle; with width 5 it swaps 0
   * with 4 and 1 with 3 and leaves index 2.
   */
  private void reverseRowPixels(int width, int height) {
    byte[] source = this.data;
    int rowStart = this.top * this.dataWidth + this.left;
    int y = 0;
    while(y < height) {
      int middle = rowStart + width / 2;
      int x2 = rowStart + width - 1;
      int x1 = rowStart;
      while(x1 < middle) {
        byte temp = source[x1];
        source[x1] = source[x2];
        source[x2] = temp;
        ++x1;
        --x2;
      }

      ++y;
      rowStart += this.dataWidth;
    }
  }
}
