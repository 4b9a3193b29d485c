/*
 * Exposes the node web service through the generated skeleton, choosing the implementation at
 * runtime. The global property DataflowBindingImpl names a class that is loaded once, cached in a
 * static field and instantiated as impl for each skeleton. download also switches the response
 * attachments to DIME before delegating.
 */
package gov.zenleza.cdx.axis.dataflow.server;

import gov.zenleza.cdx.axis.v10.NetworkNodePortType;
import gov.zenleza.cdx.axis.v10.server.NetworkNodeBindingSkeleton;
import gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.property.CDXPropertyManager;

import java.rmi.RemoteException;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.attachments.Attachments;

/**
 * Node skeleton whose implementation class is named by a global property.
 */
public class DataflowNode 
    extends NetworkNodeBindingSkeleton
{
	private static LogInterface log = LogFactory.getLog(NetworkNodeBindingSkeleton.class.getName());
    private static String IMPL_PROPERTY_KEY = "DataflowBindingImpl";
    
    /**
     * Read once at class initialisation, so a later change to the property is not seen here.
     */
    private static String implClassName = CDXPropertyManager.getGlobalProperty(IMPL_PROPERTY_KEY);
    
    
    /**
     * Shared by all instances and null until a load succeeds, so each new instance retries the
     * load until one works.
     */
    private static Class serverImplClass = null;
    
    
    public DataflowNode(){
        if (serverImplClass == null) {
            if (implClassName != null) {
                try {
                    serverImplClass = Class.forName(implClassName);
                }
                catch (Exception ex) {
                    log.fatal("Couldn't find dynamic Server Implementation class:"+implClassName, ex);
                }
            }
            else {
                log.fatal("Global property '" + IMPL_PROPERTY_KEY +
                          "' isn't defined. Please, define this property!");
            }
        }
        
        // Any failure here, including when no class was loaded above, is logged rather than
        // thrown, so construction still completes.
        try {
            impl = (NetworkNodePortType) serverImplClass.newInstance();
        }
        catch (Exception ex) {
            log.error("Couldn't not instantiate Server Implementation class: for NetworkNodePortType.", ex);
        }       
    }

    public void download(java.lang.String authToken, java.lang.String transid, java.lang.String dataflow, ArrayofDocHolder documents)  throws RemoteException
    {    
        // Set on the response message before delegating, so documents returned through the holder
        // go out as DIME attachments.
        MessageContext mCont = MessageContext.getCurrentContext();
	    Message mes = mCont.getResponseMessage();
	    Attachments atts = mes.getAttachmentsImpl();
	    atts.setSendType(Attachments.SEND_TYPE_DIME);        
               
        
        super.download(authToken, transid, dataflow, documents);
    }
}
