/*
 * Checks FaultHandler's mapping between exceptions and Axis faults: a CDXException's code becomes
 * the fault's error code with a Client fault code, any other exception becomes an internal error
 * with a Server fault code and its message as fault string, a RemoteException without that detail
 * is refused, and faults built on several threads at once keep their own message.
 */
package gov.zenleza.cdx.axis.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXValidationException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.axis.AxisFault;
import org.junit.Test;

public class FaultHandlerTest {

    @Test
    public void faultsReadBack() throws Exception {
        // SECURITY_TOKEN_INVALID maps to E_InvalidToken; the fault code reads back in QName's
        // {namespace}local form and the fault string is the CDX code's description.
        AxisFault fault = FaultHandler.cdxExceptionToAxisFault(new CDXException(CDXErrorCode.SECURITY_TOKEN_INVALID));
        assertEquals(FaultErrorCode.INVALID_TOKEN, FaultHandler.getErrorCode(fault));
        assertEquals("{http://schemas.xmlsoap.org/soap/envelope/}Client", FaultHandler.getFaultCode(fault));
        assertEquals(CDXErrorCode.SECURITY_TOKEN_INVALID.getErrorDescription(), FaultHandler.getFaultString(fault));
        assertEquals("cdx.wsdl", FaultHandler.getFaultActor(fault));

        fault = FaultHandler.exceptionToAxisFault(new IllegalStateException("disk full"));
        assertEquals(FaultErrorCode.INTERNAL_ERROR, FaultHandler.getErrorCode(fault));
        assertEquals("{http://schemas.xmlsoap.org/soap/envelope/}Server", FaultHandler.getFaultCode(fault));
        assertEquals("disk full", FaultHandler.getFaultString(fault));

        // unmapped CDX codes fall back to E_InternalError
        assertEquals(FaultErrorCode.INTERNAL_ERROR, FaultHandler.CDXErrorCodeToFaultErrorCode(null));
    }

    @Test
    public void faultWithoutErrorCodeIsRefused() {
        try {
            // A plain RemoteException carries no error code, so asking for one fails with a
            // CDXValidationException coded VALIDATION_ERROR.
            FaultHandler.getErrorCode(new RemoteException("no details of ours"));
            fail("error code read from a foreign fault");
        } catch (CDXException e) {
            assertEquals(CDXErrorCode.VALIDATION_ERROR, e.getCDXErrorCode());
            assertEquals(CDXValidationException.class, e.getClass());
        }
    }

    @Test
    public void concurrentRequestsKeepTheirOwnFaults() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<String>> results = new ArrayList<Future<String>>();
        for (int t = 0; t < 4; t++) {
            final String message = "request " + t;
            // Each of 4 tasks builds 2000 faults with its own message and returns the first fault
            // string that differs or whose code isn't INTERNAL_ERROR, so a mix-up shows in the
            // assertion as the other request's text.
            results.add(pool.submit(new Callable<String>() {
                public String call() throws Exception {
                    for (int i = 0; i < 2000; i++) {
                        AxisFault fault = FaultHandler.exceptionToAxisFault(new Exception(message));
                        if (!message.equals(fault.getFaultString())
                                || FaultHandler.getErrorCode(fault) != FaultErrorCode.INTERNAL_ERROR) {
                            return fault.getFaultString();
                        }
                    }
                    return message;
                }
            }));
        }
        for (int t = 0; t < 4; t++) {
            // get blocks until the task ends and rethrows anything the task threw.
            assertEquals("request " + t, results.get(t).get());
        }
        pool.shutdown();
    }
}
