/*
 * Starts an in-process SMTP server before each test and stops it after, then checks direct mail
 * sending and the mails raised by fatal log calls. Alerts are throttled per message: a repeat
 * inside the window sends nothing, a different message mails at once, and the same message mails
 * again once the window has passed.
 */
package gov.zenleza.cdx.commons.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.commons.exception.CDXValidationException;
import gov.zenleza.cdx.commons.log.Log;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** A real SMTP server on the port the "Mail" settings reach (25 on localhost). */
public class MailAndAlertTest {

    private GreenMail smtp;

    @Before
    public void startSmtp() {
        // A new server for each test, so received-message counts in each test start at zero.
        smtp = new GreenMail(new ServerSetup(25, null, ServerSetup.PROTOCOL_SMTP));
        smtp.start();
    }

    @After
    public void stopSmtp() {
        smtp.stop();
    }

    @Test
    public void sendMailDeliversAndRefusesEmptyRecipient() throws Exception {
        CDXMailManager.sendMail("someone@localhost", "Hello", "Body text");
        MimeMessage[] got = smtp.getReceivedMessages();
        assertEquals(1, got.length);
        assertEquals("Hello", got[0].getSubject());
        // The sender address comes from configuration, not from the call.
        assertEquals("cdx@localhost", got[0].getFrom()[0].toString());
        assertTrue(GreenMailUtil.getBody(got[0]).contains("Body text"));
        try {
            // A blank recipient must be refused as a validation error.
            CDXMailManager.sendMail(" ", "s", "m");
            fail();
        } catch (CDXValidationException expected) {
        }
    }

    @Test
    public void fatalLogMailsAlertThrottledPerKey() throws Exception {
        LogInterface log = LogFactory.getLog("AlertTest");
        assertEquals(Log.class, log.getClass());
        log.fatal("disk full");
        // The same message again inside the window: still only one mail.
        log.fatal("disk full");
        assertEquals(1, smtp.getReceivedMessages().length);
        // A different message with an exception is not held back by the first one's throttle.
        log.fatal("other key", new Exception("x"));
        assertEquals(2, smtp.getReceivedMessages().length);
        // Waiting just over a second is expected to outlast the throttle window, so the third
        // "disk full" alert goes through.
        Thread.sleep(1100);
        log.fatal("disk full");
        MimeMessage[] got = smtp.getReceivedMessages();
        assertEquals(3, got.length);
        // Alerts go to the configured admin address.
        assertEquals("cdx-admin@localhost", got[2].getAllRecipients()[0].toString());
        assertTrue(got[2].getSubject().endsWith("had FATAL Exception."));
        assertTrue(GreenMailUtil.getBody(got[2]).contains("Message: disk full"));
    }
}
