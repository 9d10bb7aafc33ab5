/*
 * Converts between bytes and Base64 text using the standard alphabet with '=' padding. encode
 * packs each three input bytes into four 6-bit indices into ALPHABET and inserts a space after
 * each sixty characters of full groups. decode collects output from decodeTo into an in-memory
 * stream, and decodeTo maps each character back with decodeSymbol. Because decodeTo skips spaces
 * and control characters between groups, text produced by encode decodes back to the same bytes.
 */
package com.lanrevan.sdk.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

    /**
     * Index i holds the character for the 6-bit value i, and decodeSymbol is its inverse.
     */
    private final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    public static String encode(byte[] in) {
        int iLen = in.length;
        // This is only an initial capacity; the buffer grows as needed, since the real length is
        // about four thirds of the input plus spaces.
        int oDataLen = iLen * 3 / 2;
        StringBuffer out = new StringBuffer(oDataLen);
        int ip = 0;
        // This is the last index at which a full three-byte group can still start. For an empty
        // array it is -3, so the loop never runs, neither tail branch matches and the result is
        // empty.
        int iEnd = iLen - 3;
        int count = 0;
        while (ip <= iEnd) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int i2 = in[ip++] & 0xff;
            // The 24 bits of i0, i1 and i2 are split into four 6-bit values, high bits first.
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append(ALPHABET[o3]);
            // a space after every 15 groups of four characters
            if (count++ >= 14) {
                out.append(" ");
                count = 0;
            }
        }
        // Two leftover bytes give 18 bits: three characters, the last padded with two zero bits,
        // plus one '='. For 0x4D 0x61: o0 = 19 'T', o1 = (1<<4)|6 = 22 'W', o2 = 1<<2 = 4 'E',
        // giving "TWE=".
        if (ip == iLen - 2) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2);

            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append("=");
        } else if (ip == iLen - 1) {
            int i0 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4);

            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append("==");
        }
        return out.toString();
    }

    /**
     * Returns the 6-bit value of one Base64 character. '=' counts as zero, so padding adds no
     * bits, and any character outside the alphabet throws RuntimeException.
     */
    private static int decodeSymbol(char c) {
        switch (c) {
            case 'Z':
            case 'Y':
            case 'X':
            case 'W':
            case 'V':
            case 'U':
            case 'T':
            case 'S':
            case 'R':
            case 'Q':
            case 'P':
            case 'O':
            case 'N':
            case 'M':
            case 'L':
            case 'K':
            case 'J':
            case 'I':
            case 'H':
            case 'G':
            case 'F':
            case 'E':
            case 'D':
            case 'C':
            case 'B':
            case 'A':
                return (c - 'A');
            case 'z':
            case 'y':
            case 'x':
            case 'w':
            case 'v':
            case 'u':
            case 't':
            case 's':
            case 'r':
            case 'q':
            case 'p':
            case 'o':
            case 'n':
            case 'm':
            case 'l':
            case 'k':
            case 'j':
            case 'i':
            case 'h':
            case 'g':
            case 'f':
            case 'e':
            case 'd':
            case 'c':
            case 'b':
            case 'a':
                return (c - 'a') + 26;
            case '9':
            case '8':
            case '7':
            case '6':
            case '5':
            case '4':
            case '3':
            case '2':
            case '1':
            case '0':
                return (c - '0') + 26 + 26;
            case '+':
                return 0x3e;
            case '/':
                return 0x3f;
            case '=':
                return 0;
        }
        throw new RuntimeException("unexpected code: " + c);
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeTo(s, bos);
        } catch (IOException e) {
            // An IOException from decodeTo is rethrown unchecked, so callers of decode handle no
            // checked exceptions.
            throw new RuntimeException();
        }
        // The bytes are copied out before close, and a failing close is only printed, so the
        // decoded result is still returned.
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    /**
     * Writes decoded bytes to out one group of four characters at a time, until the string ends or
     * a padding character is met. Each group must be complete, because a tail shorter than four
     * characters makes charAt throw StringIndexOutOfBoundsException.
     */
    private static void decodeTo(String s, OutputStream out) throws IOException {
        int b;

        int sLen = s.length();
        int sPos = 0, d;
        while (true) {
            // skip whitespace and control characters between groups
            while (true) {
                if (sPos >= sLen)
                    break;
                char c = s.charAt(sPos);
                if (c > ' ') {
                    break;
                }
                sPos++;
            }
            if (sPos == sLen)
                return;

            // Packs four 6-bit values into 24 bits. For "TWE=", d = 19<<18 + 22<<12 + 4<<6 + 0 =
            // 0x4D6100, which yields bytes 0x4D and 0x61 before the fourth '=' stops decoding.
            d = (decodeSymbol(s.charAt(sPos)) << 18)
                    + (decodeSymbol(s.charAt(sPos + 1)) << 12)
                    + (decodeSymbol(s.charAt(sPos + 2)) << 6)
                    + (decodeSymbol(s.charAt(sPos + 3)));

            b = (d >> 16) & 0xff;

            out.write(b);

            // A '=' in the third place means the group held one byte, and anything after it in the
            // string is ignored.
            if (s.charAt(sPos + 2) == '=')
                return;

            b = (d >> 8) & 0xff;
            out.write(b);

            if (s.charAt(sPos + 3) == '=')
                return;
            b = d & 0xff;
            out.write(b);
            sPos += 4;
        }
    }
}
