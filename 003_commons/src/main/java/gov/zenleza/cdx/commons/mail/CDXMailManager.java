/*
 * Builds and sends a plain-text e-mail through JavaMail, using SMTP settings read once from the
 * "Mail" property category. sendMail checks the recipient and creates a session from the cached
 * properties. It then sets the sender, recipients, subject, date and a single-part multipart body
 * before handing the message to Transport.send. The three-argument overload leaves the sender to
 * the session's mail.from setting.
 */
package gov.zenleza.cdx.commons.mail;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXServerException;
import gov.zenleza.cdx.commons.exception.CDXValidationException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.property.CDXPropertyManager;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class CDXMailManager {

    private CDXMailManager() {
    }

    public static void sendMail(String to, String subject, String message)
            throws CDXException {
        sendMail(null, to, subject, message);
    }

    protected static LogInterface log = LogFactory.getLog(CDXMailManager.class.getName());

    public static void sendMail(String from, String to, String subject,
            String message) throws CDXException {
        Session session = null;
        Message msg = null;
        MimeBodyPart mbp = null;
        Multipart mp = null;

        try {
            // A null, empty or all-blank recipient is rejected before any session is created.
            if (to == null || to.trim().equalsIgnoreCase("")) {
                throw new CDXValidationException(CDXErrorCode.RUNTIME_ERROR,
                        new Exception("e-mail address doesn't provided."));
            }
            session = Session.getInstance(getInitProperties());
            msg = new MimeMessage(session);

            // An unparseable from address is logged and replaced by setFrom(), which takes the
            // sender from the session's mail.from property, so a bad sender does not stop
            // delivery.
            if (from != null) {
                try {
                    InternetAddress inAd = new InternetAddress(from);
                    msg.setFrom(inAd);
                } catch (Exception ex) {
                    log.error("From address is wrong (" + from + ")", ex);
                    msg.setFrom();
                }
            } else {
                msg.setFrom();
            }
            // The recipient string may hold several comma-separated addresses, parsed in
            // non-strict mode.
            msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(
                    to, false));
            msg.setSubject(getSubject(subject));
            msg.setSentDate(new Date());

            mbp = new MimeBodyPart();
            // A null subject or body is replaced by the default text, so every mail carries both.
            mbp.setText(getMessage(message));
            mp = new MimeMultipart();
            mp.addBodyPart(mbp);
            msg.setContent(mp);

            session.getTransport();
            Transport.send(msg);
        } catch (CDXException cdxEx) {
            throw cdxEx;
        } catch (Exception ex) {
            log.error("", ex);
            throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR, ex);
        }
    }
    private static String defaultSubject = "Message from CDXServer.";

    private static String defaultFrom = "CDXServer";

    private static String defaultMessage = defaultSubject;

    private static String getMessage(String message) {
        return (message == null) ? defaultMessage : message;
    }

    private static String getSubject(String subject) {
        return (subject == null) ? defaultSubject : subject;
    }
    public static final String KEY_FROM = "mail.from";

    public static final String KEY_SERVER = "mail.smtp.host";

    public static final String KEY_PROTOCOL = "mail.transport.protocol";

    private static Properties mailProp = null;

    /**
     * The properties are loaded on first use and reused afterwards, so later changes to the Mail
     * settings do not reach this cache.
     */
    public static Properties getInitProperties() {
        if (mailProp == null)
            mailProp = loadProperties();
        return mailProp;
    }

    private static Properties loadProperties() {
        Properties prop = new Properties();
        // Properties rejects null values, so a missing Mail setting throws NullPointerException
        // here. The cache then stays null, sendMail reports a CDXServerException, and the next
        // call tries the load again.
        prop.setProperty(KEY_FROM, CDXPropertyManager.getProperty("Mail",
                KEY_FROM));
        prop.setProperty(KEY_SERVER, CDXPropertyManager.getProperty("Mail",
                KEY_SERVER));
        prop.setProperty(KEY_PROTOCOL, CDXPropertyManager.getProperty("Mail",
                KEY_PROTOCOL));
        return prop;
    }
}
