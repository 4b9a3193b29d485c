/*
 * JAX-RPC service view that gives the port address and returns NetworkNodePortType proxies for
 * that address or a given URL.
 */
package gov.zenleza.cdx.axis.v10;

public interface NetworkNode extends javax.xml.rpc.Service {
    public java.lang.String getNetworkNodePortTypeAddress();

    public gov.zenleza.cdx.axis.v10.NetworkNodePortType getNetworkNodePortType() throws javax.xml.rpc.ServiceException;

    public gov.zenleza.cdx.axis.v10.NetworkNodePortType getNetworkNodePortType(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
