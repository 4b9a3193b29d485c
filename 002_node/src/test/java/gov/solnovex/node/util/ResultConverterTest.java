/*
 * Checks that ResultConverter turns well-formed XML bytes into query-result elements and returns
 * well-formed strings unchanged, while malformed XML fails with CDXServerException.
 */
package gov.solnovex.node.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXServerException;

import org.apache.axis.message.MessageElement;
import org.junit.Test;

public class ResultConverterTest {

    @Test
    public void wellFormedXmlConvertsAndMalformedIsRefused() throws Exception {
        MessageElement[] any = ResultConverter.ToQueryResult("<rows><row>1</row></rows>".getBytes("UTF-8")).get_any();
        assertEquals(1, any.length);
        assertEquals("rows", any[0].getName());
        // Tags are stripped from the first child's text, leaving 1.
        assertEquals("1", any[0].getChildElements().next().toString().replaceAll("<[^>]*>", ""));
        assertEquals("<a/>", ResultConverter.validateWellformness("<a/>"));
        // A string declaring UTF-16 encoding still passes and comes back unchanged.
        String declared = "<?xml version=\"1.0\" encoding=\"UTF-16\"?><a>caf\u00e9</a>";
        assertEquals(declared, ResultConverter.validateWellformness(declared));
        try {
            // An unclosed root is refused with INTERNAL_SERVER_ERROR.
            ResultConverter.ToQueryResult("<rows>".getBytes("UTF-8"));
            fail();
        } catch (CDXServerException expected) {
            assertEquals(CDXErrorCode.INTERNAL_SERVER_ERROR, expected.getCDXErrorCode());
        }
        try {
            // A mismatched end tag is refused too.
            ResultConverter.validateWellformness("<a><b></a>");
            fail();
        } catch (CDXServerException expected) {
        }
    }
}
