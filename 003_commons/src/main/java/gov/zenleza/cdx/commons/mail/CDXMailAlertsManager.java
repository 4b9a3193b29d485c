/*
 * Sends alert mails to the addresses in the "Alarms" property category and throttles fatal server
 * alerts. A key is built from the source and the throwable's message, and a given key is mailed at
 * most once per configured timeout. sendFatalServerAlert asks the synchronized shouldBeSend
 * whether the key's quiet period has passed, and only then delivers through sendAlert and
 * CDXMailManager. The table of last send times and the cached subject are static and shared by
 * every caller in the JVM.
 */
package gov.zenleza.cdx.commons.mail;

import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.property.CDXPropertyManager;
import gov.zenleza.cdx.commons.util.CDXSystemManager;

import java.util.Hashtable;

public class CDXMailAlertsManager {

    private CDXMailAlertsManager() {
    }

    public static void sendAlert(String message) throws CDXException {
        sendAlert(null, message);
    }

    /**
     * Sender and recipient are looked up on each call. A null subject falls back to the
     * fatal-alert subject built from the server IP.
     */
    public static void sendAlert(String subject, String message)
            throws CDXException {
        String alertsFrom = CDXPropertyManager.getProperty("Alarms",
                "MailFrom");
        String sendTo = CDXPropertyManager.getProperty("Alarms", "MailTo");
        CDXMailManager.sendMail(alertsFrom, sendTo, (subject == null) ? getSubject()
                : subject, message);
    }

    protected static LogInterface log = LogFactory.getLog(CDXMailAlertsManager.class.getName());

    /**
     * Never throws: failures in the key check, property lookup or delivery are caught and printed,
     * so error paths are not disturbed by mail problems.
     */
    public static void sendFatalServerAlert(Object source, Throwable throwable,
            String message) {
        try {
            if (shouldBeSend(getAlertKey(source, throwable))) {
                sendAlert(getSubject(), message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*******************************************************************************************************************
     *
     *
     * Send Fatal Msgs Manager
     *
     *
     ******************************************************************************************************************/
    private static String subject = null;

    private static Hashtable sentFatalAlerts = new Hashtable();

    /**
     * Suppresses a repeated alert with the same key until the configured
     * "Alarms/Timeout" (milliseconds) has passed since it was last sent.
     */
    private static synchronized boolean shouldBeSend(String alertKey) {
        boolean shouldSend = true;
        // The check and update run under the class lock, so two threads with the same key cannot
        // both pass. The first time a key is seen, the current time is recorded and the alert is
        // sent.
        Object alertTime = sentFatalAlerts.get(alertKey);
        if (alertTime == null) {
            sentFatalAlerts.put(alertKey, new Long(System.currentTimeMillis()));
        } else {
            long startTime = ((Long) alertTime).longValue();
            long delta = System.currentTimeMillis()
                    - startTime;
            String timeoutString = CDXPropertyManager.getProperty("Alarms",
                    "Timeout");
            long fatalAlertsTimeOut = Long.parseLong(timeoutString);
            // The stored time is refreshed only when a mail goes out, so the window counts from
            // the last sent alert. With Timeout 10000, a repeat after 1000 ms is suppressed, and
            // one after 16000 ms is sent and restarts the window. A missing or non-numeric Timeout
            // makes parseLong throw, and the caller's catch absorbs that.
            if (delta < fatalAlertsTimeOut)
                shouldSend = false;
            else
                sentFatalAlerts.put(alertKey,
                        new Long(System.currentTimeMillis()));
        }
        return shouldSend;
    }

    private static String getSubject() {
        // The subject is cached once the IP is resolved. If the lookup fails, the cache stays null
        // so the next call retries, and this call reports the IP as "unknown".
        if (subject == null) {
            try {
                subject = ("CDXServerAlerts (IP:" + CDXSystemManager.getCurrentServerPrivateIP() + ") had FATAL Exception.");
            } catch (CDXException ex) {
                subject = null;
                return "CDXServerAlerts (IP:unknown) had FATAL Exception.";
            }
        }
        return subject;
    }

    private static String getAlertKey(Object source, Throwable throwable) {
        StringBuffer value = new StringBuffer();
        // StringBuffer writes "null" for a null source, so (null, null) gives "null_null" and
        // ("hi", new Exception("Hello")) gives "hi_Hello". The throwable's type is not part of the
        // key.
        value.append(source);
        value.append("_");
        if (throwable == null)
            value.append("null");
        else
            value.append(throwable.getMessage());
        return value.toString();
    }
}
