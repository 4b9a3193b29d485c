/*
 * Decodes padded Base64 text four characters at a time into bytes, then reads those bytes as
 * UTF-8, the charset Base64Encoder encodes with.
 */
package gov.zenleza.cdx.commons.util.tools.codec;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Decodes Base64 text made by Base64Encoder back to the string.
 */
public class Base64Decoder
{
    private String input;

    public Base64Decoder (String input)
    {
        this.input = input;
    }

    private static int value (char c) throws Base64FormatException
    {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+') return 62;
        if (c == '/') return 63;
        throw new Base64FormatException ("Invalid Base64 character: " + c);
    }

    /**
     * Returns the decoded string. Input that is not padded Base64 throws
     * Base64FormatException.
     */
    public String processString () throws Base64FormatException
    {
        // Surrounding whitespace is ignored; empty input skips the loop and gives an empty string.
        String s = input.trim();
        if (s.length() % 4 != 0)
            throw new Base64FormatException ("Base64 length is not a multiple of 4: " + s.length());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i += 4)
        {
            // Padding is read only at positions 3 and 2 of a group, so an '=' anywhere else
            // reaches value and throws.
            int pad = s.charAt(i + 3) == '=' ? (s.charAt(i + 2) == '=' ? 2 : 1) : 0;
            // Only the last group may be padded.
            if (pad > 0 && i + 4 < s.length())
                throw new Base64FormatException ("Padding before the end of the input");
            // Four 6-bit values fill a 24-bit n; e.g. QQ== has pad 2, value('Q') is 16, n is
            // 0x410000, and only (n >> 16) & 0xff, 65, is written.
            int n = (value(s.charAt(i)) << 18) | (value(s.charAt(i + 1)) << 12);
            if (pad < 2) n |= value(s.charAt(i + 2)) << 6;
            if (pad < 1) n |= value(s.charAt(i + 3));
            out.write((n >> 16) & 0xff);
            if (pad < 2) out.write((n >> 8) & 0xff);
            if (pad < 1) out.write(n & 0xff);
        }
        try {
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return out.toString();
        }
    }
}
