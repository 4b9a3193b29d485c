package gov.solnovex.node;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;
import gov.zenleza.cdx.axis.security.enum_.AuthMethod;
import gov.zenleza.cdx.axis.v10.NetworkNodePortType;
import gov.zenleza.cdx.axis.v10.vo.NodeDocument;
import gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.util.GUID;
import gov.zenleza.state.sample.security.SecurityMgr;
import gov.solnovex.node.util.Transaction;
import gov.solnovex.node.util.WebServicesTracking;

import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Arrays;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleDriver;
import oracle.sql.CLOB;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;

/**
 * <p>Provides internal implementations of the NodeStub Web Services
 * that the state works with other nodes in the EN Node Network</p>.
 *
 * <p>Java classes that may be useful for additional Web Service implementations within
 * the EN Node Network. </p>
 * <ul>
 * <li>gov.solnovex.node.util
 * </ul>
 *
 * <p>Node communicates with an Oracle database, to add other implementations of databases, some
 * of the critical methods in the server stub would need to be updated. These method require
 * Oracle Specific implementations of information (setString(1,s).execute or use of stored
 * procedures). </p>
 *
 * <p>This class requires an Oracle driver to run.</p>
 *
*/
@SuppressWarnings("unused")
public class Node implements NetworkNodePortType {

	private static LogInterface log = LogFactory.getLog(Node.class.getName());
	// If the node is not in service, getNodeInService faults and nodePing reports unavailable.
	static boolean inservice = true;
	

	/*
	* ***This the resource for the Oracle Node*** This value is a database
	* connection string that will need changing how the database
	* connections in the code are implimented to create one for other
	* databases.
	*/
	static String connectString = "jdbc:oracle:thin:@<server>:<port>:<schema>";

	/** This the schema name passed to createDBConnection. */
	static String db = "<full_schema_name>";

	/*
	* This is an Integer at 0 that when a NULL value is expected, to tell
	* the drivers to ignor the preceeding field (default value)
	**/
	static Integer rowIdDefault = 0;

	/*
	* Default limit of the result size of a query, set at 500.
	**/
	static Integer maxRowsDefault = 500;

	/*
	* This is the string that gets set when a fault is generated. You can
	* write a message into it and it will go out as a SOAPfault to the
	* client. Outgoing errors are controlled by the FaultHandler general
	* class and outgoingly named by the FaultErrorCode.
	**/
	private String faultString = null;

