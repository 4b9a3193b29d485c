/*
 * Serves the submit, download and notify node operations by turning SOAP arguments into an
 * internal DocumentList, calling the remote DataFlowServer session bean and converting the results
 * back. Each operation follows the same order: write a STARTED audit entry, build an AuthTokenVO
 * with the caller's IP, node version and token, tag it with the audit id, call the bean, then
 * record SUCCESS on the same AuditVO. Exceptions are logged, mapped to an AxisFault by
 * FaultHandler, recorded as FAILED and rethrown, so errors reach the client as faults.
 */
package gov.zenleza.cdx.axis.dataflow.server;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;
import gov.zenleza.cdx.axis.v10.impl.DocumentConverter;
import gov.zenleza.cdx.axis.v10.impl.NetworkNodeBindingImpl;
import gov.zenleza.cdx.axis.v10.vo.NodeDocument;
import gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder;
import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.log.Log;
import gov.zenleza.cdx.ejbs.sb.dataflow.DataFlowServer;
import gov.zenleza.cdx.ejbs.sb.dataflow.DataFlowServerUtil;
import gov.zenleza.cdx.infrastructure.auditor.ActionStatus;
import gov.zenleza.cdx.infrastructure.auditor.AuditAction;
import gov.zenleza.cdx.infrastructure.auditor.AuditActor;
import gov.zenleza.cdx.infrastructure.auditor.AuditManager;
import gov.zenleza.cdx.infrastructure.auditor.AuditVO;
import gov.zenleza.cdx.infrastructure.document.DataFlowType;
import gov.zenleza.cdx.infrastructure.document.DocumentList;
import gov.zenleza.cdx.infrastructure.node.NodeVersion;
import gov.zenleza.cdx.infrastructure.security.AuthTokenVO;
import gov.zenleza.cdx.infrastructure.transaction.TransactionVO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;

public class DataflowServicesBindingImpl extends NetworkNodeBindingImpl {
	
	 public static Log log = new Log(DataflowServicesBindingImpl.class.getName());
	 
     /**
      * Returns the transaction id assigned by the bean. The documents are converted before the id
      * is checked, so a conversion error is reported ahead of a missing id. A null id raises
      * INVALID_TRANSACTION_ID, but an empty string is passed on to the bean.
      */
     public String submit(String authToken, String transactionId, String dataflow, NodeDocument[] documents) throws RemoteException {
     
    	log.debug("Enter DataFlowServiceBindingImpl.submit()");
    	AuditVO auditVO = null;
    	TransactionVO transactionVO = null;
    	try {
    		auditVO = startAudit(AuditAction.SUBMIT,"Enter DataFlowServiceBindingImpl.submit()", transactionId);
    		 AuthTokenVO authTokenVO = new AuthTokenVO(getClientHost(), NodeVersion.V10,
    	        		authToken);
    		 authTokenVO.setAuditID(auditVO.getAuditID());
             DocumentList documentList = DocumentConverter.CdxToDocumentList(documents, dataflow);
             // Set TransactionID from NodeClient call.
             if(transactionId == null) {
            		throw new CDXException(CDXErrorCode.INVALID_TRANSACTION_ID);
             }
             TransactionVO inputTransactionVO = new TransactionVO();
             inputTransactionVO.setTransactionID(transactionId);
             documentList.setTransaction(inputTransactionVO);
             DataFlowServer serverBean = DataFlowServerUtil.getRemote();
             transactionVO = serverBean.submit(authTokenVO,documentList);
    	} catch(CDXException cdxException) {
    		log.error("Submit Failed", cdxException);
    		AxisFault fault = FaultHandler.cdxExceptionToAxisFault(cdxException);
    		// failedAudit does not rethrow its own errors, so the fault is still thrown when the
    		// audit write fails or auditVO is null.
    		failedAudit(auditVO,"Submit Failed",cdxException);
    		throw fault;
    	} catch(Exception exception) {
    		log.error("Submit Failed", exception);
    		AxisFault fault = FaultHandler.exceptionToAxisFault(exception);
    		failedAudit(auditVO,"Submit Failed",exception);
    		throw fault;
    	}
    	
    	log.debug("Exit DataFlowServiceBindingImpl.submit()");
    	// The audit entry is tagged with the id returned by the server, not the one the client
    	// sent.
    	auditVO.setActorVOID(transactionVO.getTransactionID());
    	endAudit(auditVO, "Exit DataFlowServiceBindingImpl.submit()");
    	
        return transactionVO.getTransactionID();
    }

