package gov.zenleza.cdx.commons.util;

import gov.zenleza.cdx.commons.util.tools.codec.Base64Decoder;
import gov.zenleza.cdx.commons.util.tools.codec.Base64Encoder;
import gov.zenleza.cdx.commons.util.tools.codec.Base64FormatException;

import java.net.InetAddress;

import org.doomdark.uuid.UUIDGenerator;

/**
 * GUID generation class - GUID generation is based on the inet host address, the system time and
 * the random number generation <p/> <p/> <p/>
 */
public final class GUID
{
  /**
   * Static constant for system GUID type.
   */
  public static final String SYSTEM_GUID_TYPE_KEY = "system_guid_type_key";
  public static final String SYSTEM_GUID_TYPE_BASE64 = "0";
  public static final String SYSTEM_GUID_TYPE_NUMBER = "1";
  public static final String SYSTEM_GUID_TYPE_UUID = "2";
  public static final String SYSTEM_GUID_TYPE_DEFAULT = SYSTEM_GUID_TYPE_UUID; /* Set default to UUID */

  private static InetAddress ia = null;
  private static String sHostAddress = "";
  private static UUIDGenerator uuidGen = null;

  /**
   * GUID generation. Differnt GUID type for different systems
   * 
   * @return return the generated GUID
   */
  public static synchronized String getGUID()
  {
    // The system property picks the format: "1" gives digits, "0" gives Base64, and any other
    // value or no setting gives a UUID.
    String encType = System.getProperty(SYSTEM_GUID_TYPE_KEY,SYSTEM_GUID_TYPE_DEFAULT); 

    if (encType.equalsIgnoreCase(SYSTEM_GUID_TYPE_NUMBER))
    {
      return getNumberEncoderGUID();
    }
    else if (encType.equalsIgnoreCase(SYSTEM_GUID_TYPE_BASE64))
    {
      return getBASE64EncoderGUID();
    }
    else
    {
      return getUUID();
    }

  }

  /**
   * Generates a random-based UUID using the org.doomdark.uuid library.
   *
   * @return UUID
   */

  public static synchronized String getUUID()
  {
    // Created lazily. The static synchronized method guards it with the class lock.
    if (uuidGen == null)
    {
      uuidGen = UUIDGenerator.getInstance();
    }

    return uuidGen.generateRandomBasedUUID().toString();
  }

  /**
   * Encode the GUID, only contain numerical numbers..
   * 
   * @return
   */
  public static synchronized String getNumberEncoderGUID()
  {
    StringBuffer sGUID = new StringBuffer();
    String s = getStringGUID();
    for (int i = 0; i < s.length(); i++)
    {
      // getNumericValue gives -1 for '/' and '.', and 10 to 35 for letters. So "a/" becomes
      // "10-1", and the result can hold '-' signs with no fixed length.
      sGUID.append(Character.getNumericValue(s.charAt(i)));
    }

    return sGUID.toString();
  }

  /**
   * Generate an GUID, return a String value
   * 
   * @return
   */
  public static synchronized String getStringGUID()
  {
    StringBuffer sGUID = new StringBuffer();
    // The host is looked up once. If getLocalHost fails, sHostAddress stays "" and the lookup is
    // retried on the next call.
    if (ia == null)
    {
      try
      {
        ia = InetAddress.getLocalHost();
        sHostAddress = ia.toString();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    // The format is "<name>/<address>/<millis>/<random>". InetAddress.toString supplies the first
    // two parts.
    sGUID.append(sHostAddress + "/");
    sGUID.append(System.currentTimeMillis() + "/");
    sGUID.append(Math.random());
    return sGUID.toString();
  }

  /**
   * Use BASE64Encoder to encode the GUID
   * 
   * @return
   */
  public static synchronized String getBASE64EncoderGUID()
  {
    String sGUID = "";
    String s = getStringGUID();

    Base64Encoder enc = new Base64Encoder(s);
    sGUID = enc.processString();

    return sGUID;
  }

  /**
   * Use Base64Decoder to decode the GUID
   * 
   * @param inGUID
   * @return
   */
  public static synchronized String getBASE64DecodedGUID(String inGUID)
  {
    String sGUID = "";
    Base64Decoder dec = new Base64Decoder(inGUID);
    try
    {
      sGUID = dec.processString();
    }
    catch (Base64FormatException ex)
    {
      // Malformed input is only printed, and "" is returned.
      ex.printStackTrace();
    }
    return sGUID;
  }
}
