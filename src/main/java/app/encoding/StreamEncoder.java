package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoders write into a caller-supplied stream; only the first dataLen bytes of data are encoded.
 */
public interface StreamEncoder {
  /** Encodes dataLen bytes of data, writing to the output stream out.
    * @param data source of data stream to be encoded
    * @param dataLen number of bytes to be encoded
    * @param out where encoded data is stored
    */
  public int encodeTo(byte[] data, int dataLen, OutputStream out)
                      throws IOException;
}
