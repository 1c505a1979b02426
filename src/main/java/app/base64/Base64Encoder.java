/*
 * Encodes bytes as standard Base64 text and writes it to an OutputStream, padding the final group
 * with '='. The constructor fills decodeTable as the inverse of alphabet, mapping each character's
 * code to its 6-bit index. encode reads only alphabet and padding.
 */
package app.base64;

import java.io.IOException;
import java.io.OutputStream;

public
class Base64Encoder {


    public final byte[] alphabet
            ={'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
            'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
            'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

    public final byte[] decodeTable = new byte[128];

    public
    byte padding = '=';

    public Base64Encoder() {
        for (int i = 0; i < alphabet.length; ++i) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    public
    int encode ( byte[] data, int off, int length, OutputStream out ) throws IOException {
        // The bytes split into full 3-byte groups plus a tail of 0, 1 or 2 bytes. For example,
        // length 5 gives modulus 2 and dataLength 3, so one group goes through the loop and two
        // bytes go through case 2.
        int modulus = length % 3;
        int dataLength = (length - modulus);
        int a1, a2, a3;
        for (int i = off; i < off + dataLength; i += 3) {
            a1 = data[i] & 0xff;
            a2 = data[i + 1] & 0xff;
            a3 = data[i + 2] & 0xff;
            out.write(alphabet[(a1 >>> 2) & 0x3f]);
            // Each 24-bit group becomes four 6-bit indices. For 'M', 'a', 'n' (77, 97, 110) they
            // are 19, 22, 5 and 46, written as "TWFu".
            out.write(alphabet[((a1 << 4) | (a2 >>> 4)) & 0x3f]);
            out.write(alphabet[((a2 << 2) | (a3 >>> 6)) & 0x3f]);
            out.write(alphabet[a3 & 0x3f]);
        }
        switch (modulus) {
            case 1:
                a1 = data[off + dataLength] & 0xff;
                out.write(alphabet[(a1 >>> 2) & 0x3f]);
                out.write(alphabet[(a1 << 4) & 0x3f]);
                out.write(padding);
                out.write(padding);
                break;
            case 2:
                a1 = data[off + dataLength] & 0xff;
                a2 = data[off + dataLength + 1] & 0xff;
                out.write(alphabet[(a1 >>> 2) & 0x3f]);
                out.write(alphabet[((a1 << 4) | (a2 >>> 4)) & 0x3f]);
                out.write(alphabet[(a2 << 2) & 0x3f]);
                out.write(padding);
                break;
        }
        // Counts the characters written, padding included: length 5 returns 1*4 + 4 = 8, and
        // length 0 returns 0 with nothing written.
        return (dataLength / 3) * 4 + ((modulus == 0) ? 0 : 4);
    }

}
