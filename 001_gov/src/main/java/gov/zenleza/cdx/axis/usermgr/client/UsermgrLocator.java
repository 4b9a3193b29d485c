/*
 * Axis service locator that hands out UserMgrBindingStub proxies for the user management port.
 * getUserMgrPortType builds a stub for either the fixed default address or a URL from the caller,
 * and names its port with the configurable WSDD service name. The getPort methods build a stub for
 * the default address when asked for UserMgrPortType or an interface extending it.
 */
package gov.zenleza.cdx.axis.usermgr.client;

import gov.zenleza.cdx.axis.usermgr.UserMgrPortType;
import gov.zenleza.cdx.axis.usermgr.Usermgr;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class UsermgrLocator extends Service implements Usermgr {


    // Use to get a proxy class for UserMgrPortType
    private final String UserMgrPortType_address = "http://securitynode.example/xml/usermgr.wsdl";

    public String getUserMgrPortTypeAddress() {
        return UserMgrPortType_address;
    }

    // The WSDD service name defaults to the port name.
    private String UserMgrPortTypeWSDDServiceName = "UserMgrPortType";

    public String getUserMgrPortTypeWSDDServiceName() {
        return this.UserMgrPortTypeWSDDServiceName;
    }

    /**
     * The name set here becomes the port name of each stub created afterwards by
     * getUserMgrPortType or getPort(Class); stubs that already exist keep their old name.
     */
    public void setUserMgrPortTypeWSDDServiceName(String name) {
        this.UserMgrPortTypeWSDDServiceName = name;
    }

    /**
     * Returns null instead of throwing when the default address is not a well-formed URL.
     */
    public UserMgrPortType getUserMgrPortType() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(UserMgrPortType_address);
        }
        catch (MalformedURLException e) {
            return null;
        }
        return getUserMgrPortType(endpoint);
    }

    /**
     * A failure to build the stub is reported as a null return rather than a ServiceException, so
     * callers must check for null.
     */
    public UserMgrPortType getUserMgrPortType(URL portAddress) throws ServiceException {
        try {
            UserMgrBindingStub _stub = new UserMgrBindingStub(portAddress, this);
            _stub.setPortName(getUserMgrPortTypeWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /** Creates a javax.xml.rpc.Service */
    public UsermgrLocator() {}

    /** Gets a stub for the specified portType */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        // Any failure while building the stub becomes a ServiceException here, including a
        // malformed default address or a null interface (for which isAssignableFrom throws).
        // getUserMgrPortType returns null in those cases instead.
        try {

            // If the caller wants a stub for the UserMgrPortType, return one.
            if (UserMgrPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                UserMgrBindingStub _stub = new UserMgrBindingStub(new URL(UserMgrPortType_address), this);
                _stub.setPortName(getUserMgrPortTypeWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached for an interface type that UserMgrPortType is not assignable to.
        throw new ServiceException(
                                   "There is no stub implementation for the interface:  "
                                           + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /** Gets a stub for the port of the given name */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // Builds the stub through getPort(Class) and then replaces its port name with the given
        // QName.
        Remote _stub = getPort(serviceEndpointInterface);
        ((Stub) _stub).setPortName(portName);
        return _stub;
    }

    /** Returns the qualified name of the service WSDL */
    public QName getServiceName() {
        return new QName("http://neien.org/schema/usermgr.wsdl", "usermgr");
    }

    // build the map of port
    private HashSet ports = null;

    /**
     * Builds the one-element port set on first use and reuses it on later calls.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("UserMgrPortType"));
        }
        return ports.iterator();
    }
}
