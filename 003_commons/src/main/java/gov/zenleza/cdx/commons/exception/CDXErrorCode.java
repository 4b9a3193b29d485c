/*
 * Keeps a registry of numbered error codes with text descriptions, used by the exceptions of this
 * package. Each constant below is built through the constructor, which adds it to the static table
 * keyed by its id, so getCDXErrorCodeById can later turn a stored integer back into the same
 * instance. Equality goes by id alone. Ids must be unique across the whole program: a second code
 * with an id already in use fails with a RuntimeException at construction.
 */
package gov.zenleza.cdx.commons.exception;

import java.io.Serializable;
import java.util.HashMap;

/**

 These are the CDXErrorCodes that are returned in the <code>CDXException</code> that
 deliver additional information about the error.  Additional annotation can be
 added using the nested exception.
 *
 */
public class CDXErrorCode implements Serializable {

	  /**
	   * Unique numeric value of the code; it is the key in table and the only field that equals
	   * compares.
	   */
	  private int id;
	  private String description = null;
	  /**
	   * Maps each id, boxed as Integer, to the instance built with it. It must be declared before
	   * the constants because static fields initialize in text order and the constructors of the
	   * constants below read and write it; placed after them, those constructors would find table
	   * still null.
	   */
	  public static HashMap table = new HashMap();

	  /**
	   * Ids are not contiguous: they jump from 12 to 20, from 26 to 29, from 47 to 60, from 65 to
	   * 76 and from 77 to 90, so a lookup of an id in a gap, such as 13, finds no entry.
	   */
	  public static final CDXErrorCode INTERNAL_SERVER_ERROR = new
	      CDXErrorCode(1, "Internal Server Error");
	  public static final CDXErrorCode DATABASE_FAILURE = new CDXErrorCode(2,
	      "Database Failure");
	  public static final CDXErrorCode VALIDATION_ERROR = new CDXErrorCode(3,
	      "Validation Error");
	  public static final CDXErrorCode VERSION_ERROR = new CDXErrorCode(4,
	      "Wrong Version is provided.");
	  public static final CDXErrorCode EXTERNAL_SERVER_ERROR = new CDXErrorCode(5,
	      "External Server Error");
	  public static final CDXErrorCode RUNTIME_ERROR = new CDXErrorCode(6,
	      "Runtime Error");
	  public static final CDXErrorCode RUNTIME_SQL_ERROR = new CDXErrorCode(7,
	      "Runtime SQL Error");
	  public static final CDXErrorCode RESTORED_EXCEPTION = new CDXErrorCode(8,
	      "Current Exception was restored from Database.");
	  public static final CDXErrorCode NULL_VALUE_EXCEPTION = new CDXErrorCode(9,
	      "Value has not be NULL.");
	  public static final CDXErrorCode HTTP_URL_ERROR = new CDXErrorCode(10,
	      "Malformed URL.");
	  public static final CDXErrorCode HTTP_URL_BIND_ERROR = new CDXErrorCode(11,
	      "Cannot Bind URL to Web Service");
	  public static final CDXErrorCode HTTP_CONNECTION_FAILURE = new CDXErrorCode(12,
	      "Could not open connection to HTTP Server.");

	  public static final CDXErrorCode AUTHENTICATION_AUTHORIZATION_ERROR = new
	      CDXErrorCode(20, "Authentication/Authorization Error.");

	  public static final CDXErrorCode INVALID_USER_OR_PASSWORD = new CDXErrorCode(
	      21, "The user name or password is invalid.");
	  public static final CDXErrorCode SECURITY_TOKEN_EXPIRED = new CDXErrorCode(22,
	      "The security token has expired.");
	  public static final CDXErrorCode SECURITY_TOKEN_INVALID = new CDXErrorCode(23,
	      "The security token has invalid.");
	  public static final CDXErrorCode SECURITY_WRONG_AUTH_METHOD = new
	      CDXErrorCode(24, "The Authentication method is not supported.");
	  public static final CDXErrorCode SECURITY_ACCESS_DENIED = new CDXErrorCode(25,
	      "Access denied.");
	  public static final CDXErrorCode LACK_OF_PRIVILEGE = new CDXErrorCode(26,
	      "The operation could not be performed due to lack of privilege");
	  ////////////////////////////////// SESSION ////////////////////////////////
	  public static final CDXErrorCode DOCUMENT_NAME_INVALID = new CDXErrorCode(29,
	      "Specified document name could not be found.");
	  public static final CDXErrorCode DOCUMENT_NAME_IS_NOT_SPECIFIED = new
	      CDXErrorCode(30, "Document name is not specified");

