/*
 * Parses XML into a DOM using a parser factory with external general entities, external parameter
 * entities and external DTD loading switched off wherever the parser supports those features.
 * ToQueryResult wraps the parsed root element as the single any-element of a new QueryResult.
 * validateWellformness only checks that a string parses, and returns the same string unchanged.
 * Any parse or parser-setup failure becomes a CDXServerException with an internal server error
 * code.
 */
package gov.solnovex.node.util;

import gov.zenleza.cdx.axis.v10.vo.QueryResult;
import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXServerException;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.message.MessageElement;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class ResultConverter {
  /**
   * Any exception from parsing, including one caused by empty or malformed bytes, is caught below
   * and rethrown as a CDXServerException, so callers see one exception type.
   */
  public static QueryResult ToQueryResult(byte[] byteArray) throws CDXException {
  
    QueryResult doc = new QueryResult();
  
    Element element = null;
    try {
      element = newSafeFactory().newDocumentBuilder()
              .parse(new ByteArrayInputStream(byteArray)).getDocumentElement();
    } catch (Exception e) {
      // blow up, report error
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
    }
    MessageElement messageEl = new MessageElement(element);
    // set_any takes an array, so the root element is wrapped in a one-slot MessageElement array.
    MessageElement[] messageElArray = new MessageElement[1];
    messageElArray[0] = messageEl;
    doc.set_any(messageElArray);
  
    return doc;
  }

public static String validateWellformness(String xmlDocument) throws CDXException {
    try {
      // The parsed document is thrown away; only whether parsing throws matters here.
      newSafeFactory().newDocumentBuilder().parse(new InputSource(new StringReader(xmlDocument)));
      return xmlDocument;
    } catch (Exception e) {
      // blow up, report error
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
    }
  }

  // Parser factory that does not fetch external entities or DTDs
  private static DocumentBuilderFactory newSafeFactory() {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    trySetFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
    trySetFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
    trySetFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return factory;
  }

  /**
   * An unsupported feature is ignored so the factory is still returned, and the parser then keeps
   * its own default for that feature.
   */
  private static void trySetFeature(DocumentBuilderFactory factory, String feature, boolean value) {
    try {
      factory.setFeature(feature, value);
    } catch (ParserConfigurationException e) {
      // feature not supported by this parser
    }
  }
}
