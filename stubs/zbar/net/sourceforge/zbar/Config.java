/*
 * Stand-in for the ZBar binding's net.sourceforge.zbar.Config (its native library does not load
 * here): only the members the program calls. Decoding is done through ZXing (see ImageScanner).
 */
package net.sourceforge.zbar;

/** Scanner configuration keys, with ZBar's values. */
public class Config {
    /** Scan every n-th pixel row (0 turns row scanning off). */
    public static final int X_DENSITY = 0x100;
    /** Scan every n-th pixel column (0 turns column scanning off). */
    public static final int Y_DENSITY = 0x101;
}