	/** Implementation of the authenticate wsdl method. If you escape this method healthy
	 * and there's no SOAPFaults, then you were successfuly authenticated.
	 * @param userId The user's id to be authenticated.
	 * @param credential The string that will match the userId
	 * @param authenticationMethod specifies the type of method
	 * @return Returns back an authentication token that will eventually be consumed within
	 * the body of a SOAP envelope by the method caller.
	 * @throws RemoteException
	 */
	public String authenticate(String userId, String credential, String authenticationMethod)
		throws RemoteException {
		String token = null;
		Connection dbConnection = null;
		OracleCallableStatement cstmt = null;
		String serviceId = "2";
		WebServicesTracking serviceTracking = null;
		try {
						
			dbConnection = createDBConnection(db);
			dbConnection.setAutoCommit(false);
			
			//Record Request in Tracking Database
            serviceTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
			serviceTracking.writeToDB(dbConnection);

			//External security (NAAS) is used through the SecurityMgr class for key authentications.
			token = SecurityMgr.centralAuth(userId, credential, AuthMethod.password, getClientHost());
						
			cstmt = (OracleCallableStatement) dbConnection.prepareCall(
					"{call STORED_PROCEDURES.writeUserProfile(?,?)}");
			cstmt.setString(1, userId);
			cstmt.setString(2, token);
			cstmt.execute();
			
			cstmt.close();
			dbConnection.commit();
			
			//change the status of the serviceTracking.
			serviceTracking.setTrackingStatus("SUCCEED");
			serviceTracking.writeToDB(dbConnection);

			dbConnection.close();
			
			return token;			
		} catch (Exception e) {
			try {
				dbConnection.rollback();
				//Record Request in Tracking Database
				serviceTracking.setTrackingStatus("FAILED");
				serviceTracking.writeToDB(dbConnection);

				if (cstmt != null) cstmt.close();
				if (dbConnection != null) dbConnection.close();
			} catch (Exception e1) {
			}
			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault("Client", faultString, FaultErrorCode.UNKNOWN_USER);
			throw fault;
		}
	}

	
	/** 
	 * Implementation of the submit wsdl method. This method has two functions,
	 * if the user supplies a valid transactionID, then an attachment to a input transaction
	 * occurs. If the transaction id is null then a new transaction is created. A SOAPFault will
	 * let you know if there is either a problem authenticating or you use a transactionID that
	 * doesn't exist in the database. The Node will always return the transactionID or the SOAPfault.
	 * 
	 * @param securityToken
	 *          user's security token sent in the header of the message.
	 * @param transactionId
	 *          The String containing 1) the unique transaction id for this transaction, returned as a report by the node
	 * @param dataflow
	 *          Dataflow identifier Alpha-numeric label associated with the dataset
	 * @param documents
	 *          list of NodeDocument objects
	 * @return transactionID at the end of the method, this will return the server transaction ID or if the server fails, this
	 * will return a soapfault.
	 * @throws RemoteException
	 */
	public String submit (
			String securityToken,
			String transactionId,
			String dataflow, 
			NodeDocument[] documents)
	throws RemoteException {
		
		//Transaction info
		String r_transactionId = null;
		Connection dbConnection = null;
		String sql = null;
		String serviceTrackingId = null;
		String userId = null;
		String documentName = null;
		String documentType = null;
		String documentContent = null;
		String enc = "UTF-8";
		String serviceId = "14";
		PreparedStatement ps = null;
		ResultSet rs = null;
		WebServicesTracking servicesTracking = null;
        Transaction serverTransaction = null;
        String error = null;
		
		/*
		 * Possible fault conditions include: 1. transactionId that is the right length but is
		 * not in the database.
		 */
		try {
			if (validateToken(securityToken, getClientHost())) {
				
				//Open Connection to Database, start tx (set auto commit to false) 
				//and choose Database
				dbConnection = createDBConnection(db);
				dbConnection.setAutoCommit(false);

				//Get the user name from the user's security token
				userId = getUser(securityToken);

				//Record Request in Tracking Database
				servicesTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
				servicesTracking.writeToDB(dbConnection);
				serviceTrackingId = servicesTracking.getTrackingId();
				
				//Check to see if they have access to this service
				if (isAuthorize(userId, serviceId)) {
					
                    //transactionId is not null then we must verify it exists in 
                    //database only then can we create a child transaction that 
                    //as a parent tx id set to the transactionID given by user.
                    
                    if (transactionId != null) {
                        sql = "SELECT client_transaction_id from outgoing_solicit where client_transaction_id = ?";
                        ps = dbConnection.prepareStatement(sql);
                        ps.setString(1, transactionId);
                        rs = ps.executeQuery();
                        if (rs.next() == false) {
                              throw new Exception ("Transaction ID does not exist");
                        }
                        rs.close();
                        ps.close();                    	
                    }					
					
					//Create guid & put it in the transaction table				
					/**
					 * The Incomming Transaction table contains the database id
					 * for this document, this ID is returned to the state.
					 */
					serverTransaction = new Transaction();
					serverTransaction.setServerTransactionId(GUID.getGUID());
					serverTransaction.setServiceTrackingId(serviceTrackingId);
					serverTransaction.setUserId(userId);					
					serverTransaction.setStatus("PROCESSING");
					r_transactionId = serverTransaction.getServerTransactionId();
					
					//Write New Transaction to DB
					serverTransaction.writeToDB(dbConnection);
					
                    //Write Document to DB
                    for (int i = 0; i < documents.length; i++) {
                        documentName = documents[i].getName();
                        documentType = documents[i].getType();
                        documentContent = (new String(documents[i].obtainContentBytes(), enc));                      
                        StringReader sr =new StringReader(documentContent);    
                       
                        sql =
                                "BEGIN "
                                        + " INSERT INTO idocument values (?,?,?,?,empty_clob())" //insert what we want into the CLOB
                                        + "return DOCUMENT_CONTENT into ? ; " + " END;";
                        OracleCallableStatement ocs = (OracleCallableStatement) dbConnection.prepareCall(sql);
                        ocs.setString(1, transactionId);
                        ocs.setString(2, r_transactionId);
                        ocs.setString(3, documentType);
                        ocs.setString(4, documentName);
                        ocs.registerOutParameter(5, Types.CLOB);
                        ocs.execute();
                    
                        //Get the CLOB so we can stream out to it.
                        CLOB clob  = ocs.getCLOB(5);                 
                        Writer wr = clob.getCharacterOutputStream();
                        
                        
                        int size = clob.getBufferSize();
                        char[] buffer = new char[size];                       
                        int length =0;
                        
                        //write the file to the CLOB
                        while ((length = sr.read(buffer, 0, size)) != -1) {
                                wr.write(buffer, 0, length);                          
                        }
                        sr.close();
                        wr.close();
                        ocs.close();
                        dbConnection.commit();
                    }
                                                           
					//commit records to db
					dbConnection.commit();
					
					//change the status of the serviceTracking.
					serverTransaction.setStatus("RECEIVED");
					serverTransaction.updateToDB(dbConnection);

					servicesTracking.setTrackingStatus("SUCCEED");
					servicesTracking.writeToDB(dbConnection);

					dbConnection.close();
					return r_transactionId;

				} else {
				    throw new Exception("User not Authorized for this Service.");
				}
			} else {
				return null;
            }
		} catch (Exception e) {
			rethrowTokenFault(e);
			try {
				
				//Roll back transaction.
				dbConnection.rollback();
				
				if (servicesTracking != null) {
					servicesTracking.setTrackingStatus(e.getMessage());
					servicesTracking.writeToDB(dbConnection);
				}
				
				if (serverTransaction != null) {
					serverTransaction.setStatus("FAILED");
					serverTransaction.updateToDB(dbConnection);
				}
				
				if(ps!=null){
					ps.close();
				}
				
				if(dbConnection!=null){
					dbConnection.close();
				}
				
			} catch (Exception e1) {
			}
			
			//Build the fault message
			faultString = e.getClass() + ": " + e.getMessage() + ": " + error;
			AxisFault fault = FaultHandler.getFault("Server", faultString, FaultErrorCode.INTERNAL_ERROR);
			throw fault;
		}
	}

