package gov.zenleza.state.sample.security;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;
import gov.zenleza.cdx.axis.security.NetworkSecurityNodePortType;
import gov.zenleza.cdx.axis.security.client.CdxSecurityLocator;
import gov.zenleza.cdx.axis.security.enum_.AuthMethod;
import gov.zenleza.cdx.commons.property.CDXPropertyManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * The node's link to the external security service, whose endpoint is the global property
 * SecurityServiceURL in cdx_properties.xml.
 */
public class SecurityMgr {

    private static final String URL_PROPERTY_KEY = "SecurityServiceURL";

    private static NetworkSecurityNodePortType getPort() throws RemoteException {
        try {
            URL url = new URL(CDXPropertyManager.getGlobalProperty(URL_PROPERTY_KEY));
            return new CdxSecurityLocator().getNetworkSecurityNodePortType(url);
        } catch (MalformedURLException ex) {
            throw new RemoteException("Security service address is not set: " + URL_PROPERTY_KEY, ex);
        } catch (ServiceException ex) {
            throw new RemoteException("Security service is not available.", ex);
        }
    }

    /**
     * Signs the user in at the security service for the client host and returns the token the
     * service issues. A refused sign-in comes back as the service's fault.
     */
    public static String centralAuth(String userId, String credential, AuthMethod authMethod,
            String clientHost) throws RemoteException {
        return getPort().centralAuth(userId, credential, authMethod, clientHost);
    }

    /**
     * Says whether the security service accepts the token. Only the service's E_InvalidToken
     * answer means no; any other failure is thrown.
     */
    public static boolean isTokenValid(String token, String clientHost) throws RemoteException {
        try {
            getPort().validate(null, token, clientHost);
            return true;
        } catch (RemoteException ex) {
            try {
                if (FaultHandler.getErrorCode(ex) == FaultErrorCode.INVALID_TOKEN) {
                    return false;
                }
            } catch (Exception notOurFault) {
            }
            throw ex;
        }
    }
}
