package gov.zenleza.cdx.infrastructure.transaction;

import java.io.Serializable;

/**
 * A node transaction, named by its id.
 */
public class TransactionVO implements Serializable {

	private String transactionID;

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}
}
