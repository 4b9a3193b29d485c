package gov.zenleza.cdx.axis.v10.client;

import gov.zenleza.cdx.axis.v10.vo.NodeDocument;
import gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import java.math.BigInteger;
import java.net.URL;
import java.rmi.RemoteException;

/**
 * Thin wrapper over the node stub. Every operation builds a fresh stub from the current url and
 * operationId, so setUrl and setOperationId take effect on the next call.
 */
public class NodeRequestor {

	private static LogInterface log = LogFactory.getLog(NodeRequestor.class
			.getName());

	private URL url;

    private String operationId; // sent to the node as a stub property when set

	/**
	 * Private so that every instance is created with a URL.
	 */
	private NodeRequestor() {

	}

	/**
	 * Constructs an instance of NodeRequestor
	 * 
	 * @param url the destination URL location to send a request
	 */
	public NodeRequestor(URL url) {
		this.url = url;
	}

	/**
	 * @return the node URL
	 */
	public URL getUrl() {
		return url;
	}

	/**
	 * @param url the node URL to set
	 */
	public void setUrl(URL url) {
		this.url = url;
	}

	/**
	 * Helper method to create a new instance of the NetworkNodeBinding stub.
	 * 
	 * @return instance of the NetworkNodeBindingStub
	 * @throws RemoteException
	 */
	private NetworkNodeBindingStub getStub() throws RemoteException {
		// A new locator and stub are created for each call, so no connection state is shared
		// between calls.
		NetworkNodeLocator locator = new NetworkNodeLocator();
		NetworkNodeBindingStub stub = new NetworkNodeBindingStub(
				url, locator);
        // The property is sent only when an operation id has been set. A null id leaves it off the
        // stub.
        if(operationId != null) {
            stub._setProperty("operationId", operationId);
        }
		return stub;
	}

	/**
	 * Authenticates a principal and returns a security token.
	 * 
	 * @param user
	 * @param password
	 * @return the security token to authenticate calls to the node
	 * @throws RemoteException
	 */
	public String authenticate(String user, String password)
			throws RemoteException {
		String token = null;
		NetworkNodeBindingStub stub = getStub();
		// The credential type is always sent as the literal "password".
		final String passwordType = "password";
		token = stub.authenticate(user, password, passwordType);
		return token;
	}

	/**
	 * Submits the documents to the node and returns the transaction id.
	 * 
	 * @param token
	 * @param transactionId
	 * @param service
	 * @param doc
	 * @return the transaction id
	 * @throws RemoteException
	 */
	public String submit(String token, String transactionId, String service,
			NodeDocument[] doc) throws RemoteException {
		String transactionIdToReturn = null;
		NetworkNodeBindingStub port = getStub();
		transactionIdToReturn = port.submit(token, transactionId, service, doc);
		return transactionIdToReturn;
	}

	/**
	 * Submits a single document built from the given name, type and content
	 * and returns the transaction id.
	 * 
	 * @param token
	 * @param transactionId
	 * @param service
	 * @param docname
	 * @param doctype
	 * @param content
	 * @return the transaction id
	 * @throws RemoteException
	 */
	public String submit(String token, String transactionId, String service,
			String docname, String doctype, byte[] content)
			throws RemoteException {
		String transactionIdToReturn = null;
		NetworkNodeBindingStub port = getStub();
		// Wraps the name, type and content into a one-element array for the array form of submit.
		NodeDocument[] doc = new NodeDocument[1];
		NodeDocument document = new NodeDocument();
		document.setName(docname);
		document.setType(doctype);
		document.putContent(content, 1);
		doc[0] = document;
		transactionIdToReturn = port.submit(token, transactionId, service, doc);
		return transactionIdToReturn;
	}

	/**
	 * Retrieves all documents belonging to the specified transaction id that
	 * has been previously submitted.
	 * 
	 * @param token
	 * @param transactionId
	 * @param service
	 * @return Array of Node Documents
	 * @throws RemoteException
	 */
	public NodeDocument[] downloadAllDocumentsByTransaction(String token,
			String transactionId, String service) throws RemoteException {
		NetworkNodeBindingStub port = getStub();
		// The empty array only seeds the holder. The node's reply replaces holder.value, which is
		// returned as received.
		NodeDocument[] doc = new NodeDocument[0];
		ArrayofDocHolder docArr = new ArrayofDocHolder(doc);
		port.download(token, transactionId, service, docArr);
		return docArr.value;
	}

