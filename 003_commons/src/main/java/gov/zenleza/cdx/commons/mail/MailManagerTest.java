/*
 * Manual check of alert throttling that sends three distinct keys ("null_null", "hi_null",
 * "hi_Hello") in three rounds. It has no assertions, so the outcome is judged from the mails
 * received.
 */
package gov.zenleza.cdx.commons.mail;

import junit.framework.TestCase;

public class MailManagerTest extends TestCase {

    public MailManagerTest(String name) {
        super(name);
    }


    public void testOne() {
        try {
            CDXMailAlertsManager.sendFatalServerAlert(null, null, "null_null0");
            CDXMailAlertsManager.sendFatalServerAlert("hi", null, "hi_null0");
            CDXMailAlertsManager.sendFatalServerAlert("hi",
                    new Exception("Hello"), "hi_exp0");
            // After 1 s the repeats fall inside any Timeout above 1000 ms and are suppressed.
            // About 16 s after the first send, they go out again if Timeout is at most about 16000
            // ms.
            Thread.sleep(1000);
            CDXMailAlertsManager.sendFatalServerAlert(null, null, "null_null1");
            CDXMailAlertsManager.sendFatalServerAlert("hi", null, "hi_null1");
            CDXMailAlertsManager.sendFatalServerAlert("hi",
                    new Exception("Hello"), "hi_exp1");
            Thread.sleep(15000);
            CDXMailAlertsManager.sendFatalServerAlert(null, null, "null_null2");
            CDXMailAlertsManager.sendFatalServerAlert("hi", null, "hi_null2");
            CDXMailAlertsManager.sendFatalServerAlert("hi",
                    new Exception("Hello"), "hi_exp2");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
