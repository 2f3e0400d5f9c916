/*
 * Stand-in for the ZBar binding's net.sourceforge.zbar.ImageScanner (its native library does not
 * load here): only the members the program calls. The decoding of the Y800 frame is handed on to
 * ZXing (com.google.zxing core): PlanarYUVLuminanceSource, HybridBinarizer, MultiFormatReader.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Scans Y800 images for barcodes. */
public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private int xDensity = 1;
    private int yDensity = 1;
    private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

    public ImageScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /**
     * Only X_DENSITY and Y_DENSITY are kept, and only as on or off: ZXing picks its own sampling.
     * A density of 0 turns scanning along that axis off, as in ZBar.
     */
    public int setConfig(int symbology, int config, int value) {
        if (config == Config.X_DENSITY) {
            xDensity = value;
        } else if (config == Config.Y_DENSITY) {
            yDensity = value;
        }
        return 0;
    }

    /**
     * Decodes the image: along its rows, then (for a barcode standing upright in the frame) along
     * its columns. Returns the number of symbols found, 0 for none.
     */
    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<Symbol>();
        if (image.data != null && image.data.length >= image.width * image.height) {
            Result result = null;
            if (xDensity > 0) {
                result = decode(new PlanarYUVLuminanceSource(image.data, image.width, image.height, 0, 0,
                        image.width, image.height, false));
            }
            if (result == null && yDensity > 0) {
                result = decode(new PlanarYUVLuminanceSource(transpose(image), image.height, image.width, 0, 0,
                        image.height, image.width, false));
            }
            if (result != null) {
                found.add(new Symbol(result.getText()));
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The grey plane with rows and columns swapped. */
    private static byte[] transpose(Image image) {
        byte[] out = new byte[image.width * image.height];
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                out[x * image.height + y] = image.data[y * image.width + x];
            }
        }
        return out;
    }
}
