/*
 * Stand-in for the ZBar binding's net.sourceforge.zbar.Image (its native library does not load
 * here): only the members the program calls. Decoding is done through ZXing (see ImageScanner).
 */
package net.sourceforge.zbar;

/** A camera frame in the "Y800" format: one 8-bit grey (luminance) byte per pixel. */
public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
