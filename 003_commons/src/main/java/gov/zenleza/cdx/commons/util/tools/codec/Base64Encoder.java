package gov.zenleza.cdx.commons.util.tools.codec;

import java.io.UnsupportedEncodingException;

/**
 * Encodes a string to Base64. The characters are taken as UTF-8 bytes.
 */
public class Base64Encoder
{
    private static final char[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private String input;

    public Base64Encoder (String input)
    {
        this.input = input;
    }

    /**
     * Returns the Base64 text of the input, padded with '=' to a multiple of four.
     */
    public String processString ()
    {
        byte[] in;
        try {
            in = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            in = input.getBytes();
        }
        StringBuffer out = new StringBuffer(((in.length + 2) / 3) * 4);
        for (int i = 0; i < in.length; i += 3)
        {
            int n = (in[i] & 0xff) << 16;
            if (i + 1 < in.length) n |= (in[i + 1] & 0xff) << 8;
            if (i + 2 < in.length) n |= in[i + 2] & 0xff;
            out.append(ALPHABET[(n >> 18) & 0x3f]);
            out.append(ALPHABET[(n >> 12) & 0x3f]);
            out.append(i + 1 < in.length ? ALPHABET[(n >> 6) & 0x3f] : '=');
            out.append(i + 2 < in.length ? ALPHABET[n & 0x3f] : '=');
        }
        return out.toString();
    }
}
