package app.encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Base64;

/** Base 64 (RFC 4648, with padding) through java.util.Base64.
 */
public final class Base64StreamEncoder implements StreamEncoder {
  public int encodeTo(byte[] data, int dataLen, OutputStream out)
                      throws IOException {
    byte[] encoded = Base64.getEncoder().encode(Arrays.copyOf(data, dataLen));
    out.write(encoded);
    return encoded.length;
  }
}