	  //////////////////////////TransactionSession////////////////////////
	  public static final CDXErrorCode INVALID_DOCUMENT_LIST = new CDXErrorCode(31,
	      "Invalid Document List is Passed. The list contains zero Documents");
	  public static final CDXErrorCode DUPLICATE_DOCUMENT_NAMES = new CDXErrorCode(
	      32,
	      "The List Contains documents with same names. Can not store Documents with Non Unique names");
	  public static final CDXErrorCode DATA_FLOW_TYPE_MISSMATCH = new CDXErrorCode(
	      33,
	      "DataFlow Type of Requested Document does not match Data Flow Type of stored Dcoument");
	  public static final CDXErrorCode DOCUMENT_TYPE_MISSMATCH = new CDXErrorCode(
	      34,
	      "Document Type of Requested Document does not match Document Type of stored Document");
	  public static final CDXErrorCode DOCUMENT_TYPE_AND_DATA_FLOW_TYPE_MISSMATCH = new
	      CDXErrorCode(35,
	                   "Data Flow Type of Requested Document and Document Type does not match Data Flow type and Document Type of stored Document");
	  public static final CDXErrorCode INVALID_TRANSACTION_FOR_DOCUMENT = new
	      CDXErrorCode(36,
	                   "Combination of Transaction Id and Name passed in is invalid");
	  public static final CDXErrorCode INVALID_TRANSACTION_FOR_DOCUMENT_STORAGE = new
	      CDXErrorCode(37,
	                   "Passed transaction is not valid and cannot be associated with the documents. Documents cannot be stored");
	  public static final CDXErrorCode INVALID_TRANSACTION_FOR_DOCUMENT_RETRIEVAL = new
	      CDXErrorCode(38,
	                   "Passed transaction is not valid and cannot be associated with the documents. Documents cannot be retrieved");
	  public static final CDXErrorCode INVALID_DOCUMENT_ID = new CDXErrorCode(39,
	      "Document ID is invalid");
	  public static final CDXErrorCode INVALID_DATA_FLOW_TYPE = new CDXErrorCode(40,
	      "Invalid Data Flow Type Specified");
	  public static final CDXErrorCode INVALID_DOCUMENT_TYPE = new CDXErrorCode(41,
	      "Invalid Document Type Specified");
	  public static final CDXErrorCode INVALID_TRANSACTION_ID = new CDXErrorCode(42,
	      "Invalid Transaction ID.");
	  public static final CDXErrorCode INVALID_SERVICE_REQUEST_NAME = new
	      CDXErrorCode(43, "Invalid Servise Request Name.");
	  public static final CDXErrorCode NODE_NOT_FOUND = new CDXErrorCode(44,
	      "Sorry, Your server or client has to be registered within CDX Node Server to perform current Service");
	  public static final CDXErrorCode INVALID_DOCUMENT_SIZE = new CDXErrorCode(45,
	      "Size of the documents, you are trying to download, exceed recommended limits (80MB). ");
	  public static final CDXErrorCode INVALID_NODE_ID = new CDXErrorCode(46,
	      "Node ID is invalid. ");
	  public static final CDXErrorCode INVALID_TASK_ID = new CDXErrorCode(47,
	      "Task ID is invalid. ");

