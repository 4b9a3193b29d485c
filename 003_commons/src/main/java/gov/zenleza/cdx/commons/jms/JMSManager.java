package gov.zenleza.cdx.commons.jms;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXServerException;
import gov.zenleza.cdx.commons.jndi.JNDIManager;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import java.io.Serializable;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;

/**
 * <p>
 * This class provides the functionality for managing the jms connections and
 * writing messages to the queue defined in the given jmsName.
 * </p>
 * 
 */
public class JMSManager {
    private static LogInterface log = LogFactory.getLog(JMSManager.class.getName());

    /**
     * These codes choose which Message factory method the private sendMessage uses.
     */
    private static int MESSAGE_TYPE_EMPTY = 0;

    private static int MESSAGE_TYPE_STRING = 1;

    private static int MESSAGE_TYPE_OBJECT = 2;

    /**
     * Sends an empty Message to a queue defined in the given inJMSName.
     * 
     * @param inJMSName -
     *            defines the jsm queue.
     * @exception CDXException
     * @see CDXErrorCode#RUNTIME_ERROR
     */
    public static void sendMessage(String inJMSName) throws CDXException {
        // The body is null here; the EMPTY branch never reads it.
        sendMessage(inJMSName, null, MESSAGE_TYPE_EMPTY);
    }

    /**
     * Sends a Text Message to a queue defined in the given inJMSName.
     * 
     * @param inJMSName -
     *            defines the jsm queue.
     * @param inMessageObject -
     *            the message .
     * @exception CDXException
     * @see CDXErrorCode#RUNTIME_ERROR
     */
    public static void sendMessage(String inJMSName, String inMessageObject) throws CDXException {
        // A String argument selects this overload over the Serializable one, because String is the
        // more specific type, so strings are sent as TextMessages.
        sendMessage(inJMSName, inMessageObject, MESSAGE_TYPE_STRING);
    }

    /**
     * Sends a Object Message to a queue defined in the given inJMSName.
     * 
     * @param inJMSName -
     *            defines the jsm queue.
     * @param inMessageObject -
     *            the message .
     * @exception CDXException
     * @see CDXErrorCode#RUNTIME_ERROR
     */
    public static void sendMessage(String inJMSName, Serializable inMessageObject)
            throws CDXException {
        sendMessage(inJMSName, inMessageObject, MESSAGE_TYPE_OBJECT);
    }

    /**
     * Sends a Message to a queue defined in the given inJMSName.
     * 
     * @param inJMSName -
     *            defines the jsm queue.
     * @param inMessageObject -
     *            the message .
     * @param inMessageType -
     *            the type of message.
     * @exception CDXException
     * @see CDXErrorCode#RUNTIME_ERROR
     */
    private static void sendMessage(String inJMSName, Object inMessageObject, int inMessageType)
            throws CDXException {

        //#####   VARIABLES ##################################
        Context ctx = null;
        QueueConnectionFactory qconFactory = null;
        QueueConnection qcon = null;
        QueueSession qsession = null;
        QueueSender qsender = null;
        Queue queue = null;
        Message message = null;
        // ###################################################

        try {
            // Every call opens its own context, connection, session and sender and closes them in
            // finally; nothing is reused between sends.
            ctx = JNDIManager.getContext();
            qconFactory =
                    (QueueConnectionFactory) ctx.lookup("weblogic.jws.jms.QueueConnectionFactory");
            qcon = qconFactory.createQueueConnection();
            // Non-transacted with AUTO_ACKNOWLEDGE, so the send takes effect without a commit.
            qsession = qcon.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // inJMSName is a JNDI name resolved in the same context as the factory; a failed
            // lookup is wrapped as RUNTIME_ERROR below.
            queue = (Queue) ctx.lookup(inJMSName);
            qsender = qsession.createSender(queue);
            if (inMessageType == MESSAGE_TYPE_EMPTY) {
                message = qsession.createMessage();
            } else if (inMessageType == MESSAGE_TYPE_STRING) {
                message = qsession.createTextMessage((String) inMessageObject);
            }
            if (inMessageType == MESSAGE_TYPE_OBJECT) {
                message = qsession.createObjectMessage((Serializable) inMessageObject);
            }
            qcon.start();
            qsender.send(message);
        } catch (CDXException cdxEx) {
            throw cdxEx;
        } catch (Exception ex) {
            log.fatal("Faild to send JMS message." , ex );
            throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR , ex );
        } finally {
            // Closes in reverse order of creation. A close failure is only logged, so it never
            // replaces the exception from the try block.
            try {
                if (qsender != null) {
                    qsender.close();
                }
                if (qsession != null) {
                    qsession.close();
                }
                if (qcon != null) {
                    qcon.close();
                }
                if (ctx != null) {
                    ctx.close();
                }
            } catch (Exception ex) {
                log.error("JMS Exception form finally block." , ex );
            }
        }
    }
}