     /**
      * Uses the holder in both directions: documents.value supplies the request documents and is
      * then replaced with the documents the bean returns. The client's transaction id is attached
      * to the list without the null check that submit makes.
      */
     public void download(java.lang.String authToken, String transactionId, java.lang.String dataflow, ArrayofDocHolder documents) throws RemoteException {
    	log.debug("Enter DataFlowServiceBindingImpl.download()");
    	AuditVO auditVO = null;
     	try {
     		auditVO = startAudit(AuditAction.DOWNLOAD,"Enter DataFlowServiceBindingImpl.download()", transactionId);
     		AuthTokenVO authTokenVO = new AuthTokenVO(getClientHost(), NodeVersion.V10,
 	        		authToken);
     		authTokenVO.setAuditID(auditVO.getAuditID());
     		DocumentList documentList = DocumentConverter.CdxToDocumentList(documents.value, dataflow);
     		TransactionVO transactionVO = new TransactionVO();
     		transactionVO.setTransactionID(transactionId);
     		documentList.setTransaction(transactionVO);
     		DataFlowServer serverBean = DataFlowServerUtil.getRemote();
     		documentList = serverBean.download(authTokenVO,documentList);
     		documents.value = DocumentConverter.DocumentListToCdx(documentList,1);
     	} catch(CDXException cdxException) {
     		log.error("download Failed", cdxException);
     		AxisFault fault = FaultHandler.cdxExceptionToAxisFault(cdxException);
     		failedAudit(auditVO,"download Failed",cdxException);
     		throw fault;
     	} catch(Exception exception) {
     		log.error("download Failed", exception);
     		AxisFault fault = FaultHandler.exceptionToAxisFault(exception);
     		failedAudit(auditVO,"download Failed",exception);
     		throw fault;
     	}
     	
     	log.debug("Exit DataFlowServiceBindingImpl.download()");
     	endAudit(auditVO, "Exit DataFlowServiceBindingImpl.download()");
    }

     /**
      * Runs in two guarded phases. The first only checks that the dataflow id resolves to a
      * DataFlowType; the second converts the documents and calls documentNotify. For example, a
      * dataflow id with no matching type yields a Client fault with FEATURE_UNSUPPORTED, and the
      * bean is never called.
      */
     public String notify(java.lang.String securityToken, java.lang.String transactionId, java.lang.String dataflow, NodeDocument[] documents) throws RemoteException {
     
    	log.debug("Enter DataFlowServiceBindingImpl.notify()");

    	TransactionVO transactionVO = null;
      	AuditVO auditVO = null;
      	DataFlowType dataFlowType = null;

      	try {
	      	// This overload takes no transaction id, so the STARTED entry is untagged until the id
	      	// returned by the bean is set at the end.
	      	auditVO = startAudit(AuditAction.NOTIFY,"Enter DataFlowServiceBindingImpl.notify()");
    		dataFlowType = DataFlowType.getDataFlowTypeById(dataflow);

	  		if(dataFlowType == null) {
	  			log.error("Only Document Notify Is Currently Supported");
	  			AxisFault fault = FaultHandler.getFault("Client",
	  					"Only Document Notify Is Currently Supported",
	  					FaultErrorCode.FEATURE_UNSUPPORTED);
	  			throw fault;
	  		}
        } catch(AxisFault exception) {
        	log.error("notify Failed", exception);
        	failedAudit(auditVO,"notify Failed", exception);
			throw exception;
        } catch(Exception exception) {
        	log.error("notify Failed", exception);
 			AxisFault fault = FaultHandler.exceptionToAxisFault(exception);
 			failedAudit(auditVO,"notify Failed", exception);
			throw fault;
        }
        
    	try {
 	        AuthTokenVO authTokenVO = new AuthTokenVO(getClientHost(), NodeVersion.V10, securityToken);
 	        authTokenVO.setAuditID(auditVO.getAuditID());
 	        DocumentList documentList = DocumentConverter.CdxToDocumentList(documents, dataflow);
 	        transactionVO = new TransactionVO();
 	        transactionVO.setTransactionID(transactionId);
 	        documentList.setTransaction(transactionVO);
 	        DataFlowServer serverBean = DataFlowServerUtil.getRemote();
 	        // The transaction id goes both inside the list and as a separate argument; the
 	        // returned TransactionVO replaces the one built here and supplies the return value.
 	        transactionVO = serverBean.documentNotify(authTokenVO, documentList, transactionId);
        } catch(CDXException cdxException) {
        	log.error("notify Failed", cdxException);
        	AxisFault fault = FaultHandler.cdxExceptionToAxisFault(cdxException);
        	failedAudit(auditVO,"notify Failed", cdxException);
			throw fault;
		} catch(Exception exception) {
			log.error("notify Failed", exception);
	 		AxisFault fault = FaultHandler.exceptionToAxisFault(exception);
	 		failedAudit(auditVO,"notify Failed", exception);
			throw fault;
		}
    	
    	log.debug("Exit NetworkNodeBindingImpl.notify()");

    	auditVO.setActorVOID(transactionVO.getTransactionID());
    	endAudit(auditVO, "Exit NetworkNodeBindingImpl.notify()");
    	
        return transactionVO.getTransactionID();
    }
    
