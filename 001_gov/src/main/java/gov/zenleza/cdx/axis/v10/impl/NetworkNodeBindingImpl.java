/*
 * Answers each of the ten node operations by throwing an AxisFault built by one shared helper. A
 * node can extend this class, override only the operations it serves, and let the rest still reply
 * with a well-formed fault. Each method passes the helper its operation's capitalised name, such
 * as Submit, and throws what the helper returns.
 */
package gov.zenleza.cdx.axis.v10.impl;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;
import gov.zenleza.cdx.axis.v10.NetworkNodePortType;
import gov.zenleza.cdx.axis.v10.vo.NodeDocument;
import gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder;

import java.math.BigInteger;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * Node implementation that supports nothing: every operation answers with a Client fault
 * E_FeatureUnsupported. Implementations extend it and override the operations they serve.
 */
public class NetworkNodeBindingImpl implements NetworkNodePortType {

    public String authenticate(String userID, String credential, String type) throws RemoteException {
        throw unsupported("Authenticate");
    }

    public String submit(String token, String transactionID, String service, NodeDocument[] doc) throws RemoteException {
        throw unsupported("Submit");
    }

    public String getStatus(String token, String transactionID) throws RemoteException {
        throw unsupported("GetStatus");
    }

    public String notify(String token, String transactionID, String service, NodeDocument[] doc) throws RemoteException {
        throw unsupported("Notify");
    }

    public void download(String token, String transactionID, String service, ArrayofDocHolder doc) throws RemoteException {
        throw unsupported("Download");
    }

    public String query(String token, String service, BigInteger startRow, BigInteger fetchSize, String[] parameterName) throws RemoteException {
        throw unsupported("Query");
    }

    public String solicit(String token, String transactionID, String service, String[] parameterName) throws RemoteException {
        throw unsupported("Solicit");
    }

    public String execute(String token, String service, String[] parameterName) throws RemoteException {
        throw unsupported("Execute");
    }

    public String nodePing(String hello) throws RemoteException {
        throw unsupported("NodePing");
    }

    public String[] getServices(String token, String service) throws RemoteException {
        throw unsupported("GetServices");
    }

    /**
     * Returns the fault instead of throwing it, so callers write throw unsupported(...) and
     * methods with a return type compile without a return statement. The message is the operation
     * name plus " Is Not Supported", for example "Query Is Not Supported". FaultHandler.getFault
     * also receives the Client fault code and FaultErrorCode.FEATURE_UNSUPPORTED.
     */
    private static AxisFault unsupported(String operation) {
        return FaultHandler.getFault("Client", operation + " Is Not Supported",
                FaultErrorCode.FEATURE_UNSUPPORTED);
    }
}
