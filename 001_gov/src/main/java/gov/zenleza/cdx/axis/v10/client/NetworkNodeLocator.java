/*
 * Builds NetworkNodeBindingStub instances for a fixed endpoint address or a caller-supplied URL,
 * labelling each with the configurable WSDD port name. The no-argument getter parses the fixed
 * address and delegates to the URL overload, while getPort resolves an interface or port QName to
 * the same kind of stub.
 */
package gov.zenleza.cdx.axis.v10.client;

public class NetworkNodeLocator extends org.apache.axis.client.Service implements gov.zenleza.cdx.axis.v10.NetworkNode {
    /**
     * Used by the no-argument getter and by getPort; the URL overload is the only way to reach
     * another endpoint.
     */
    private final String NetworkNodePortType_address = "http://service-host.example/cdx/services/NetworkNodePortType_V10";

    public java.lang.String getNetworkNodePortTypeAddress() {
        return NetworkNodePortType_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String NetworkNodePortTypeWSDDServiceName = "NetworkNodePortType";

    public java.lang.String getNetworkNodePortTypeWSDDServiceName() {
        return NetworkNodePortTypeWSDDServiceName;
    }

    public void setNetworkNodePortTypeWSDDServiceName(java.lang.String name) {
        NetworkNodePortTypeWSDDServiceName = name;
    }

    public gov.zenleza.cdx.axis.v10.NetworkNodePortType getNetworkNodePortType() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(NetworkNodePortType_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getNetworkNodePortType(endpoint);
    }

    public gov.zenleza.cdx.axis.v10.NetworkNodePortType getNetworkNodePortType(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            NetworkNodeBindingStub _stub = new NetworkNodeBindingStub(portAddress, this);
            // The name is read when the stub is built, so a later setter call does not affect
            // stubs already returned.
            _stub.setPortName(getNetworkNodePortTypeWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault from stub construction is swallowed, so callers get null instead of an
            // exception and must check for it.
            return null;
        }
    }

    // Use to get a proxy class for NetworkNodePortType
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts NetworkNodePortType or any subinterface of it; anything else falls through
            // to the exception below.
            if (gov.zenleza.cdx.axis.v10.NetworkNodePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                NetworkNodeBindingStub _stub = new NetworkNodeBindingStub(new java.net.URL(NetworkNodePortType_address), this);
                _stub.setPortName(getNetworkNodePortTypeWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Unlike the URL overload, any failure here, including an AxisFault or a bad address,
            // is wrapped and thrown.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    // Use to get a proxy class for NetworkNodePortType
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("NetworkNodePortType".equals(inputPortName)) {
            return getNetworkNodePortType();
        }
        else  {
            // Other local names still get the default stub, but its port name is overwritten with
            // the full QName passed in.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "NetworkNode");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built lazily on first call; the set holds one QName with a local part and no namespace.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("NetworkNodePortType"));
        }
        return ports.iterator();
    }
}