    /**
     * Reads the remote address from the servlet request that the Axis HTTP transport stores in the
     * current message context, so it must run on the thread serving an Axis request over that
     * transport.
     */
    private String getClientHost() {
		
		MessageContext msgContext = MessageContext.getCurrentContext();
		
		HttpServletRequest req = (HttpServletRequest) msgContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
		
		String clientHost = req.getRemoteAddr();
        
		return clientHost;
	}
    
    /**
     * Writes a STARTED entry and returns the object for the later endAudit or failedAudit call. A
     * failed write is only logged, so the returned object may never have been stored. It is null
     * only if the constructor itself throws.
     */
    private AuditVO startAudit(AuditAction action, String description){
        AuditVO vo = null;
        
        try {
            vo = new AuditVO();
            vo.setActionID(action);
            vo.setActionStatus(ActionStatus.STARTED);
            vo.setActorName(AuditActor.AXIS_IMPLEMENTATION);
            vo.setAuditDate(System.currentTimeMillis());
            vo.setClientIP(getClientHost());
            vo.setDescription(description);
            AuditManager.createAuditEntry(vo);
        } catch(Exception exp){
    		log.error("FAILED to do startAudit()", exp);
    	}
    	return vo;
    }
    /**
     * Same as the two-argument form, but tags the entry with the transaction id when that id is
     * neither null nor empty.
     */
    private AuditVO startAudit(AuditAction action, String description, String trID){
        AuditVO vo = null;
        
        try {
            vo = new AuditVO();
            vo.setActionID(action);
            vo.setActionStatus(ActionStatus.STARTED);
            vo.setActorName(AuditActor.AXIS_IMPLEMENTATION);
            vo.setAuditDate(System.currentTimeMillis());
            vo.setClientIP(getClientHost());
            vo.setDescription(description);
            if (trID != null && !trID.equals("")) {
                vo.setActorVOID(trID);                
            }
            AuditManager.createAuditEntry(vo);
        } catch(Exception exp){
    		log.error("FAILED to do startAudit()", exp);
    	}
    	return vo;
    }

    /**
     * Marks the AuditVO from startAudit as SUCCESS with a fresh timestamp and passes it to
     * createAuditEntry again. Errors, including a null auditVO, are logged and not rethrown.
     */
    private void endAudit(AuditVO auditVO, String description){
        
        try {
            auditVO.setActionStatus(ActionStatus.SUCCESS);
            auditVO.setAuditDate(System.currentTimeMillis());
            auditVO.setDescription(description);
            AuditManager.createAuditEntry(auditVO);
        } catch(Exception exp){
    		log.error("FAILED to do endAudit()", exp);
    	}
    }

    /**
     * Like endAudit, but sets status FAILED and attaches the exception. It catches its own
     * exceptions, so the calling catch blocks can still throw their fault afterwards.
     */
    private void failedAudit(AuditVO auditVO, String description, Throwable exception){
        
        try {
            auditVO.setActionStatus(ActionStatus.FAILED);
            auditVO.setAuditDate(System.currentTimeMillis());
            auditVO.setDescription(description);
            auditVO.setErrorDescr(exception);
            AuditManager.createAuditEntry(auditVO);
        } catch(Exception exp){
    		log.error("FAILED to do failedAudit()", exp);
    	}
    }
}
