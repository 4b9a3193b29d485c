/*
 * Sends one message of each kind through JMSManager to a queue found by JNDI, then reads them back
 * with its own consumer. It also checks that a failed JNDI lookup surfaces as CDXServerException.
 * The names used must be bound in the naming context the test runs against.
 */
package gov.zenleza.cdx.commons.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.commons.exception.CDXServerException;
import gov.zenleza.cdx.commons.jndi.JNDIManager;

import java.io.Serializable;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.Test;

public class JMSManagerTest {

    @Test
    public void messagesReachTheQueue() throws Exception {
        QueueConnectionFactory factory =
                (QueueConnectionFactory) JNDIManager.getObject("weblogic.jws.jms.QueueConnectionFactory");
        Queue queue = (Queue) JNDIManager.getContext().lookup("cdx/queue/Submit");
        QueueConnection con = factory.createQueueConnection();
        try {
            con.start();
            // The connection is started and the consumer created before sending, so receive can
            // pick up the messages as they arrive.
            MessageConsumer consumer = con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
            JMSManager.sendMessage("cdx/queue/Submit");
            JMSManager.sendMessage("cdx/queue/Submit", "text body");
            JMSManager.sendMessage("cdx/queue/Submit", (Serializable) "object body");
            // Each receive waits at most 5000 ms. Arrival is expected in send order: body-less,
            // then text, then object.
            Message empty = consumer.receive(5000);
            // The body-less send must yield neither a text nor an object message.
            assertTrue(!(empty instanceof TextMessage) && !(empty instanceof ObjectMessage));
            assertEquals("text body", ((TextMessage) consumer.receive(5000)).getText());
            assertEquals("object body", ((ObjectMessage) consumer.receive(5000)).getObject());
        } finally {
            // Closed in finally so that a failed assertion does not leave the connection open.
            con.close();
        }
        try {
            // An unbound name must fail as CDXServerException, not as a raw naming error.
            JNDIManager.getObject("no/such/name");
            fail();
        } catch (CDXServerException expected) {
        }
    }
}
