package gov.zenleza.cdx.stubs.security;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.usermgr.UserMgrPortType;
import gov.zenleza.cdx.axis.usermgr.vo.PasswordType;
import gov.zenleza.cdx.axis.usermgr.vo.UserList;
import gov.zenleza.cdx.axis.usermgr.vo.UserType;

import java.io.IOException;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * Stand-in for the external security service's user management port (UserMgrPortType), deployed
 * as the Axis service of that name: manages the UserStore for its admins. Each call returns the
 * id of the user it changed.
 */
public class UserMgrService implements UserMgrPortType {

    public String addUser(String adminName, PasswordType adminPassword, String userEmail, UserType userType,
        PasswordType userPassword, PasswordType confirmUserPassword) throws RemoteException {
        UserStore store = checkAdmin(adminName, adminPassword);
        String password = value(userPassword);
        if (userEmail == null || userEmail.trim().length() == 0 || userType == null) {
            throw NetworkSecurityService.fault(FaultErrorCode.VALIDATION_FAILED, "A user email and type are required.");
        }
        if (store.exists(userEmail)) {
            throw NetworkSecurityService.fault(FaultErrorCode.VALIDATION_FAILED, "The user already exists: " + userEmail);
        }
        checkNewPassword(password, value(confirmUserPassword));
        save(store, userEmail, password, userType.getValue());
        return userEmail;
    }

    public String deleteUser(String adminName, PasswordType adminPassword, String userEmail) throws RemoteException {
        UserStore store = checkAdmin(adminName, adminPassword);
        if (!store.exists(userEmail)) {
            throw NetworkSecurityService.fault(FaultErrorCode.VALIDATION_FAILED, "No such user: " + userEmail);
        }
        if (userEmail.equals(adminName)) {
            throw NetworkSecurityService.fault(FaultErrorCode.ACCESS_DENIED, "An admin cannot delete himself.");
        }
        try {
            store.remove(userEmail);
        } catch (IOException e) {
            throw NetworkSecurityService.fault(e);
        }
        return userEmail;
    }

    public UserList getUserList(String adminName, PasswordType adminPassword, String filter) throws RemoteException {
        return new UserList(checkAdmin(adminName, adminPassword).list(filter));
    }

    public String changePwd(String userEmail, PasswordType password, PasswordType newPassword) throws RemoteException {
        UserStore store = NetworkSecurityService.store();
        if (!store.checkPassword(userEmail, value(password))) {
            throw NetworkSecurityService.fault(FaultErrorCode.UNKNOWN_USER, "The user name or password is invalid.");
        }
        String changed = value(newPassword);
        checkNewPassword(changed, changed);
        save(store, userEmail, changed, store.getType(userEmail));
        return userEmail;
    }

    /** Declared by the port type but not offered by this service. */
    public void centralAuth() throws RemoteException {
        throw NetworkSecurityService.fault(FaultErrorCode.UNKNOWN_METHOD, "centralAuth is not offered by UserMgrPortType.");
    }

    /** Declared by the port type but not offered by this service. */
    public void validate() throws RemoteException {
        throw NetworkSecurityService.fault(FaultErrorCode.UNKNOWN_METHOD, "validate is not offered by UserMgrPortType.");
    }

    private UserStore checkAdmin(String adminName, PasswordType adminPassword) throws AxisFault {
        UserStore store = NetworkSecurityService.store();
        if (!store.checkPassword(adminName, value(adminPassword))) {
            throw NetworkSecurityService.fault(FaultErrorCode.UNKNOWN_USER, "The user name or password is invalid.");
        }
        if (!UserStore.ADMIN.equals(store.getType(adminName))) {
            throw NetworkSecurityService.fault(FaultErrorCode.ACCESS_DENIED, adminName + " is not an admin.");
        }
        return store;
    }

    /** A password must not be empty and must match its confirmation. */
    private static void checkNewPassword(String password, String confirmation) throws AxisFault {
        if (password == null || password.length() == 0) {
            throw NetworkSecurityService.fault(FaultErrorCode.VALIDATION_FAILED, "The password is empty.");
        }
        if (!password.equals(confirmation)) {
            throw NetworkSecurityService.fault(FaultErrorCode.VALIDATION_FAILED, "The password and its confirmation differ.");
        }
    }

    private static void save(UserStore store, String userEmail, String password, String type) throws AxisFault {
        try {
            store.put(userEmail, password, type);
        } catch (IOException e) {
            throw NetworkSecurityService.fault(e);
        }
    }

    private static String value(PasswordType password) {
        return password == null ? null : password.toString();
    }
}