	/** This implementation of getStatus wsdl method will return a status of a transaction.
	 * returns any status messages that correspond to the transaction.
	 * @param securityToken The token that was created in the authenticate process
	 * @param transactionId The server transactionID that was previously returned
	 * from the submit, method to get the status message.
	 * @throws RemoteException
	 * @return This is the status of the given transaction id, look in the transaction for possible states.
	 */
	public String getStatus(String securityToken, String transactionId) throws RemoteException {
		

		String res_status = null;
		Connection dbConnection = null;
		String sql = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
        String userId = null;
        WebServicesTracking servicesTracking = null;
		String serviceId = "16";

		try {
			
			if (validateToken(securityToken, getClientHost())) {
				
	            //Create a Database connection
	            dbConnection = createDBConnection(db);
	            dbConnection.setAutoCommit(false);
		
	            //Get the user name associated with this token
	            userId = getUser(securityToken);
	
	            //Record Request in Tracking Database
	            servicesTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
	            servicesTracking.writeToDB(dbConnection);
	            
				//If user is authorized to use service
				if (isAuthorize(userId, serviceId)) {			
								
					//Get status of transactionId.
					sql = "SELECT status from TRANSACTION where server_transaction_id = ? and USER_ID=?";
					ps = dbConnection.prepareStatement(sql);			
					ps.setString(1, transactionId);
					ps.setString(2, userId);
					rs = ps.executeQuery();
					
					if (rs.next() == false) {
                        throw new Exception("Invalid Transaction Id");
                    } else {
                        res_status = rs.getString("STATUS");
                    }					
	
					//Record Request in Tracking Database
					servicesTracking.setTrackingStatus("SUCCEED");
					servicesTracking.writeToDB(dbConnection);
					
					rs.close();
					ps.close();
					dbConnection.commit();
					dbConnection.close();
					return res_status;
					
				} else {
				    throw new Exception("User not Authorized for this Service.");
				}
			} else {
				return null;
            }
		} catch (Exception e) {
			rethrowTokenFault(e);
			try {
				
				if (servicesTracking != null) {
					servicesTracking.setTrackingStatus(e.getMessage());
					servicesTracking.writeToDB(dbConnection);
				}
				
				if(rs!=null){
					rs.close();
				}
			
				if(ps!=null){
					ps.close();
				}
				
				if(dbConnection!=null){
					dbConnection.close();
				}
				
			} catch (Exception e1) {
			}
			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault("Server", faultString, FaultErrorCode.INTERNAL_ERROR);
			throw fault;			
		}
	}

