package gov.zenleza.cdx.commons.util;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXServerException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class for doing XML-byte converasions
 */
public class XMLBytesConverter
{

  /**
   * Convert byte[] to W3cDocument
   * 
   * @param byteArray
   * @return
   * @throws CDXException
   */
  public static Document ToW3CDocument(byte[] byteArray) throws CDXException
  {
    try
    {

      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Do not resolve external entities or DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // This feature name is specific to Xerces-based parsers. If a factory does not recognize it,
      // setFeature throws ParserConfigurationException, which the catch below turns into
      // CDXServerException.
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

      DocumentBuilder builder = factory.newDocumentBuilder();
      return builder.parse(new ByteArrayInputStream(byteArray));
    }
    catch (Exception e)
    {
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
    }
  }

  /**
   *
   * Convert byte[] to DOMDoucment
   *
   * @param byteArray
   * @return
   * @throws CDXException
   */
  public static Element ToDOM(byte[] byteArray) throws CDXException
  {
    Document doc = ToW3CDocument(byteArray);
    return doc.getDocumentElement();
  }

  /**
   * Convert Node to byte[]
   * 
   * @param data
   * @return
   * @throws CDXException
   */
  public static byte[] ToByteArray(Node data) throws CDXException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try
    {
      // Serialize DOM
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(data),
          new StreamResult(out));
    }
    catch (TransformerException ex)
    {
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, ex);

    }

    // An empty serialization yields null instead of an empty array; otherwise toByteArray is
    // called a second time and that copy is returned.
    return out.toByteArray().length == 0 ? null : out.toByteArray();
  }
}