	  ///////////////////////////// REQUESTOR ///////////////////////////////
	  public static final CDXErrorCode REQUESTOR_QUERY_SERVICE_ERROR = new
	      CDXErrorCode(60, "Unable to Perform Query Web Service");
	  public static final CDXErrorCode REQUESTOR_SUBMIT_SERVICE_ERROR = new
	      CDXErrorCode(61, "Unable to Perform Submit Web Service");
	  public static final CDXErrorCode REQUESTOR_WRONG_TYPE_ERROR = new CDXErrorCode(62,
	      "The type of request is wrong.");
	  public static final CDXErrorCode REQUESTOR_DOWNLOAD_SERVICE_ERROR = new
	      CDXErrorCode(63, "Unable to Perform Download Web Service");
	  public static final CDXErrorCode INVALID_QUERY_PARAMETERS_ERROR = new
	      CDXErrorCode(64, "Wrong or not sufficient query parameters");
	  public static final CDXErrorCode FILE_TOO_LARGE_FOR_SYNCH_QUERY_ERROR = new
	      CDXErrorCode(65, "The file is too large for synchronous query");

	  public static final CDXErrorCode DISTRIBUTOR_FOR_DATAFLOW_NOT_DEFINED = new
	      CDXErrorCode(76,
	                   "Distributor for provided datatflow not defined or misconfigured.");
	  public static final CDXErrorCode DISTRIBUTOR_FOR_DATAFLOW_COULD_NOT_BE_LOADED = new
	      CDXErrorCode(77,
	                   "Distributor for provided datatflow could not be loaded.");
	  public static final CDXErrorCode INVALID_AUDIT_ID = new CDXErrorCode(90,
	      "Specified audit id could not be found. Please, check the number and try again.");

	  /**
	   * If an exception must be generated explicitly, the error code passed to the
	   * exception is created using this contructor.
	   * 
	   * @param anID
	   *          int - unique ID of the code to create
	   * @param errorDescription
	   *          String - the error description
	   */
	  public CDXErrorCode(int anID, String errorDescription) {
	    // Fields are set before the duplicate check, but the instance only enters table if its id
	    // is free.
	    this.id = anID;
	    this.description = errorDescription;
	    // Looks the id up first; for example a later call new CDXErrorCode(2, "x") finds
	    // DATABASE_FAILURE here and throws, leaving the table unchanged. If two constants in this
	    // class shared an id, the throw would happen during static initialization and the class
	    // could not be loaded.
	    Object test = table.get(new Integer(anID));
	    if (test != null)
	      throw new RuntimeException("CDXErrorCode duplicate! ID=" + anID);
	    // Registers this instance so getCDXErrorCodeById can return it; because of the check
	    // above, a later code can never replace an earlier one under the same id.
	    table.put(new Integer(id), this);
	  }

	  /**
	   * Returns the error code value.
	   * 
	   * @return int
	   */
	  public int getErrrorCode() {
	    // Returns the id given to the constructor; CDXException.printThrowble prints this value as
	    // the error code.
	    return this.id;
	  }

	  /**
	   * Compares this object to the specified object.
	   * 
	   * @param obj
	   *          Object
	   * @return boolean
	   */
	  public boolean equals(Object obj) {
	    // Anything that is not a CDXErrorCode, including null, is unequal, since instanceof is
	    // false for null.
	    if (!(obj instanceof CDXErrorCode))
	      return false;
	    CDXErrorCode otherErrorCode = (CDXErrorCode) obj;
	 
	    // Descriptions are ignored, so two codes with the same id are equal; a deserialized copy
	    // of a constant keeps its id and so still equals the constant.
	    return id == otherErrorCode.getErrrorCode();
	  }

	  /**
	   * Returns erros code description.
	   * 
	   * @return String
	   */
	  public String getErrorDescription() {
	    return this.description;
	  }

	  /**
	   * Retrives CDXErrorCode from HashMap table by int id.
	   * 
	   * @param typeId
	   *          int
	   * @return CDXErrorCode
	   */
	  public static CDXErrorCode getCDXErrorCodeById(int typeId) {
	    // Returns the instance registered for typeId, or null when no code has that id, such as
	    // 13; callers must check for null before using the result.
	    return (CDXErrorCode) table.get(new Integer(typeId));
	  }

}
