package gov.zenleza.cdx.commons.log;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXServerException;

import junit.framework.TestCase;

/**
 * TEST Class for Log4j library.
 * 
 */
public class LogTest extends TestCase {
    /**
     * Constructor for LogTest
     */
    public LogTest() {
        super("LogTest");
    }

    /**
     * Constructor for LogTest
     */
    public LogTest(String name) {
        super(name);
    }

    /**
     * This method logs test message at a level DEBUG.
     */
    public void testLogXMLDebug() {
        LogInterface log =
                LogFactory.getLog(LogTest.class.getName());
        log.debug("debug message");
    }

    /**
     * This method logs a test message at the ERROR level.
     */
    public void testLogXMLFatal() {
        // This test logs at ERROR, so it never triggers the fatal alert path.
        LogInterface log =
                LogFactory.getLog(LogTest.class.getName());
        log.error("fatal debug to XML file");
    }

    /**
     * This method logs fatal test messages, with and without an exception,
     * which may also be sent as SMTP alerts.
     */
    public void testSMTPAlerts() {
        // Each fatal call can send a mail alert when the Alarm setting is true, so one run may
        // send four alerts. There are no assertions: the test passes unless an exception escapes.
        LogInterface log =
                LogFactory.getLog(LogTest.class.getName());
        log.fatal("SMTP Alerts test (fatal).");
        log.fatal("SMTP Alerts test (fatal).");

        try {
            // Thrown and caught right away so the logged entry carries a real stack trace and
            // wrapped cause.
            throw new CDXServerException(CDXErrorCode.DATABASE_FAILURE, new Exception(
                    "SMTP Alerts test."));
        } catch (Exception ex) {
            log.fatal("SMTP Alerts test (fatal).", ex);
            log.fatal("SMTP Alerts test (fatal).", ex);
        }
    }

}
