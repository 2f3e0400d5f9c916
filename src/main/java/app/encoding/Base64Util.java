/*
 * Base 64 encodes a whole byte array through one shared stream encoder and returns the collected
 * bytes.
 */
package app.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Methods for base 64 encoding.
 */
public final class Base64Util {
  private static final StreamEncoder encoder = new Base64StreamEncoder();

  public static byte[] encode(byte[] data) {
    // Initial capacity is four bytes per started three-byte group; for example, 5 input bytes give
    // 7/3*4 = 8.
    int len = (data.length + 2) / 3 * 4;
    ByteArrayOutputStream os = new ByteArrayOutputStream(len);
    try {
      encoder.encodeTo(data,data.length,os);
    }
    catch (IOException e) {
      throw new RuntimeException("exception encoding base64 string: " + e);
    }
    return os.toByteArray();
  }
}
