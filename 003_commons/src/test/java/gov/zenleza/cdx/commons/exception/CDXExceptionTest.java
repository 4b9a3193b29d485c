/*
 * Checks how CDX exceptions print. The outer exception's code and description come first, and each
 * nested exception's text follows after a "Nested Exception" marker. An exception restored from
 * stored text prints only that text.
 */
package gov.zenleza.cdx.commons.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class CDXExceptionTest {

    @Test
    public void printsCodeMessageAndNestedChain() {
        CDXException inner = new CDXValidationException(CDXErrorCode.INVALID_TRANSACTION_ID,
                new IllegalArgumentException("bad id"));
        CDXException outer = new CDXServerException(CDXErrorCode.DATABASE_FAILURE, inner);
        StringWriter out = new StringWriter();
        outer.printStackTrace(new PrintWriter(out));
        String text = out.toString();
        assertTrue(text.contains("CDXException: " + CDXErrorCode.DATABASE_FAILURE.getErrorDescription()));
        assertTrue(text.contains("Error Code: " + CDXErrorCode.DATABASE_FAILURE.getErrrorCode()));
        assertTrue(text.contains("Error Code: " + CDXErrorCode.INVALID_TRANSACTION_ID.getErrrorCode()));
        assertTrue(text.contains("IllegalArgumentException: bad id"));
        // The marker must come before the innermost cause's message, so the chain prints from
        // outer to inner.
        assertTrue(text.indexOf("Nested Exception") < text.lastIndexOf("bad id"));
    }

    @Test
    public void restoredExceptionPrintsStoredText() {
        CDXException outer = new CDXException(CDXErrorCode.RUNTIME_ERROR,
                new CDXDBRestoredException("stored trace text"));
        StringBuffer out = new StringBuffer();
        outer.printThrowble(out);
        // printThrowble appends to the given buffer, and it ends with the restored exception's
        // stored text exactly as stored.
        assertTrue(out.toString().endsWith("----- Nested Exception is: \nstored trace text"));
        StringWriter w = new StringWriter();
        new CDXDBRestoredException("only this").printStackTrace(new PrintWriter(w));
        // No class name or stack frames are added to a restored exception's own output.
        assertEquals("only this", w.toString());
    }
}