	/**
	 * Retrieves the content associated with the specified transaction id that
	 * has been previously submitted.
	 * 
	 * @param token
	 * @param transactionId
	 * @param service
	 * @param docname
	 * @param doctype
	 * @return the document content as a byte[]
	 * @throws RemoteException
	 */
	public byte[] download(String token, String transactionId, String service,
			String docname, String doctype) throws RemoteException {
		byte[] documentContent = null;
		NetworkNodeBindingStub port = getStub();
		NodeDocument[] doc = null;
		// A null docname sends an empty list. Otherwise one document is sent with a name and type
		// but no content.
		if (docname != null) {
			doc = new NodeDocument[1];
			NodeDocument document = new NodeDocument();
			document.setName(docname);
			document.setType(doctype);
			doc[0] = document;
		} else {
			doc = new NodeDocument[0];
		}
		ArrayofDocHolder docArr = new ArrayofDocHolder(doc);
		port.download(token, transactionId, service, docArr);
		// Only the first returned document is read. An empty or missing reply array gives null.
		if (docArr.value != null && docArr.value.length > 0) {
			documentContent = docArr.value[0].obtainContentBytes();
		}
		return documentContent;
	}

	/**
	 * Invokes the node's query operation and returns the result as bytes.
	 * 
	 * @param token
	 * @param service
	 * @param startRow
	 * @param fetchSize
	 * @param parameterName
	 * @return byte[] document content
	 * @throws RemoteException
	 */
	public byte[] query(String token, String service, BigInteger startRow,
			BigInteger fetchSize, String[] parameterName)
			throws RemoteException, CDXException {
		NetworkNodeBindingStub port = getStub();
		String result = port.query(token, service, startRow, fetchSize, parameterName);
		// Converted with the platform default charset, so the bytes depend on the JVM's encoding.
		return result.getBytes();
	}

	/**
	 * Invokes the node's solicit operation.
	 * 
	 * @param token
	 * @param returnUrl
	 * @param service
	 * @param parameterName
	 * @return the transaction id
	 * @throws RemoteException
	 */
	public String solicit(String token, String returnUrl, String service,
			String[] parameterName) throws RemoteException {
		String transactionId = null;
		NetworkNodeBindingStub port = getStub();
		// returnUrl is passed in the transactionID position of the port's solicit call.
		transactionId = port.solicit(token, returnUrl, service, parameterName);
		return transactionId;
	}

	
	/**
	 * Sends a notification with the given documents to the node.
	 * 
	 * @param token
	 * @param transactionId
	 * @param service
	 * @param documents
	 * @return String
	 * @throws RemoteException
	 */
	public String notify(String token, String transactionId, String service, NodeDocument[] documents)
			throws RemoteException {
		String returnValue = null;
		NetworkNodeBindingStub port = getStub();
		
		returnValue = port.notify(token, transactionId, service, documents);

		return returnValue;
	}

	/**
	 * Sends a notification with a single document (name and type only) to
	 * the node.
	 * 
	 * @param token
	 * @param transactionId
	 * @param service
	 * @param docName
	 * @param doctype
	 * @return String
	 * @throws RemoteException
	 */
	public String notify(String token, String transactionId, String service, String docName,
			String doctype) throws RemoteException {
		String returnValue = null;
		NetworkNodeBindingStub port = getStub();

		// The single document carries only a name and type. No content is attached.
		NodeDocument[] document = new NodeDocument[1];
		NodeDocument doc = new NodeDocument();
		doc.setName(docName);
		doc.setType(doctype);

		document[0] = doc;
		returnValue = port.notify(token, transactionId, service,
				document);

		return returnValue;
	}

	/**
	 *  
	 * @param hello
	 * @return String ping message
	 * @throws RemoteException
	 */
	public String nodePing(String hello) throws RemoteException {
		String returnValue = null;
		NetworkNodeBindingStub port = getStub();
		returnValue = port.nodePing(hello);
		return returnValue;
	}

	/**
	 * 
	 * @param token
	 * @param service
	 * @return String[] array of services
	 * @throws RemoteException
	 */
	public String[] getServices(String token, String service)
			throws RemoteException {
		String[] returnValue = null;
		NetworkNodeBindingStub port = getStub();
		returnValue = port.getServices(token, service);
		return returnValue;
	}

	/**
	 * 
	 * @param token
	 * @param transactionId
	 * @return String status of the transaction
	 * @throws RemoteException
	 */
	public String getStatus(String token, String transactionId) throws RemoteException {
		String returnValue = null;
		NetworkNodeBindingStub port = getStub();
		returnValue = port.getStatus(token, transactionId);
		return returnValue;
	}

    /**
     * Sets the operation id that is passed to the node as the
     * "operationId" stub property.
     * 
     * @param operationId
     *            the operation id
     */
    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }


}
