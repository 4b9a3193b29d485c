package gov.zenleza.cdx.commons.util.tools.codec;

/**
 * Exception raised when a string cannot be decoded as Base64.
 */
public class Base64FormatException extends Exception
{
    /**
     * Checked exception, so callers must catch or declare it.
     */
    public Base64FormatException (String sMsg)
    {
        super (sMsg);
    }
}
