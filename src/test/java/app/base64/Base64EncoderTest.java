/*
 * Checks that Base64Encoder.encode writes the base64 of a slice of an array to a stream and
 * returns how many characters it wrote, padding slices whose length is not a multiple of three.
 */
package app.base64;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64EncoderTest {
    @Test
    public void encodesTheGivenRangeWithPadding() throws Exception {
        byte[] data = "xxfoobar".getBytes(StandardCharsets.US_ASCII);
        String[][] vectors = {
            {"0", ""}, {"1", "Zg=="}, {"2", "Zm8="}, {"3", "Zm9v"}, {"5", "Zm9vYmE="}, {"6", "Zm9vYmFy"}};
        for (String[] vector : vectors) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Offset 2 skips the leading xx, so each length takes a prefix of foobar; length 0
            // must write nothing and return 0.
            int written = new Base64Encoder().encode(data, 2, Integer.parseInt(vector[0]), out);
            assertEquals(vector[1], out.toString(StandardCharsets.US_ASCII));
            assertEquals(vector[1].length(), written);
        }
    }
}
