/*
 * Serves the network node SOAP binding by plugging a port implementation, named by a global
 * property, into the generated skeleton, and makes download responses carry their attachments as
 * DIME. The constructor resolves the class once and shares it through a static field, then gives
 * each instance its own implementation object.
 */
package gov.zenleza.cdx.axis.v10.server;

import gov.zenleza.cdx.axis.v10.NetworkNodePortType;
import gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.property.CDXPropertyManager;

import java.rmi.RemoteException;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.attachments.Attachments;

public class NetworkNode extends gov.zenleza.cdx.axis.v10.server.NetworkNodeBindingSkeleton {
    
    private static LogInterface log =
        LogFactory.getLog(NetworkNodeBindingSkeleton.class.getName());

    /**
     * Key of the global property that holds the fully qualified implementation class name, read
     * once when the class loads.
     */
    private static String IMPL_PROPERTY_KEY = "NetworkNodeBindingImpl";
    private static String implClassName = 
        CDXPropertyManager.getGlobalProperty(IMPL_PROPERTY_KEY);
    private static Class serverImplClass = null;

    public NetworkNode() {
        // The lookup is skipped only once a class has resolved, so after a failure each new
        // constructor call tries again.
        if (serverImplClass == null) {
            if (implClassName != null) {
                try {
                    serverImplClass = Class.forName(implClassName);
                } catch (Exception ex) {
                    log.fatal("Couldn't find dynamic Server Implementation class:"
                            +implClassName, ex);
                }
            } else {
                log.fatal("Global property '"+IMPL_PROPERTY_KEY
                        +"' isn't defined. Please, define this property!");
            }
        }
        try {
            // The class needs a public no-argument constructor; any failure here, including an
            // unresolved class, is only logged and leaves impl unassigned.
            super.impl = (NetworkNodePortType)serverImplClass.newInstance();
        } catch (Exception ex) {
            log.error("Couldn't not instantiate Server Implementation class:"
                    +" for NetworkNodePortType.", ex);
        }
    }
     
    /**
     * Sets the response attachments to be sent as DIME and then delegates
     * the download to the skeleton.
     */
    public void download(java.lang.String authenticationToken, java.lang.String transactionId, java.lang.String dataflowId, ArrayofDocHolder documents) throws RemoteException
    {
        MessageContext mCont = MessageContext.getCurrentContext();
        Message mes = mCont.getResponseMessage();
        Attachments atts = mes.getAttachmentsImpl();
        // Set on the response before delegating, so the attachments added by the download are sent
        // in DIME form.
        atts.setSendType(Attachments.SEND_TYPE_DIME);
        
        super.download(authenticationToken, transactionId, dataflowId,
                documents);
    }
    

}
