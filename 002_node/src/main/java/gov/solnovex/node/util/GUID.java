package gov.solnovex.node.util;

import gov.zenleza.cdx.commons.util.tools.codec.Base64Decoder;
import gov.zenleza.cdx.commons.util.tools.codec.Base64Encoder;
import gov.zenleza.cdx.commons.util.tools.codec.Base64FormatException;

import java.net.InetAddress;

/** 
 * Generate a guid for use by the system in the form of a string.
 */
public final class GUID {
  
public static final String SYSTEM_GUID_TYPE_KEY ="system_guid_type_key";
public static final String SYSTEM_GUID_TYPE_BASE64 ="0";
public static final String SYSTEM_GUID_TYPE_NUMBER = "1";

    /**
     * The host text is cached after the first successful lookup. If the lookup throws, ia stays
     * null, the host part stays empty and the lookup is retried on the next call.
     */
    private static InetAddress ia = null;
    private static String sHostAddress = "";

	/**
	 * Creates a guid using the Base64Encoder or via the numeric encoder
	 * @return The encoded guid string
	 */
    public static synchronized String getGUID(){
    	/* The type key is set to the Base64 type right before it is read,
    	 * so the Base64 encoder is the one used.
    	 */
    	System.setProperty(SYSTEM_GUID_TYPE_KEY,SYSTEM_GUID_TYPE_BASE64); 
    	String encType = System.getProperty(SYSTEM_GUID_TYPE_KEY);
    	if (encType != null){
	    	if (encType.trim().equalsIgnoreCase(SYSTEM_GUID_TYPE_NUMBER))
	    		return getNumberEncoderGUID();
    	}
    	return getBASE64EncoderGUID();
    }

    /** 
     * Get the Numeric-encoded guid string.
     */
    public static synchronized String getNumberEncoderGUID() {
        StringBuffer sGUID = new StringBuffer();
        String s = getStringGUID();
        for (int i = 0; i < s.length(); i++) {
            // getNumericValue gives 0-9 for digits, 10-35 for letters and -1 for characters such
            // as '|', '.' or '/'. The result is digits and minus signs and cannot be mapped back
            // to the source string.
            sGUID.append(Character.getNumericValue(s.charAt(i)));
        }
        return sGUID.toString();
    }
    /**
     * Create the guid string.
     */
    public static synchronized String getStringGUID() {
        // Every method locks the class, so only one thread at a time reads or sets the cached host
        // fields.
        StringBuffer sGUID = new StringBuffer();
        // System hostaddress
        if (ia == null) {
            try {
                ia = InetAddress.getLocalHost();
                sHostAddress = ia.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Layout is host text, '|', clock millis, '|', then a Math.random() double in [0,1).
        // Uniqueness rests only on the clock plus the random part.
        sGUID.append(sHostAddress + "|");

        // System clock
        sGUID.append(System.currentTimeMillis() + "|");

        // Random number
        sGUID.append(Math.random());

        return sGUID.toString();
    }
    /**
     * Get the BASE64-encoded guid string.
     */
    public static synchronized String getBASE64EncoderGUID() {
        String sGUID = "";
        String s = getStringGUID();
        Base64Encoder enc = new Base64Encoder(s);
        sGUID = enc.processString();
        return sGUID;
    }
    /** 
     * Get the BASE64-decoded guid string.
     */
    public static synchronized String getBASE64DecodedGUID(String inGUID) {
        String sGUID = "";
        Base64Decoder dec = new Base64Decoder(inGUID);
        try {
            sGUID = dec.processString();
        } catch (Base64FormatException ex) {
            ex.printStackTrace();
        }
        // On a decode error the trace is printed and an empty string is returned, so callers see
        // bad input as an empty result.
        return sGUID;
    }
}