	/**
	 * This implementation of the notify wsdl method. Nodes communicate with each other by
	 * sending messages that initiate communication. The notify method is responsible for
	 * recieving the messages.
	 * @param securityToken The token that was created at the authenticate process.
	 * @param nodeAddress The Address sent by a server that has provided an attachment
	 * who's message has been attached to the transactionID
	 * @param dataflow
	 *          Dataflow identifier Alpha-numeric label associated with the dataset
	 * @param documents
	 *          A list of NodeDocuments that is stored
	 * @throws RemoteException
	 * @return transactionId if successfull if not, returns a soapFault
	 */
	public String notify(String securityToken, String nodeAddress, String dataflow,
			NodeDocument[] documents) throws RemoteException {

		Connection dbConnection = null;
		String serviceId = new String("11");
		String transactionId = null;
		String serviceTrackingId = null;
		String documentName = null;
		String documentType = null;
		String documentContent = null;
		String userId = null;
		String sql = null;
		String enc = "UTF-8";
		PreparedStatement ps = null;
		OracleCallableStatement ocs = null;
		ResultSet rs = null;
		WebServicesTracking servicesTracking = null;
        Transaction serverTransaction = null;
		
		/*
		 * Possible fault conditions include: 1. Dataflow invalid 2. Document type invalid
		 */
		
		try {
			if (validateToken(securityToken, getClientHost())) {
				

				dbConnection = createDBConnection(db);
				dbConnection.setAutoCommit(false);

				//get the user name from the user's security token
				userId = getUser(securityToken);

				//Record Request in Tracking Database
				servicesTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
				servicesTracking.writeToDB(dbConnection);

				//Check to see if they have access to this service
				if (isAuthorize(userId, serviceId)) {
					
					serviceTrackingId = servicesTracking.getTrackingId();					
					
					//Create guid
					serverTransaction = new Transaction();				
					
					serverTransaction.setServerTransactionId(GUID.getGUID());
					serverTransaction.setServiceTrackingId(serviceTrackingId);
					serverTransaction.setUserId(userId);					
					serverTransaction.setStatus("PROCESSING");
					
					//Write New Transaction to DB
					serverTransaction.writeToDB(dbConnection);
					
					transactionId = serverTransaction.getServerTransactionId();
					
					//Status requests need to have valid transaction id.
					//such as "http://www.neien.org/cdx/status" dataflow
					if (dataflow.equalsIgnoreCase("http://www.neien.org/cdx/status")) {
						sql = "SELECT client_transaction_id from outgoing_solicit where client_transaction_id = ?";
						ps = dbConnection.prepareStatement(sql);
						ps.setString(1, documents[0].getName());
						rs = ps.executeQuery();
						if (rs.next() == false) {
							throw new Exception("Transaction id invalid");
						}
						rs.close();
						ps.close();
					}					
               	
					//Put current incoming notification in database
					 sql = "INSERT INTO  incoming_notification values (?,?,?,?,sysdate)";
					 ps = dbConnection.prepareStatement(sql);
					 ps.setString(1,transactionId);
                    ps.setString(2,userId);
                    ps.setString(3,nodeAddress);                                              
                    ps.setString(4,dataflow);
                    ps.execute();
                    ps.close();
					
					//Write Document to DB
					for (int i = 0; i < documents.length
							&& documents[i] != null && documents[i].getName().length() > 0; i++) {
						documentName = documents[i].getName();
						documentType = documents[i].getType();
						try{
							documentContent = new String (documents[i].obtainContentBytes(), enc);
						}
						catch(Exception e){
							documentContent = new String ("No content in this Document.");
						}
						StringReader sr =new StringReader(documentContent);
						
						sql =
							"BEGIN "
								+ " INSERT INTO idocument values (null,?,?,?,empty_clob())" //insert what we want into the CLOB
								+ "return DOCUMENT_CONTENT into ? ; " + " END;";
						ocs = (OracleCallableStatement) dbConnection.prepareCall(sql);
							
						ocs.setString(1, transactionId);
						ocs.setString(2, documentType);
						ocs.setString(3, documentName);
						ocs.registerOutParameter(4, Types.CLOB);
						ocs.execute();
					
						//Get the CLOB so we can stream out to it.
						CLOB clob  = ocs.getCLOB(4);					
						Writer wr = clob.getCharacterOutputStream();
						
						
						int size = clob.getBufferSize();
						char[] buffer = new char[size];						
						int length =0;
						
						//write the file to the CLOB
						while ((length = sr.read(buffer, 0, size)) != -1) {
								wr.write(buffer, 0, length);							
						}
						
						sr.close();
						wr.close();
						ocs.close();
					
					}
											
					//Write changes to DB
					dbConnection.commit();
					
					//change the status of the serviceTracking.
					serverTransaction.setStatus("RECEIVED");
					serverTransaction.updateToDB(dbConnection);

					servicesTracking.setTrackingStatus("SUCCEED");
					servicesTracking.writeToDB(dbConnection);

					dbConnection.close();
					return transactionId;
					
				} else {
				  throw new Exception("User not Authorized for this Service.");
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			rethrowTokenFault(e);
			try {
				dbConnection.rollback();
				
				if (servicesTracking != null) {
					servicesTracking.setTrackingStatus(e.getMessage());
					servicesTracking.writeToDB(dbConnection);
				}
				
				if (serverTransaction != null) {
					serverTransaction.setStatus("FAILED");
					serverTransaction.updateToDB(dbConnection);
				}
				
				if(rs!=null){
					rs.close();
				}				
				if(ps!=null){
					ps.close();
				}
				
				if(dbConnection!=null){
					dbConnection.close();
				}				
				
			} catch (Exception e1) {
			}
			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault("Server", faultString, FaultErrorCode.INTERNAL_ERROR);
			throw fault;			
		}

	}

	/**
	 * This is an implementation of the download wsdl method. "For the specified transactionID,
	 * returns the contents of one or more output attachments"
	 * download is called on one or multiple documents. the documents are specified in the NodeDocument[] |
	 * One space in the array is required even if it's not going to be used.
	 * @param securityToken
	 *          user's security token
	 * @param transactionId
	 *          The String containing 1) the unique transaction id for this transaction, returned as a report by the node
	 * @param dataflow
	 *          Dataflow identifier Alpha-numeric label associated with the dataset
	 * @param documents
	 *          holder of the requested NodeDocument objects, replaced by the returned documents
	 * @throws RemoteException
	 */
	public void download(String securityToken, String transactionId, String dataflow,
			ArrayofDocHolder documents)throws java.rmi.RemoteException {
		
		/*
		 * Possible fault conditions include: 1. transactionId that is not found in the database
		 */

		String userId = null;
		ResultSet rs = null;
		ResultSet downloadDocs = null;
		Connection dbConnection = null;
		PreparedStatement ps = null;
		String sql = null;
		StringBuffer sqlBuffer = new StringBuffer(578);

		WebServicesTracking servicesTracking = null;
		String serviceId = "17";

		//Create an array of Nodedocuments to hold the document's contents.
		NodeDocument[] requestedDocumentsArray = documents.value;
		NodeDocument[] responseDocumentsArray = new NodeDocument[requestedDocumentsArray.length];
		NodeDocument xdoc = null;

		try {
			if (validateToken(securityToken, getClientHost())) {

				//Open connection
				dbConnection = createDBConnection(db);
				dbConnection.setAutoCommit(false);

				//Get user's name and store it into userId
				userId = getUser(securityToken);

				//Record Request in Tracking Database
				servicesTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
				servicesTracking.writeToDB(dbConnection);

				if (isAuthorize(userId, serviceId)) {

					//If there is no transactionId then the documents will be
					//Found the regular way and not through the transaction id.
					if (transactionId != null) {

						/**
						* Treat this like a database query (on the transaction id) 
						* that should come back with one row back if the transaction 
						* id is valid above. During this treatment, you will see if 
						* the transaction id produced one or 0 rows. If it produces 0 
						* rows, put out a soapFault stating such. You should remember 
						* the downloadid for this transaction id and user id so
						* you can tell which files from the user you want and 
						* what transaction the files are from this is the only data
						* the users get when they call download().
						**/
						
						
						sql = "SELECT incoming_download_id from INCOMING_DOWNLOAD "
								+ "where server_transaction_id = ? and USER_ID=? and DATAFLOW = ?";

						ps = dbConnection.prepareStatement(sql);
						ps.setString(1, transactionId);
						ps.setString(2, userId);
						ps.setString(3, dataflow);
						rs = ps.executeQuery();

						if (rs.next() == false) {
							throw new Exception("No Files for this transaction id/file id");
						}

						int downloadId = rs.getInt("INCOMING_DOWNLOAD_ID");
						ps.close();

						//Get document who's incoming download id = result set #'s
						//Incoming download id
						//Cycle through the files and put them in a data stream
						//To be outputted.

						sql = "SELECT document_type, document_name, document_content "
								+ "from WDOCUMENT " + "where incoming_download_id = ?";
						ps = dbConnection.prepareStatement(sql);
						ps.setInt(1, downloadId);
						downloadDocs = ps.executeQuery();
						int counter = 0;
						while (downloadDocs.next()) {
							xdoc = new NodeDocument();
							xdoc.setName(downloadDocs.getString("DOCUMENT_NAME"));
							xdoc.setType(downloadDocs.getString("DOCUMENT_TYPE"));
							byte[] content = downloadDocs.getString("DOCUMENT_CONTENT").getBytes();
							xdoc.putContent(content, 1);
							if (counter == responseDocumentsArray.length) {
								responseDocumentsArray = Arrays.copyOf(responseDocumentsArray, counter + 1);
							}
							responseDocumentsArray[counter] = xdoc;							
							counter++;
						}

						rs.close();
						downloadDocs.close();
						ps.close();
						dbConnection.commit();
                            
						dbConnection.close();

						//return the array with all of the file's contents appended
						documents.value = responseDocumentsArray;
						return;

					} else {

						for (int i = 0; i < requestedDocumentsArray.length; i++) {
							java.lang.String documentName = requestedDocumentsArray[i].getName();
							java.lang.String documentType = requestedDocumentsArray[i].getType();
							//start a fresh query for each requested document
							sqlBuffer.setLength(0);
							sqlBuffer.append("Select document_content ");
							sqlBuffer.append("from WDOCUMENT, INCOMING_DOWNLOAD ");
							sqlBuffer
									.append("where INCOMING_DOWNLOAD.incoming_download_id = WDOCUMENT.incoming_download_id ");

							sqlBuffer.append("and user_id = ? and dataflow = ? ");
							sqlBuffer.append("and document_name = ? and document_type = ?");
							ps = dbConnection.prepareStatement(sqlBuffer.toString());
							ps.setString(1, userId);
							ps.setString(2, dataflow);
							ps.setString(3, documentName);
							ps.setString(4, documentType);
							rs = ps.executeQuery();
							xdoc = new NodeDocument();
							xdoc.setName(requestedDocumentsArray[i].getName());
							xdoc.setType(requestedDocumentsArray[i].getType());
							if (rs.next() == true) {
								byte[] content = rs.getString("DOCUMENT_CONTENT").getBytes();
								xdoc.putContent(content, 1);
							} else {
								byte[] content =
									("<?xml version = '1.0'?> <NO_DOCUMENT_CONTENT/>")
									.getBytes();
								xdoc.putContent(content, 1);
							}
							responseDocumentsArray[i] = xdoc;
							rs.close();
							ps.close();
						}

						rs.close();
						ps.close();
						dbConnection.commit();
						dbConnection.close();
						documents.value = responseDocumentsArray;
						return;
					}
				} else {
					throw new Exception("User not Authorized for this Service.");
				}
			} else {
				return;
            }
		} catch (Exception e) {
			rethrowTokenFault(e);
			try {
				dbConnection.rollback();
			        
				if (servicesTracking != null) {
					servicesTracking.setTrackingStatus(e.getMessage());
					servicesTracking.writeToDB(dbConnection);
				}
				
				if(rs!=null){
					rs.close();
				}
				if(ps!=null){
					ps.close();
				}

				if(dbConnection!=null){
					dbConnection.close();
				}
			
				} catch (Exception ex) {
			}			
			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault("Server", faultString, FaultErrorCode.INTERNAL_ERROR);
			throw fault;
			}
	}

	/**
	 * This is an implementation of the query wsdl method that will query the the 
	 * service database and return the response.
	 * Execute a query request get a response.
	 * @param securityToken
	 *          user's security token
	 * @param request
	 *          The name of the service whose stored procedure is called
	 * @param rowId
	 *          starting row, 0 when not given
	 * @param maxRows
	 *          maximum number of rows, 0 when not given
	 * @param parameters
	 *          String[] of procedure parameters
	 * @return String
	 * @throws RemoteException
	 */
	public String query(String securityToken, String request,
			BigInteger rowId,
			BigInteger maxRows,
			String[] parameters) throws RemoteException {
		

		String result_str = null;
		String userId = null;
		try{
			getNodeInService();
		}
		catch(AxisFault e){
			throw e;
		}
		WebServicesTracking servicesTracking = null;
		Connection dbConnection = null;
		OracleCallableStatement cstmt = null;
		String serviceId = "3";

		try {
			if (validateToken(securityToken, getClientHost())) {
				
				//Create a Database connection
				dbConnection = createDBConnection(db);
				dbConnection.setAutoCommit(false);
	
				//Get the user name associated with this token
				userId = getUser(securityToken);
	
				//Record Request in Tracking Database
				servicesTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
				servicesTracking.writeToDB(dbConnection);
	
				//Check if user is authorized to use service
				if (isAuthorize(userId, serviceId)) {
	
					//retrieve the query procedure call based on the request string.
					String sqlprocedure = getSQLProcedure(request);
	
					// a prepared statement is prepaired
					cstmt = (OracleCallableStatement) dbConnection.prepareCall(sqlprocedure);
	
					//Work through the paramaters array by: iterating through the array
					//pulling out all of the paramaters.  Elements with null values
					//(sent by client) will not be set to the call (setString)
					int j = 0;
					for (int i = 0; i < parameters.length; i++) {
						if (parameters[i] != null && parameters[i].length() > 0) {
							cstmt.setString(j + 1, parameters[i]);
							j++;
						}
					}
	
					//add the rowId and maxRows to the query, defaulting to 0 when not given.
					if (rowId == null)
						cstmt.setInt(j + 1, rowIdDefault);
					else
						cstmt.setInt(j + 1, rowId.intValue());
	
					j++;
					if (maxRows == null)
						cstmt.setInt(j + 1, 0);
					else
						cstmt.setInt(j + 1, maxRows.intValue());
	
					j++;
	
					//assign query return clob string to temporary resultCLOB
					cstmt.registerOutParameter(j + 1, Types.CLOB);
					
					//execute the prepaired statement
					cstmt.execute();
	
					//get the result of the query and store it into CLOB, then write it
					//to the result_str.
					CLOB resultCLOB = cstmt.getCLOB(j + 1);
					Reader inputStream = resultCLOB.getCharacterStream();
	
					//Stream it to the end and append to result str
					StringBuffer sb = new StringBuffer("");
					char[] buffer = new char[1];
					int length =0;
					while ((length = inputStream.read(buffer)) != -1) {
						sb.append(buffer);
					}
	
					result_str = sb.toString();
	
					//get rid of clob and clean up
					resultCLOB.freeTemporary();
					cstmt.close();
					
					//Record Request in Tracking Database
					servicesTracking.setTrackingStatus("SUCCEED");
					servicesTracking.writeToDB(dbConnection);
					
					dbConnection.commit();
					dbConnection.close();
	
					return result_str;
				} else {
					throw new Exception("User not Authorized for this Service.");
                }
			} else {
				return null;
			}
		} catch (Exception e) {
			rethrowTokenFault(e);
			try {

				dbConnection.rollback();
				
				if (servicesTracking != null) {
					servicesTracking.setTrackingStatus("FAILED");
					servicesTracking.writeToDB(dbConnection);
				}

				if (cstmt != null) cstmt.close();
				if (dbConnection != null) dbConnection.close();
			} catch (Exception e1) {}
			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault("Server", faultString, FaultErrorCode.QUERY);
			throw fault;
		}
	}

	/**
	 * This implementation of the execute wsdl method is not supported by this node.
	 * @param authToken
	 *          user's security token
	 * @param request
	 *          The String containing the request sent by the requester.
	 * @param parameters
	 *          String[] of parameters
	 * @return String stating that execute is not supported
	 * @throws RemoteException
	 */
	public String execute(String authToken, String request, String[] parameters) throws RemoteException {
		return "Execute not supported.";
	}

	/**
	 * This method will determine whether or not the server is alive, will return 
	 * "Unavaliable" if the node isn't in Service.
	 * @param hello This parameter allows input of any string
	 * @return statusMsg the state of the node
	 * @throws RemoteException
	 */
	public String nodePing(String hello) throws RemoteException {
		if (inservice) {
			return "Ready";
		} else {
			return "Unavaliable";
		}
	}
	
	/**
	 * 
	 * This implementation of the getServices wsdl method will return all of the services that 
	 * this node provides to the node talking to it.
	 * @param serviceType the type of service to get from the Node.
	 * If equal to ServiceType, then the Array supplied has all of the possible service types that a node provides
	 * If a different type is provided, then the array supplied has only the service names that are in that
	 * specific type.
	 * @return serviceArray The ArrayOfStrings requested in servicetype
	 */
	public String[] getServices(String securityToken, String serviceType) throws RemoteException {

		Connection dbConnection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
        String serviceId = "4";
        WebServicesTracking servicesTracking = null;
        
        try{
			getNodeInService();
		}
		catch(AxisFault e){
			throw e;
		}

		try {
			if (validateToken(securityToken, getClientHost())) {
				
				//Open connection to the DB and set autocommit = false				
				dbConnection = createDBConnection(db);
				dbConnection.setAutoCommit(false);
				
				//Get the user name associated with this token				
				String userId = getUser(securityToken);
				
				//Record Request in Tracking Database
				servicesTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
				servicesTracking.writeToDB(dbConnection);
	
				//Check if user is authorized to use service				
				if (isAuthorize(userId, serviceId)) {
				    
					//See if the client just wants the service types available
					if (serviceType.compareToIgnoreCase("ServiceType") == 0) {
						
						//Query the table for services to only find the service types.
						String sql = "SELECT UNIQUE service_type from services";
						ps = dbConnection.prepareStatement(sql);
						rs = ps.executeQuery();
						
						//place the service types names in a vector
						Vector v = new Vector();
						while (rs.next()) {
							v.addElement(rs.getString("SERVICE_TYPE"));
						}
						
						//convert the vector to an array
						int vsize = v.size();
						String[] result_array = new String[vsize];
						for (int i = 0; i < vsize; i++) {
							result_array[i] = (String) v.get(i);
						}
						rs.close();
						ps.close();
						
						//Record Request in Tracking Database
						servicesTracking.setTrackingStatus("SUCCEED");
						servicesTracking.writeToDB(dbConnection);
						dbConnection.commit();
						dbConnection.close();
						
						return result_array;
					} else {
						
						//Query the table for services to only find the service names
						//belonging to the particular service type.
						String sql = "SELECT service_name from services where service_type = ?";
						ps = dbConnection.prepareStatement(sql);
						ps.setString(1, serviceType);
						rs = ps.executeQuery();
						
						//place result in vector
						Vector v = new Vector();
						while (rs.next()) {
							v.addElement(rs.getString("SERVICE_NAME"));
						}
						
						//convert vector to array
						int vsize = v.size();
						String[] result_array = new String[vsize];
						for (int i = 0; i < vsize; i++) {
							result_array[i] = (String) v.get(i);
						}
						
						//if there are no results set the array serice to one caption, no results
						if (vsize < 1) {
							result_array = new String[1];
							result_array[0] = "NO RESULTS";
						}
						
						rs.close();
						ps.close();
						
						//Record Request in Tracking Database
						servicesTracking.setTrackingStatus("SUCCEED");
						servicesTracking.writeToDB(dbConnection);
						
						dbConnection.commit();
						dbConnection.close();
						
						return result_array;
					}
				} else {
				    throw new Exception("User not Authorized for this Service.");
				}
			} else {
				return null;
            }
		} catch (Exception e) {
			rethrowTokenFault(e);
			try {
				
				if (servicesTracking != null) {
					servicesTracking.setTrackingStatus(e.getMessage());
					servicesTracking.writeToDB(dbConnection);
				}
				
				if(rs!=null){
					rs.close();
				}
				if(ps!=null){
					ps.close();
				}
				if(dbConnection!=null){
					dbConnection.close();
				}
			} catch (Exception ex) {
			}
			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault("Server", faultString, FaultErrorCode.INTERNAL_ERROR);
			throw fault;
		}
	}
	/**
	 * This implementation not only is for the solicit wsdl method but also verifies tokens.
	 * @param securityToken
	 *          user's security token sent in the header of the message, this is
	 * 			needed in order to verify the user making the request.
	 * @param returnURL
	 *          The URL to other node to contact again that is originated from the
	 * 			client who requested the information.
	 * @param request
	 *          name of the requested service
	 * @param parameters
	 *          String[] of request parameters
	 * @throws RemoteException
	 * @return transactionId --- The String containing the unique transaction id
	 * 			for this transaction, or a soap fault
	 */
	public String solicit(String securityToken, String returnURL, String request,
			String[] parameters) throws RemoteException {
		
		log.info("[solicit]: Enter.");
		
		Connection dbConnection = null;
		String userId = null;
		String serviceId = new String("12");
		String serviceTrackingId = null;
		String transactionId = null;
		PreparedStatement ps = null;
		WebServicesTracking servicesTracking = null;
        Transaction serverTransaction = null;

		try {
			
			if (validateToken(securityToken, getClientHost())) {
				
				
				//Create connection to the database and start new transaction
				//(set auto commit = false)
				dbConnection = createDBConnection(db);				
				dbConnection.setAutoCommit(false);

				//get the user name associated with this token
				userId = getUser(securityToken);

				//Record Request in Tracking Database
				servicesTracking = new WebServicesTracking(userId, serviceId, "REQUESTED", dbConnection);
				servicesTracking.writeToDB(dbConnection);
				serviceTrackingId = servicesTracking.getTrackingId();

				//Check if user is authorized to use service				
				if (isAuthorize(userId, serviceId)) {

					//retrieve the query procedure call based on the request string.					
					getSQLProcedure(request);
					
					//Create guid & put it in the transaction table					
					serverTransaction = new Transaction();					
					serverTransaction.setServiceTrackingId(serviceTrackingId);					
					serverTransaction.setServerTransactionId(GUID.getGUID());
					serverTransaction.setStatus("PROCESSING");
					serverTransaction.setUserId(userId);
									
					serverTransaction.writeToDB(dbConnection);				
					transactionId = serverTransaction.getServerTransactionId();			

					//Create new incoming_solicit & link it to the transaction table
					String sql = "INSERT into  incoming_solicit values (?, ?,?,?, sysdate)";					
					ps = dbConnection.prepareStatement(sql);
					ps.setString(1, transactionId);
					ps.setString(2, userId);
					ps.setString(3, request);
					ps.setString(4, returnURL);					
					ps.execute();

					//Read in paramaters to incoming_solicit
					for (int i = 0; i < parameters.length; i++) {
						ps.close();
                        sql = "INSERT into incoming_solicit_parameters (server_transaction_id, parameter) values (?, ?)";						
						ps = dbConnection.prepareStatement(sql);
						ps.setString(1, transactionId);
						ps.setString(2, parameters[i]);						
						ps.execute();
					}					
					
					ps.close();
					//Finish transaction
					dbConnection.commit();
		
					//change the status of the serviceTracking
					serverTransaction.setStatus("RECEIVED");
					serverTransaction.updateToDB(dbConnection);

					//Set successfull tracking status to write in servicesTracking table
					servicesTracking.setTrackingStatus("SUCCEED");
					servicesTracking.writeToDB(dbConnection);

					dbConnection.close();

					transactionId = serverTransaction.getServerTransactionId();

					log.info("[solicit]: Exit.");
					return transactionId;
					
				} else {
					throw new Exception("User not authorized for service.");
				}
			} else {
				return transactionId;
			}
		} catch (Exception e) {
			rethrowTokenFault(e);
			try {
				dbConnection.rollback();
			        
				if (servicesTracking != null) {
					servicesTracking.setTrackingStatus(e.getMessage());
					servicesTracking.writeToDB(dbConnection);
				}
				
				if (serverTransaction != null) {
					serverTransaction.setStatus("FAILED");
					serverTransaction.updateToDB(dbConnection);
				}
				if(ps!=null){
					ps.close();
				}
				if(dbConnection!=null){
					dbConnection.close();
				}
			} catch (Exception ex) {
			}
			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault("Server", faultString, FaultErrorCode.INTERNAL_ERROR);
			throw fault;
		}
	}

	/**
	 * Private method that will get the client host address.
	 * @return String
	 */
	private String getClientHost() {
		//Get the client IP address from the session context.
		MessageContext msgContext = MessageContext.getCurrentContext();
		HttpServletRequest req =
			(HttpServletRequest) msgContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);

		String clientHost = req.getRemoteAddr();
		log.debug("[getclienthost]: clienthost = " + clientHost);
		return clientHost;
	}

	/**
	 * Private method that will validate the user's token using the external
	 * security manager.
	 * @return boolean if the token is valid for this user.
	 */
	private boolean validateToken(String authToken, String clientHost)
		throws AxisFault {

		boolean valid = false;

		try {
		    valid = SecurityMgr.isTokenValid(authToken, clientHost);
		} catch (RemoteException ex) {
		    AxisFault fault =
				FaultHandler.getFault(
					"Unable to validate the security token, because of a probleming connecting to NAAS",
					"Unable to connect to NAAS.",
					FaultErrorCode.INTERNAL_ERROR);
			throw fault;
		}

		if (!valid) {
			
			AxisFault fault =
				FaultHandler.getFault(
					"Invalid or Expired authentication Token Provided.",
					"Authentication failure.",
					FaultErrorCode.INVALID_TOKEN);
			throw fault;
		}

		return true;
	}

	/**
	 * The token check's own fault (E_InvalidToken) reaches the client as it is, rather than
	 * wrapped in the calling method's fault.
	 */
	private static void rethrowTokenFault(Exception e) throws AxisFault {
		if (e instanceof AxisFault) {
			try {
				if (FaultHandler.getErrorCode((AxisFault) e) == FaultErrorCode.INVALID_TOKEN) {
					throw (AxisFault) e;
				}
			} catch (CDXException notATokenFault) {
			}
		}
	}

	/**
	 * Method that will return the sql procedure call based on a service
	 * name.
	 * @param requests
	 *          name of a service that should be found or defined in the services
	 *          table.
	 * @return the procedure call that should be used.
	 * @throws AxisFault
	 */
	public String getSQLProcedure(String requests) throws AxisFault {
		Connection dbConnection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sqlquery = null;
		try {

			//Create the connection to the connection string.
			dbConnection = createDBConnection(db);
			String lowerRequest = requests.toLowerCase();

			String tempSQL =
				"SELECT SERVICE_ID, SQL_STATEMENT FROM SERVICES "
					+ "WHERE LOWER(SERVICE_NAME)= ?";
			ps = dbConnection.prepareStatement(tempSQL);
			ps.setString(1, lowerRequest);
			rs = ps.executeQuery();
			
			//If result is not returned then there must be no such service set 
			//up in the database.  Make a msg that says the messaging requested isn't supported.
			if (rs.next() == false) {
                 throw new Exception("The request method is not supported " + requests);
			} else {
					sqlquery = rs.getString("SQL_STATEMENT");        
			}	
			
			rs.close();
			ps.close();
			dbConnection.close();
			return sqlquery;
			
		} catch (Exception e) {
			try {
				if(rs!=null){
					rs.close();
				}
				if(ps!=null){
					ps.close();
				}
				if(dbConnection!=null){
					dbConnection.close();
				}
			} catch (Exception ex) {
			}
			AxisFault fault =
				FaultHandler.getFault(
					"Server",
					"SQL procedure not found.",
					FaultErrorCode.INTERNAL_ERROR);
			throw fault;
		}
	}

	/**
	 * Method that will return get the user name associated with a given
	 * token.
	 * @param token
	 *          The token for the current user logged into the server.
	 * @return the username that corresponds to the given token.
	 * @throws AxisFault
	 */
	public String getUser(String token)
			throws AxisFault {

		//Get the username from the given token or throw a axis fault.
		Connection dbConnection = null;
		OracleCallableStatement cstmt = null;

		try {

			//Create a database connection and set auto commit to false
			//(starts a transaction).			
			dbConnection = createDBConnection(db);
			dbConnection.setAutoCommit(false);

			//Using a stored proc with an out param to retrieve "identifier".			
			cstmt = (OracleCallableStatement) dbConnection.prepareCall("{call USER_AUTH.getuser(?,?)}");
			cstmt.setString(1, token);
			cstmt.registerOutParameter(2, java.sql.Types.VARCHAR);
			cstmt.execute();

			//Retrieve the user name to be returned.			
			String userId = cstmt.getString(2);

			//Commit changes (only nessary if db is modified).			
			dbConnection.commit();

			//Close objects.
			cstmt.close();
			dbConnection.close();
			
			//If userId is null then authentication failed.			
			if (userId == null) {
				throw new Exception("User authentication failed");
			} else {
				return userId;
			}

		} catch (Exception e) {
			try {
				
				//Rollback transaction.
				dbConnection.rollback();

				//Clean up artifacts.
				if(cstmt!=null){
					cstmt.close();
				}
				if(dbConnection!=null){
					dbConnection.close();
				}
				
			} catch (Exception e1) {

			}

			//Throw an appropirate Axis fault if something went wrong.
			AxisFault fault =
				FaultHandler.getFault(
					"Server",
					"user not available.",
					FaultErrorCode.INTERNAL_ERROR);
			throw fault;
		}
	}

	/**
	 * Method that will determine whether or not a user is authorized to use a 
	 * particular service serviceId.
	 * @param userId The userId to be determined if it is authorized.
	 * @param serviceId the service that is passed to check that the user has
	 * authorization to use.
	 * @return boolean if true, user is authorized.
	 * @throws AxisFault
	 */
	public boolean isAuthorize(String userId, String serviceId) throws AxisFault {

		Connection dbConnection = null;
		OracleCallableStatement cstmt = null;
		try {
			
			//Create a database connection and set autocommit to false 
			//(start transaction).			
			dbConnection = createDBConnection(db);			
			dbConnection.setAutoCommit(false);

			cstmt =	(OracleCallableStatement) dbConnection.prepareCall("{call USER_AUTH.authorize(?,?,?)}");
			
			//Set service and user ids for database query.			
			cstmt.setString(1, userId);
			cstmt.setString(2, serviceId);
			cstmt.registerOutParameter(3, java.sql.Types.INTEGER);
			
			//Execute statement and retrieve the returnFlag to see 
			//if user is authorized for ths service.			
			cstmt.execute();
			int returnFlag = cstmt.getInt(3);

			//Commit changes (only nessary if db is modified)
			dbConnection.commit();

			//Close objects
			cstmt.close();
			dbConnection.close();

			//Return if a user is authorized or not. 1 = not authorized.
			if (returnFlag == 1) {
				return false;
			} else {
				return true;
			}

		} catch (Exception e) {

			try {
				
				dbConnection.rollback();
				if(cstmt!=null){
					cstmt.close();
				}
				if(dbConnection!=null){
					dbConnection.close();
				}
				
			} catch (Exception e1) {
			}
			AxisFault fault =
				FaultHandler.getFault(
					"Server",
					"user not authorized",
					FaultErrorCode.INTERNAL_ERROR);
			throw fault;
		}
	}

	/**
	 * Method that will create a database connection.
	 * @param source
	 *          name of the schema (not used for the connection)
	 * @return the db connection to the string entered at the top of this document.
	 * @throws AxisFault
	 */
	public Connection createDBConnection(String source) throws AxisFault {
		Connection dbConnection = null;

		try {
			
			// create the database connection for oracle
			DriverManager.registerDriver(new OracleDriver());
			dbConnection = DriverManager.getConnection(connectString,
					"<schema_user>", "<user_password>");
			return dbConnection;

		} catch (Exception e) {

			faultString = e.getMessage();
			AxisFault fault = FaultHandler.getFault(
					"Server",
					faultString,
					FaultErrorCode.INTERNAL_ERROR);
			throw fault;
			
		}
	}
	
	/**
	 * Method that will set whether the node is in service.
	 * @param switchflag
	 *          the state of the servlet true= active false = not active.
	 */
	public void setNodeInService(boolean switchflag) {
		inservice = switchflag;
	}

	/**
	 * Method that will determine whether or not the node is in service
	 * or fault if it's not.
	 */
	public boolean getNodeInService() throws AxisFault {
		if (inservice == true) {
			return true;
		} else {
			AxisFault fault = FaultHandler.getFault(
					"Server",
					"Node is Unavailable",
					FaultErrorCode.SERVER_BUSY);
			throw fault;
		}
	}
}
