/*
 * Declares a JAX-RPC Service that reports the security port's address and hands out a proxy for
 * that port, either at its default address or at a URL the caller gives.
 */
package gov.zenleza.cdx.axis.security;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface CdxSecurity extends Service {
    public String getNetworkSecurityNodePortTypeAddress();

    public NetworkSecurityNodePortType getNetworkSecurityNodePortType() throws ServiceException;

    public NetworkSecurityNodePortType getNetworkSecurityNodePortType(URL portAddress) throws ServiceException;
}
