/*
 * Stand-in for the ZBar binding's net.sourceforge.zbar.SymbolSet (its native library does not
 * load here): only the members the program calls. Decoding is done through ZXing (see
 * ImageScanner).
 */
package net.sourceforge.zbar;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** The symbols that the last scan decoded. */
public class SymbolSet implements Iterable<Symbol> {
    private final List<Symbol> symbols;

    SymbolSet(List<Symbol> symbols) {
        this.symbols = Collections.unmodifiableList(symbols);
    }

    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
