/*
 * Translates between application exceptions and SOAP faults for the Axis service layer. When
 * sending, a CDXErrorCode is mapped to a FaultErrorCode, and getFault builds an AxisFault with a
 * fault code, a fault string, a fixed actor and a detail element holding that code and its
 * FaultDescription text. When receiving, the get readers turn an exception into an AxisFault and
 * pull out its detail code, fault code, string or actor. Each public method reaches getInstance,
 * directly or through another, which rebuilds the static fault, DOM document and both lookup maps.
 * The methods that read that shared state are synchronized, so they use it under the class lock.
 */
package gov.zenleza.cdx.axis.fault;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXValidationException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class FaultHandler {

    /** class log instance */
    protected static LogInterface log = LogFactory
            .getLog(FaultHandler.class.getName());

    private static final String FAULT_CODE = "SOAP-ENV:";

    private static final String FAULT_ACTOR = "cdx.wsdl";

    /**
     * These names give a detail block with a faultdetails element holding an errorcode element,
     * say E_Query, then a description element with its message; getErrorCode finds the code by
     * element text, not by these names.
     */
    private static final String FAULT_DETAILS = "faultdetails";

    private static final String FAULT_ERROR_CODE = "errorcode";

    private static final String FAULT_DESCRIPTION = "description";

	private static FaultHandler faultHandler;

	/**
	 * Filled in and returned by getFault; getInstance swaps in a new AxisFault each time, so a
	 * fault already handed out is not altered by a later call.
	 */
	private static AxisFault fault;

	private static Document document;

	private static HashMap errorsDescriptions;

	/**
	 * Several CDX codes share one fault code; for instance HTTP_URL_ERROR and
	 * EXTERNAL_SERVER_ERROR both become SERVICE_UNAVAILABLE.
	 */
	private static HashMap errorCodeMap;

	/**
	 * Builds a new handler on every call, and its constructor overwrites every static field. Each
	 * public method therefore works on a fresh AxisFault, document and maps rather than ones left
	 * by an earlier call. Call it before reading any of them, holding the class lock while they are
	 * read, so that another request's call does not replace them in between.
	 */
	private static synchronized FaultHandler getInstance() {
		return faultHandler = new FaultHandler();
	}
	
	private void createErrorsDescriptions() {
		errorsDescriptions = new HashMap();
		// Pairs by position: at i=4 both arrays hold TOKEN_EXPIRED, so E_TokenExpired gets the
		// expired-token message; the description array must be at least this long and in the same
		// order.
		for(int i=0; i<FaultErrorCode.getFaultErrorCodes().length; i++) {
			FaultErrorCode faultErrorCode = FaultErrorCode.getFaultErrorCodes()[i];
			FaultDescription faultDescription = FaultDescription.getFaultDescriptions()[i];
			errorsDescriptions.put(faultErrorCode, faultDescription);
		}
	}
	
	/**
	 * CDX codes not listed here fall back to INTERNAL_ERROR in CDXErrorCodeToFaultErrorCode, so a
	 * new code needs an entry only to map elsewhere.
	 */
	private void createErrorMap() {
	    
	    errorCodeMap = new HashMap();
	    errorCodeMap.put(CDXErrorCode.INTERNAL_SERVER_ERROR, FaultErrorCode.INTERNAL_ERROR);
        errorCodeMap.put(CDXErrorCode.DATABASE_FAILURE, FaultErrorCode.QUERY);
        errorCodeMap.put(CDXErrorCode.VALIDATION_ERROR, FaultErrorCode.VALIDATION_FAILED);
        errorCodeMap.put(CDXErrorCode.VERSION_ERROR, FaultErrorCode.VERSION_MISSMATCH);
        errorCodeMap.put(CDXErrorCode.EXTERNAL_SERVER_ERROR, FaultErrorCode.SERVICE_UNAVAILABLE);
        errorCodeMap.put(CDXErrorCode.RUNTIME_ERROR, FaultErrorCode.INTERNAL_ERROR);
        errorCodeMap.put(CDXErrorCode.HTTP_CONNECTION_FAILURE, FaultErrorCode.SERVICE_UNAVAILABLE);
        errorCodeMap.put(CDXErrorCode.HTTP_URL_BIND_ERROR, FaultErrorCode.SERVICE_UNAVAILABLE);
        errorCodeMap.put(CDXErrorCode.HTTP_URL_ERROR, FaultErrorCode.SERVICE_UNAVAILABLE);
        
        errorCodeMap.put(CDXErrorCode.AUTHENTICATION_AUTHORIZATION_ERROR, FaultErrorCode.UNKNOWN_USER);
        errorCodeMap.put(CDXErrorCode.INVALID_USER_OR_PASSWORD, FaultErrorCode.UNKNOWN_USER);
        errorCodeMap.put(CDXErrorCode.SECURITY_TOKEN_EXPIRED, FaultErrorCode.TOKEN_EXPIRED);
        errorCodeMap.put(CDXErrorCode.SECURITY_TOKEN_INVALID, FaultErrorCode.INVALID_TOKEN);
        errorCodeMap.put(CDXErrorCode.SECURITY_ACCESS_DENIED, FaultErrorCode.ACCESS_DENIED);
        errorCodeMap.put(CDXErrorCode.LACK_OF_PRIVILEGE, FaultErrorCode.ACCESS_DENIED);
        errorCodeMap.put(CDXErrorCode.SECURITY_WRONG_AUTH_METHOD, FaultErrorCode.VALIDATION_FAILED);
        
	    errorCodeMap.put(CDXErrorCode.INVALID_TRANSACTION_FOR_DOCUMENT, FaultErrorCode.TRANSACTION_ID);
        
	    errorCodeMap.put(CDXErrorCode.INVALID_TRANSACTION_FOR_DOCUMENT_RETRIEVAL, FaultErrorCode.TRANSACTION_ID);
	    
	    errorCodeMap.put(CDXErrorCode.INVALID_TRANSACTION_FOR_DOCUMENT_STORAGE, FaultErrorCode.TRANSACTION_ID);
	    errorCodeMap.put(CDXErrorCode.DOCUMENT_NAME_IS_NOT_SPECIFIED, FaultErrorCode.INVALID_FILE_NAME);
	    errorCodeMap.put(CDXErrorCode.DUPLICATE_DOCUMENT_NAMES, FaultErrorCode.INVALID_FILE_NAME);
	    errorCodeMap.put(CDXErrorCode.DOCUMENT_NAME_INVALID, FaultErrorCode.INVALID_FILE_NAME);
	    errorCodeMap.put(CDXErrorCode.DATA_FLOW_TYPE_MISSMATCH, FaultErrorCode.INVALID_DATAFLOW);
	    errorCodeMap.put(CDXErrorCode.DOCUMENT_TYPE_MISSMATCH, FaultErrorCode.INVALID_FILE_TYPE);
	    errorCodeMap.put(CDXErrorCode.DOCUMENT_TYPE_AND_DATA_FLOW_TYPE_MISSMATCH, FaultErrorCode.INVALID_FILE_TYPE);
	    errorCodeMap.put(CDXErrorCode.INVALID_DOCUMENT_ID, FaultErrorCode.INVALID_FILE_NAME);
	    errorCodeMap.put(CDXErrorCode.INVALID_DOCUMENT_TYPE, FaultErrorCode.INVALID_FILE_TYPE);
	    errorCodeMap.put(CDXErrorCode.INVALID_DOCUMENT_SIZE, FaultErrorCode.VALIDATION_FAILED);
	    errorCodeMap.put(CDXErrorCode.REQUESTOR_DOWNLOAD_SERVICE_ERROR, FaultErrorCode.SERVICE_UNAVAILABLE);
	    errorCodeMap.put(CDXErrorCode.REQUESTOR_QUERY_SERVICE_ERROR, FaultErrorCode.SERVICE_UNAVAILABLE);
	    errorCodeMap.put(CDXErrorCode.REQUESTOR_SUBMIT_SERVICE_ERROR, FaultErrorCode.SERVICE_UNAVAILABLE);
	    errorCodeMap.put(CDXErrorCode.REQUESTOR_WRONG_TYPE_ERROR, FaultErrorCode.SERVICE_UNAVAILABLE);
	    
	    errorCodeMap.put(CDXErrorCode.INVALID_TRANSACTION_ID, FaultErrorCode.TRANSACTION_ID);
	    errorCodeMap.put(CDXErrorCode.INVALID_SERVICE_REQUEST_NAME, FaultErrorCode.INTERNAL_ERROR);
	    errorCodeMap.put(CDXErrorCode.FILE_TOO_LARGE_FOR_SYNCH_QUERY_ERROR, FaultErrorCode.INTERNAL_ERROR);
	    errorCodeMap.put(CDXErrorCode.INVALID_QUERY_PARAMETERS_ERROR, FaultErrorCode.INTERNAL_ERROR);	    
	}
	
	private FaultHandler() {		
		fault = new AxisFault();
		createErrorsDescriptions();
		createErrorMap();
		// If no parser can be configured, the exception is only printed and document keeps its
		// earlier value, which is null before the first successful build.
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}		
	}
	
	/**
	 * A null or unmapped code gives INTERNAL_ERROR, so the result is never null; DATABASE_FAILURE,
	 * for example, gives QUERY, sent as E_Query.
	 */
	public static synchronized FaultErrorCode CDXErrorCodeToFaultErrorCode(CDXErrorCode cdxErrorCode) {
	    
	    FaultHandler.getInstance();	    
	    FaultErrorCode faultErrorCode = (FaultErrorCode)errorCodeMap.get(cdxErrorCode);
	    if (faultErrorCode == null) {
	        faultErrorCode = FaultErrorCode.INTERNAL_ERROR;
	    }
	    return faultErrorCode;
	}
	
	/**
	 * Sends a Client fault whose fault string is the CDX code's own description, while the details
	 * carry the mapped code and its standard message.
	 */
	public static AxisFault cdxExceptionToAxisFault(CDXException cdxException) {

	    CDXErrorCode cdxErrorCode = cdxException.getCDXErrorCode();	    
	    FaultErrorCode faultErrorCode = CDXErrorCodeToFaultErrorCode(cdxErrorCode);	        
	    
	    AxisFault fault = FaultHandler.getFault("Client", cdxErrorCode.getErrorDescription(), faultErrorCode);
	    return fault;
	}
	
	/**
	 * Every plain exception becomes a Server fault with E_InternalError in the details and the
	 * exception's message as the fault string.
	 */
	public static AxisFault exceptionToAxisFault(Exception exception) {

	    FaultErrorCode faultErrorCode = CDXErrorCodeToFaultErrorCode(CDXErrorCode.INTERNAL_SERVER_ERROR);      
        AxisFault fault = FaultHandler.getFault("Server", exception.getMessage(), faultErrorCode);
        
        return fault;
	    
	}
		
	/**
	 * faultErrorCode must be a non-null constant, because its toString and description lookup are
	 * used directly.
	 */
	public static synchronized AxisFault getFault(String faultCodeString, String faultString, FaultErrorCode faultErrorCode) {
		
		FaultHandler.getInstance();
		// The code is qualified by the SOAP envelope namespace, so it goes out as a prefixed name a
		// client can parse; getFaultCode returns "{envelope namespace}Client".
		QName  qCode = new QName(Constants.URI_SOAP11_ENV, faultCodeString);
		fault.setFaultCode(qCode);
		fault.setFaultString(faultString);
		fault.setFaultActor(FAULT_ACTOR);
		
		Element faultDetails = document.createElement(FAULT_DETAILS);
		
		// The errorcode element goes in before description, so getErrorCode's scan meets the code
		// first.
		Element errorCode = document.createElement(FAULT_ERROR_CODE);
		errorCode.appendChild(document.createTextNode(faultErrorCode.toString()));
		
		faultDetails.appendChild(errorCode);

		Element description = document.createElement(FAULT_DESCRIPTION);
		String descriptionString = ((FaultDescription)errorsDescriptions.get(faultErrorCode)).toString();
		description.appendChild(document.createTextNode(descriptionString));
		
		faultDetails.appendChild(description);
		
		Element elements[] = new Element[1];
		elements[0] = faultDetails;
		
		fault.setFaultDetail(elements);
		
		return fault;
	}

	/**
	 * AxisFault.makeFault returns the exception itself when it already is an AxisFault, so a
	 * received fault keeps its details; the local fault here and in the readers below shadows the
	 * static field.
	 */
	public static FaultErrorCode getErrorCode(RemoteException exception) throws CDXException {
		FaultErrorCode faultErrorCode = null;
		
		FaultHandler.getInstance();
		
		AxisFault fault = AxisFault.makeFault(exception);
		
		Element details[] = fault.getFaultDetails();		
		
		if (details == null) {
		    throw new CDXValidationException(CDXErrorCode.INTERNAL_SERVER_ERROR);
		}
		
		NodeList nodes = details[0].getChildNodes();

		Node node;
		Text textNode;
		
		boolean found = false;
		// Non-element children are skipped; each element's first child is read as text and looked
		// up, and the loop stops at the first registered code, so for getFault's layout E_Query
		// yields QUERY and the description is never read.
		for(int i=0; i<nodes.getLength() && !found; i++) {
			node = nodes.item(i);
			
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				textNode = (Text)node.getFirstChild();
				faultErrorCode = FaultErrorCode.fromString(textNode.getData());
				if (faultErrorCode != null) {
				    found = true;    
				}

			}
		}
		
		// Reached when no child element of the first detail held a registered code, including when
		// it has no children.
		if (!found) {
		    throw new CDXValidationException(CDXErrorCode.VALIDATION_ERROR, 
		                new Exception("Invalid Error Code Passed by the Server"));
		}

		
		return faultErrorCode;
	}
	
	/**
	 * Unlike getFaultString, this and getFaultActor raise a plain Exception when the value is
	 * missing instead of returning null.
	 */
	public static String getFaultCode(Exception exception) throws Exception {
		String faultCode = null;
		
		FaultHandler.getInstance();
		
		AxisFault fault = AxisFault.makeFault(exception);
		
		QName code = fault.getFaultCode();
		
		// For the codes built in getFault, toString gives the namespace in braces and the local
		// name, e.g. "{http://schemas.xmlsoap.org/soap/envelope/}Server".
		if (code == null) {
		    throw new Exception("Fault Code is Not Passed By the Server");
		}
		faultCode = code.toString();
		
		return faultCode;		
	}
	
	/**
	 * The string is returned unchecked and may be null; for faults from exceptionToAxisFault it is
	 * the original exception's message.
	 */
	public static String getFaultString(Exception exception) {
		String faultString = null;
		
		FaultHandler.getInstance();
		
		AxisFault fault = AxisFault.makeFault(exception);
		
		faultString = fault.getFaultString();
					
		return faultString;		
	}
	
	public static String getFaultActor(Exception exception) throws Exception {
		String faultActor = null;
		
		FaultHandler.getInstance();
		
		AxisFault fault = AxisFault.makeFault(exception);
		
		faultActor = fault.getFaultActor();	
		
		if (faultActor == null) {
		    throw new Exception("Fault Actor is Not Passed By the Server");
		}		
		
		return faultActor;		
	}
	
}
