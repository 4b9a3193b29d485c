package gov.zenleza.cdx.ejbs.sb.dataflow;

import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.infrastructure.document.DocumentList;
import gov.zenleza.cdx.infrastructure.security.AuthTokenVO;
import gov.zenleza.cdx.infrastructure.transaction.TransactionVO;

/**
 * The dataflow server that the node's dataflow services call. Wrong input fails with a
 * CDXException whose error code names the fault; a token the security service refuses, with
 * SECURITY_TOKEN_INVALID.
 */
public interface DataFlowServer {

	/**
	 * Stores the documents under a new transaction and returns it.
	 */
	public TransactionVO submit(AuthTokenVO authToken, DocumentList documentList) throws CDXException;

	/**
	 * Returns the documents stored under the list's transaction: all of them when the list names
	 * none, else those named, in the order asked.
	 */
	public DocumentList download(AuthTokenVO authToken, DocumentList documentList) throws CDXException;

	/**
	 * Records the notified documents under a new transaction and returns it. transactionID is the
	 * notifier's own transaction id.
	 */
	public TransactionVO documentNotify(AuthTokenVO authToken, DocumentList documentList,
			String transactionID) throws CDXException;
}
