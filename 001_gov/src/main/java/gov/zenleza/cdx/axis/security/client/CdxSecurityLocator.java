/*
 * Implements the security Service as an Axis client locator that builds NetworkSecurityBindingStub
 * proxies bound to this locator. The no-argument getter turns the fixed address into a URL and
 * delegates to the URL overload, which creates the stub and names its port from the mutable WSDD
 * service name field. getPort(Class) builds the same kind of stub but raises ServiceException on
 * failure, whereas both getters return null. getPort(QName, Class) reuses getPort(Class) and then
 * overrides the port name.
 */
package gov.zenleza.cdx.axis.security.client;

import gov.zenleza.cdx.axis.security.CdxSecurity;
import gov.zenleza.cdx.axis.security.NetworkSecurityNodePortType;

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

public class CdxSecurityLocator extends Service implements CdxSecurity {


    // Use to get a proxy class for NetworkSecurityNodePortType
    private final String NetworkSecurityNodePortType_address = "http://securitynode.example/xml/auth.wsdl";

    /**
     * Always returns the fixed constant; changing the WSDD service name does not affect it.
     */
    public String getNetworkSecurityNodePortTypeAddress() {
        return NetworkSecurityNodePortType_address;
    }

    // The WSDD service name defaults to the port name.
    private String NetworkSecurityNodePortTypeWSDDServiceName = "NetworkSecurityNodePortType";

    public String getNetworkSecurityNodePortTypeWSDDServiceName() {
        return this.NetworkSecurityNodePortTypeWSDDServiceName;
    }

    /**
     * The new name applies only to stubs created afterwards by either getter or by getPort; stubs
     * already handed out keep their old port name.
     */
    public void setNetworkSecurityNodePortTypeWSDDServiceName(String name) {
        this.NetworkSecurityNodePortTypeWSDDServiceName = name;
    }

    /**
     * A malformed fixed address yields null rather than an exception, so callers must check the
     * result for null.
     */
    public NetworkSecurityNodePortType getNetworkSecurityNodePortType() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(NetworkSecurityNodePortType_address);
        }
        catch (MalformedURLException e) {
            return null;
        }
        return getNetworkSecurityNodePortType(endpoint);
    }

    /**
     * Any URL is accepted here, so callers can aim the stub at a different endpoint; an AxisFault
     * while building the stub returns null instead of throwing ServiceException.
     */
    public NetworkSecurityNodePortType getNetworkSecurityNodePortType(URL portAddress) throws ServiceException {
        try {
            NetworkSecurityBindingStub _stub = new NetworkSecurityBindingStub(portAddress, this);
            _stub.setPortName(getNetworkSecurityNodePortTypeWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /** Creates a javax.xml.rpc.Service */
    public CdxSecurityLocator() {}

    /** Gets a stub for the specified portType */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        // Unlike the getters, any failure here, including URL parsing or stub construction, is
        // wrapped in a ServiceException.
        try {

            // If the caller wants a stub for the NetworkSecurityNodePortType, return one.
            if (NetworkSecurityNodePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                NetworkSecurityBindingStub _stub = new NetworkSecurityBindingStub(new URL(NetworkSecurityNodePortType_address), this);
                _stub.setPortName(getNetworkSecurityNodePortTypeWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException(
                                   "There is no stub implementation for the interface:  "
                                           + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /** Gets a stub for the port of the given name */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // The port name set by the class lookup is replaced with the given QName, so the WSDD
        // service name is not used for this stub.
        Remote _stub = getPort(serviceEndpointInterface);
        ((Stub) _stub).setPortName(portName);
        return _stub;
    }

    /** Returns the qualified name of the service WSDL */
    public QName getServiceName() {
        // A new QName is built on each call from a fixed namespace and local name.
        return new QName("http://neien.org/schema/cdxSecurity.wsdl", "cdxSecurity");
    }

    // build the map of port
    private HashSet ports = null;

    public Iterator getPorts() {
        // The set is created on the first call and reused afterwards; its single entry is an
        // unqualified QName, unlike the namespaced service name.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("NetworkSecurityNodePortType"));
        }
        return ports.iterator();
    }
}
