/*
 * Declares a JAX-RPC Service that gives the user-manager port's address and returns a proxy for
 * it, by default or for a given URL.
 */
package gov.zenleza.cdx.axis.usermgr;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface Usermgr extends Service {
    public String getUserMgrPortTypeAddress();

    public UserMgrPortType getUserMgrPortType() throws ServiceException;

    public UserMgrPortType getUserMgrPortType(URL portAddress) throws ServiceException;
}
