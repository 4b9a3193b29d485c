package gov.zenleza.cdx.axis.dataflow.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gov.zenleza.cdx.axis.HostedNode;
import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.security.enum_.AuthMethod;
import gov.zenleza.cdx.axis.v10.client.NetworkNodeBindingStub;
import gov.zenleza.cdx.axis.v10.client.NetworkNodeLocator;
import gov.zenleza.cdx.axis.v10.client.NodeRequestor;
import gov.zenleza.cdx.axis.v10.vo.NodeDocument;
import gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder;
import gov.zenleza.state.sample.security.SecurityMgr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

public class DataflowNodeTest {

    private static URL url;
    private static NodeRequestor node;
    private static String token;

    @BeforeClass
    public static void host() throws Exception {
        url = HostedNode.service("NetworkNodePortType_V10");
        node = new NodeRequestor(url);
        HostedNode.security();
        token = SecurityMgr.centralAuth("node@example.org", "NODE_TEST_PASSWORD_PLACEHOLDER", AuthMethod.password, "127.0.0.1");
    }

    private static NodeDocument doc(String name, String text) {
        NodeDocument d = new NodeDocument();
        d.setName(name);
        d.setType("XML");
        d.putContent(text.getBytes(), 1);
        return d;
    }

    @Test
    public void submitThenDownloadGivesTheSameBytesAsDime() throws Exception {
        String tx = node.submit(token, "client-1", "TEST",
                new NodeDocument[] { doc("a.xml", "<a>1</a>"), doc("b.xml", "<b>2</b>") });
        assertNotNull(tx);
        NodeDocument[] all = node.downloadAllDocumentsByTransaction(token, tx, "TEST");
        assertEquals(2, all.length);
        assertEquals("a.xml", all[0].getName());
        assertArrayEquals("<a>1</a>".getBytes(), all[0].obtainContentBytes());
        assertArrayEquals("<b>2</b>".getBytes(), node.download(token, tx, "TEST", "b.xml", "XML"));

        String single = node.submit(token, "client-2", "TEST", "c.xml", "XML", "<c/>".getBytes());
        NetworkNodeBindingStub stub = new NetworkNodeBindingStub(url, new NetworkNodeLocator());
        ArrayofDocHolder holder = new ArrayofDocHolder(new NodeDocument[0]);
        stub.download(token, single, "TEST", holder);
        assertArrayEquals("<c/>".getBytes(), holder.value[0].obtainContentBytes());
        assertTrue(stub._getCall().getResponseMessage().getContentType(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS).startsWith("application/dime"));
    }

    @Test
    public void wrongInputComesBackAsFaults() throws Exception {
        assertEquals(FaultErrorCode.INVALID_TOKEN, HostedNode.errorCode(
                () -> node.submit("any-token", "client-3", "TEST", "x.xml", "XML", "<x/>".getBytes())));
        final String tx = node.submit(token, "client-3", "TEST", "x.xml", "XML", "<x/>".getBytes());
        assertEquals(FaultErrorCode.INVALID_TOKEN, HostedNode.errorCode(
                () -> node.download("any-token", tx, "TEST", "x.xml", "XML")));
        assertEquals(FaultErrorCode.INVALID_TOKEN, HostedNode.errorCode(
                () -> node.notify("any-token", "client-3", "TEST", "n.xml", "XML")));

        assertEquals(FaultErrorCode.TRANSACTION_ID, HostedNode.errorCode(
                () -> node.submit(token, null, "TEST", "x.xml", "XML", "<x/>".getBytes())));
        assertEquals(FaultErrorCode.INTERNAL_ERROR, HostedNode.errorCode(
                () -> node.submit(token, "client-3", "TEST", new NodeDocument[0])));
        assertEquals(FaultErrorCode.INVALID_DATAFLOW, HostedNode.errorCode(
                () -> node.submit(token, "client-3", "NOT_CONFIGURED", "x.xml", "XML", "<x/>".getBytes())));
        assertEquals(FaultErrorCode.INVALID_FILE_NAME, HostedNode.errorCode(
                () -> node.submit(token, "client-3", "TEST", new NodeDocument[] { doc("a.xml", "<a/>"), doc("a.xml", "<b/>") })));
        assertEquals(FaultErrorCode.INVALID_FILE_NAME, HostedNode.errorCode(
                () -> node.submit(token, "client-3", "TEST", " ", "XML", "<x/>".getBytes())));
        assertEquals(FaultErrorCode.INVALID_FILE_TYPE, HostedNode.errorCode(
                () -> node.submit(token, "client-3", "TEST", "x.pdf", "PDF", "%PDF".getBytes())));

        assertEquals(FaultErrorCode.INVALID_FILE_NAME, HostedNode.errorCode(
                () -> node.download(token, tx, "TEST", "missing.xml", "XML")));
        assertEquals(FaultErrorCode.TRANSACTION_ID, HostedNode.errorCode(
                () -> node.downloadAllDocumentsByTransaction(token, "no-such-tx", "TEST")));
        assertEquals(FaultErrorCode.TRANSACTION_ID, HostedNode.errorCode(
                () -> node.downloadAllDocumentsByTransaction(token, null, "TEST")));
    }

    @Test
    public void notifyConfiguredDataflowOnly() throws Exception {
        assertNotNull(node.notify(token, "client-4", "TEST", new NodeDocument[] { doc("n.xml", "<n/>") }));
        assertNotNull(node.notify(token, "client-5", "TEST", "n2.xml", "XML"));
        assertEquals(FaultErrorCode.FEATURE_UNSUPPORTED, HostedNode.errorCode(
                () -> node.notify(token, "client-6", "NOT_CONFIGURED", "n.xml", "XML")));
    }

    @Test
    public void callsLeaveStartedThenSuccessOrFailedAudits() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            node.submit(token, "client-7", "TEST", "d.xml", "XML", "<d/>".getBytes());
            HostedNode.errorCode(() -> node.downloadAllDocumentsByTransaction(token, "unknown-tx", "TEST"));
        } finally {
            System.setOut(out);
        }
        String log = buf.toString();
        int started = log.indexOf("action=SUBMIT status=STARTED");
        assertTrue(log, started >= 0 && log.indexOf("action=SUBMIT status=SUCCESS") > started);
        started = log.indexOf("action=DOWNLOAD status=STARTED");
        assertTrue(log, started >= 0 && log.indexOf("action=DOWNLOAD status=FAILED") > started);
    }

    @Test
    public void unimplementedOperationsAreUnsupported() throws Exception {
        assertEquals(FaultErrorCode.FEATURE_UNSUPPORTED, HostedNode.errorCode(() -> node.nodePing("hello")));
    }
}
