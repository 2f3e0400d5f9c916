/*
 * Stand-in for the ZBar binding's net.sourceforge.zbar.Symbol (its native library does not load
 * here): only the members the program calls. Decoding is done through ZXing (see ImageScanner).
 */
package net.sourceforge.zbar;

/** One decoded barcode. */
public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /** The decoded text. */
    public String getData() {
        return data;
    }
}
