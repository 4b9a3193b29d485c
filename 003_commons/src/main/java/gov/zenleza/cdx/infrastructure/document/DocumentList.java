package gov.zenleza.cdx.infrastructure.document;

import gov.zenleza.cdx.infrastructure.transaction.TransactionVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The documents of one request or reply (DocumentVO entries, in order), with the transaction and
 * the dataflow they belong to. A null dataflow type means the request named none that is
 * configured.
 */
public class DocumentList implements Serializable {

	private List documents = new ArrayList();

	private TransactionVO transaction;

	private DataFlowType dataFlowType;

	/**
	 * The live list, so adding to it adds to this document list.
	 */
	public List getDocuments() {
		return documents;
	}

	public void addDocument(DocumentVO document) {
		documents.add(document);
	}

	public TransactionVO getTransaction() {
		return transaction;
	}

	public void setTransaction(TransactionVO transaction) {
		this.transaction = transaction;
	}

	public DataFlowType getDataFlowType() {
		return dataFlowType;
	}

	public void setDataFlowType(DataFlowType dataFlowType) {
		this.dataFlowType = dataFlowType;
	}
}
