package gov.zenleza.cdx.stubs.security;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;
import gov.zenleza.cdx.axis.security.NetworkSecurityNodePortType;
import gov.zenleza.cdx.axis.security.enum_.AuthMethod;

import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * Stand-in for the external security service's sign-in port (NetworkSecurityNodePortType),
 * deployed as the Axis service of that name: gives tokens to the users of the UserStore and says
 * whether a token is one it gave.
 */
public class NetworkSecurityService implements NetworkSecurityNodePortType {

    public String auth(String userId, String credential, AuthMethod authMethod) throws RemoteException {
        return centralAuth(userId, credential, authMethod, null);
    }

    /** The domain (the caller's host) is not checked. */
    public String centralAuth(String userId, String credential, AuthMethod authMethod, String domain)
        throws RemoteException {
        UserStore store = store();
        if (authMethod != AuthMethod.password) {
            throw fault(FaultErrorCode.VALIDATION_FAILED, "Unsupported authentication method: " + authMethod);
        }
        if (!store.checkPassword(userId, credential)) {
            throw fault(FaultErrorCode.UNKNOWN_USER, "The user name or password is invalid.");
        }
        return store.issueToken(userId);
    }

    /**
     * @param credential
     *            - the token to check
     * @return the id of the user the token was issued to; a token this service did not issue, or
     *         whose user was deleted since, is refused with E_InvalidToken. userId and domain are
     *         not checked.
     */
    public String validate(String userId, String credential, String domain) throws RemoteException {
        String owner = store().getTokenOwner(credential);
        if (owner == null) {
            throw fault(FaultErrorCode.INVALID_TOKEN, "Security token is invalid.");
        }
        return owner;
    }

    static UserStore store() throws AxisFault {
        try {
            return UserStore.getInstance();
        } catch (Exception e) {
            throw fault(e);
        }
    }

    /** FaultHandler keeps its fault in static fields, so faults are built one at a time. */
    static AxisFault fault(FaultErrorCode errorCode, String message) {
        synchronized (FaultHandler.class) {
            return FaultHandler.getFault("Client", message, errorCode);
        }
    }

    static AxisFault fault(Exception e) {
        synchronized (FaultHandler.class) {
            return FaultHandler.exceptionToAxisFault(e);
        }
    }
}
