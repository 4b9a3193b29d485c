/*
 * Validates each dataflow request and keeps the accepted documents in a map keyed by a generated
 * transaction id, shared by every caller through the single instance DataFlowServerUtil holds.
 * Each public method checks the token with the security service first, then the list, and only
 * then reads or writes the map, so a refused request neither creates nor returns a transaction.
 * submit and documentNotify store the list under a fresh id; download looks that id up and returns
 * all or the named documents. Map reads and writes hold the map's lock because HashMap is not
 * thread-safe.
 */
package gov.zenleza.cdx.ejbs.sb.dataflow;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXExternalServerException;
import gov.zenleza.cdx.commons.exception.CDXSecurityException;
import gov.zenleza.cdx.commons.exception.CDXValidationException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.util.GUID;
import gov.zenleza.cdx.infrastructure.document.DocumentList;
import gov.zenleza.cdx.infrastructure.document.DocumentVO;
import gov.zenleza.cdx.infrastructure.security.AuthTokenVO;
import gov.zenleza.cdx.infrastructure.transaction.TransactionVO;
import gov.zenleza.state.sample.security.SecurityMgr;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The dataflow server, keeping its transactions in memory: they last as long as the JVM. Every
 * request's token must be one the security service accepts.
 */
class DataFlowServerBean implements DataFlowServer {

	private static LogInterface log = LogFactory.getLog(DataFlowServerBean.class.getName());

	/**
	 * Transaction id to the DocumentList stored under it.
	 */
	private Map transactions = new HashMap();

	public TransactionVO submit(AuthTokenVO authToken, DocumentList documentList) throws CDXException {
		// Token first, so a caller the security service refuses gets SECURITY_TOKEN_INVALID rather
		// than a validation error about its list.
		checkToken(authToken);
		checkDocuments(documentList);
		TransactionVO transaction = store(documentList);
		log.info("Submit: " + documentList.getDocuments().size() + " document(s) of dataflow "
				+ documentList.getDataFlowType() + " stored under transaction "
				+ transaction.getTransactionID() + " for " + authToken.getClientHost()
				+ " (audit " + authToken.getAuditID() + ")");
		return transaction;
	}

	public DocumentList download(AuthTokenVO authToken, DocumentList documentList) throws CDXException {
		checkToken(authToken);
		checkList(documentList);
		TransactionVO transaction = documentList.getTransaction();
		// A list without a transaction, or with one lacking an id, can't name what to download.
		if (transaction == null || transaction.getTransactionID() == null) {
			throw new CDXValidationException(CDXErrorCode.INVALID_TRANSACTION_ID);
		}
		DocumentList stored;
		// Looked up under the map's lock, since submit and documentNotify may put into it from
		// other threads at the same time.
		synchronized (transactions) {
			stored = (DocumentList) transactions.get(transaction.getTransactionID());
		}
		if (stored == null) {
			throw new CDXValidationException(CDXErrorCode.INVALID_TRANSACTION_FOR_DOCUMENT_RETRIEVAL);
		}
		// The stored type is never null, because only lists that passed checkDocuments are stored;
		// the caller's type must match exactly, so a transaction submitted for one dataflow can't
		// be fetched under another.
		if (!stored.getDataFlowType().equals(documentList.getDataFlowType())) {
			throw new CDXValidationException(CDXErrorCode.DATA_FLOW_TYPE_MISSMATCH);
		}

		DocumentList result = new DocumentList();
		result.setTransaction(stored.getTransaction());
		result.setDataFlowType(stored.getDataFlowType());
		List requested = documentList.getDocuments();
		// An empty request means every stored document, in stored order; the loop below then adds
		// nothing.
		if (requested.isEmpty()) {
			result.getDocuments().addAll(stored.getDocuments());
		}
		// Otherwise each named document is added in request order: asking for b then a from stored
		// a, b, c returns b, a. The first unnamed or unknown entry fails the whole download.
		for (Iterator i = requested.iterator(); i.hasNext();) {
			String name = ((DocumentVO) i.next()).getDocumentName();
			if (name == null) {
				throw new CDXValidationException(CDXErrorCode.DOCUMENT_NAME_IS_NOT_SPECIFIED);
			}
			result.addDocument(findDocument(stored, name));
		}
		log.info("Download: " + result.getDocuments().size() + " document(s) of transaction "
				+ transaction.getTransactionID() + " for " + authToken.getClientHost()
				+ " (audit " + authToken.getAuditID() + ")");
		return result;
	}

