package gov.zenleza.cdx.ejbs.sb.dataflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.infrastructure.document.DataFlowType;
import gov.zenleza.cdx.infrastructure.document.DocumentList;
import gov.zenleza.cdx.infrastructure.document.DocumentType;
import gov.zenleza.cdx.infrastructure.document.DocumentVO;
import gov.zenleza.cdx.infrastructure.node.NodeVersion;
import gov.zenleza.cdx.infrastructure.security.AuthTokenVO;
import gov.zenleza.cdx.infrastructure.transaction.TransactionVO;

import org.junit.Test;

public class DataFlowServerTest {

    private final DataFlowServer server = DataFlowServerUtil.getRemote();
    private final AuthTokenVO token = new AuthTokenVO("127.0.0.1", NodeVersion.V10, "token");

    private interface Call { void run() throws CDXException; }

    /** names[i] is "name:TYPE"; a document's content is its name's bytes. */
    private static DocumentList list(String dataflow, String transactionID, String... names) {
        DocumentList list = new DocumentList();
        list.setDataFlowType(DataFlowType.getDataFlowTypeById(dataflow));
        TransactionVO transaction = new TransactionVO();
        transaction.setTransactionID(transactionID);
        list.setTransaction(transaction);
        for (String name : names) {
            DocumentVO doc = new DocumentVO();
            String[] parts = name.split(":");
            doc.setDocumentName(parts[0]);
            doc.setDocumentType(parts.length > 1 ? DocumentType.fromString(parts[1]) : null);
            doc.setData(parts[0].getBytes());
            list.addDocument(doc);
        }
        return list;
    }

    private static String names(DocumentList list) {
        StringBuilder names = new StringBuilder();
        for (Object doc : list.getDocuments()) names.append(((DocumentVO) doc).getDocumentName()).append(' ');
        return names.toString().trim();
    }

    private static void fails(CDXErrorCode code, Call call) {
        try {
            call.run();
            fail("expected " + code.getErrorDescription());
        } catch (CDXException e) {
            assertEquals(code, e.getCDXErrorCode());
        }
    }

    @Test
    public void submitDownloadAndNotify() throws Exception {
        String tid = server.submit(token, list("TEST", "client-1", "a.xml:XML", "b.txt:flat")).getTransactionID();
        assertNotEquals("client-1", tid);
        assertEquals("a.xml b.txt", names(server.download(token, list("TEST", tid))));
        DocumentList named = server.download(token, list("TEST", tid, "b.txt", "a.xml"));
        assertEquals("b.txt a.xml", names(named));
        assertArrayEquals("b.txt".getBytes(), ((DocumentVO) named.getDocuments().get(0)).getData());

        String notified = server.documentNotify(token, list("TEST", null, "n.xml:XML"), "client-2").getTransactionID();
        assertNotEquals(tid, notified);
        assertEquals("n.xml", names(server.download(token, list("TEST", notified))));
    }

    @Test
    public void wrongInputFailsWithItsErrorCode() throws Exception {
        String tid = server.submit(token, list("TEST", "c", "a.xml:XML")).getTransactionID();
        fails(CDXErrorCode.INVALID_DOCUMENT_LIST, () -> server.submit(token, list("TEST", "c")));
        fails(CDXErrorCode.DATA_FLOW_TYPE_MISSMATCH, () -> server.submit(token, list("NOT_CONFIGURED", "c", "a.xml:XML")));
        fails(CDXErrorCode.DUPLICATE_DOCUMENT_NAMES, () -> server.submit(token, list("TEST", "c", "a.xml:XML", "a.xml:ZIP")));
        fails(CDXErrorCode.INVALID_DOCUMENT_TYPE, () -> server.documentNotify(token, list("TEST", "c", "a.pdf:PDF"), "c"));
        fails(CDXErrorCode.DOCUMENT_NAME_IS_NOT_SPECIFIED, () -> server.submit(token, list("TEST", "c", " :XML")));
        fails(CDXErrorCode.INVALID_TRANSACTION_FOR_DOCUMENT_RETRIEVAL, () -> server.download(token, list("TEST", "no-such-transaction")));
        fails(CDXErrorCode.INVALID_TRANSACTION_ID, () -> server.download(token, list("TEST", null)));
        fails(CDXErrorCode.DOCUMENT_NAME_INVALID, () -> server.download(token, list("TEST", tid, "other.xml")));
        fails(CDXErrorCode.DATA_FLOW_TYPE_MISSMATCH, () -> server.download(token, list("NOT_CONFIGURED", tid)));
    }
}
