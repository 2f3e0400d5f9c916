package app.encoding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64UtilTest {

    @Test
    public void encodesWithPadding() throws Exception {
        assertEquals("aGVsbG8gd29ybGQhIQ==", new String(Base64Util.encode("hello world!!".getBytes("US-ASCII")), "US-ASCII"));
        assertEquals("AP8=", new String(Base64Util.encode(new byte[] {0, -1}), "US-ASCII"));
    }
}