	public TransactionVO documentNotify(AuthTokenVO authToken, DocumentList documentList,
			String transactionID) throws CDXException {
		// Same checks and storing as submit; transactionID is used only in the log line.
		checkToken(authToken);
		checkDocuments(documentList);
		TransactionVO transaction = store(documentList);
		log.info("Notify: " + documentList.getDocuments().size() + " document(s) of dataflow "
				+ documentList.getDataFlowType() + " from transaction " + transactionID
				+ " recorded under transaction " + transaction.getTransactionID() + " for "
				+ authToken.getClientHost() + " (audit " + authToken.getAuditID() + ")");
		return transaction;
	}

	/**
	 * Asks the security service at SecurityServiceURL whether it accepts the token for the
	 * caller's host.
	 */
	private void checkToken(AuthTokenVO authToken) throws CDXException {
		boolean valid;
		try {
			// isTokenValid returns false only for the service's invalid-token fault; any other
			// failure arrives as RemoteException.
			valid = SecurityMgr.isTokenValid(authToken.getToken(), authToken.getClientHost());
		} catch (RemoteException ex) {
			// An unreachable or failing security service is reported as an external server error,
			// not as a bad token.
			throw new CDXExternalServerException(CDXErrorCode.EXTERNAL_SERVER_ERROR, ex);
		}
		if (!valid) {
			throw new CDXSecurityException(CDXErrorCode.SECURITY_TOKEN_INVALID);
		}
	}

	/**
	 * Every request needs a list of a configured dataflow.
	 */
	private void checkList(DocumentList documentList) throws CDXException {
		if (documentList == null) {
			throw new CDXValidationException(CDXErrorCode.INVALID_DOCUMENT_LIST);
		}
		// A missing dataflow type is reported as DATA_FLOW_TYPE_MISSMATCH, the same code download
		// uses for a type that differs.
		if (documentList.getDataFlowType() == null) {
			throw new CDXValidationException(CDXErrorCode.DATA_FLOW_TYPE_MISSMATCH);
		}
	}

	/**
	 * A list to store needs a configured dataflow and at least one document, each with a name
	 * unique in the list and a known document type.
	 */
	private void checkDocuments(DocumentList documentList) throws CDXException {
		checkList(documentList);
		// An empty list would create a transaction with nothing to download.
		if (documentList.getDocuments().isEmpty()) {
			throw new CDXValidationException(CDXErrorCode.INVALID_DOCUMENT_LIST);
		}
		Set names = new HashSet();
		// Documents are checked in order and the first fault found is thrown, so a blank name
		// followed later by a duplicate reports the blank name.
		for (Iterator i = documentList.getDocuments().iterator(); i.hasNext();) {
			DocumentVO document = (DocumentVO) i.next();
			String name = document.getDocumentName();
			// Blank means empty after trim, so " " is refused; names are otherwise compared
			// untrimmed, so "a" and "a " count as different.
			if (name == null || name.trim().length() == 0) {
				throw new CDXValidationException(CDXErrorCode.DOCUMENT_NAME_IS_NOT_SPECIFIED);
			}
			// Set.add returns false for a name already seen, e.g. the second "a" in a, b, a.
			if (!names.add(name)) {
				throw new CDXValidationException(CDXErrorCode.DUPLICATE_DOCUMENT_NAMES);
			}
			if (document.getDocumentType() == null) {
				throw new CDXValidationException(CDXErrorCode.INVALID_DOCUMENT_TYPE);
			}
		}
	}

	/**
	 * Stores the documents under a new transaction. The caller's transaction in the list is not
	 * kept.
	 */
	private TransactionVO store(DocumentList documentList) {
		TransactionVO transaction = new TransactionVO();
		// A new id on each call, so identical lists submitted twice get two transactions.
		transaction.setTransactionID(GUID.getGUID());
		DocumentList stored = new DocumentList();
		stored.setTransaction(transaction);
		stored.setDataFlowType(documentList.getDataFlowType());
		stored.getDocuments().addAll(documentList.getDocuments());
		// Put under the map's lock, as in download.
		synchronized (transactions) {
			transactions.put(transaction.getTransactionID(), stored);
		}
		return transaction;
	}

	/**
	 * Returns the first document whose name equals name exactly, case included; checkDocuments
	 * keeps stored names unique, so at most one matches.
	 */
	private DocumentVO findDocument(DocumentList stored, String name) throws CDXException {
		for (Iterator i = stored.getDocuments().iterator(); i.hasNext();) {
			DocumentVO document = (DocumentVO) i.next();
			if (name.equals(document.getDocumentName())) {
				return document;
			}
		}
		// No stored document has that name.
		throw new CDXValidationException(CDXErrorCode.DOCUMENT_NAME_INVALID);
	}
}
