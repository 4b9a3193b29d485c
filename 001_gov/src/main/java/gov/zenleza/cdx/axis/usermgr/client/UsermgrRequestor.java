package gov.zenleza.cdx.axis.usermgr.client;

import gov.zenleza.cdx.axis.usermgr.vo.PasswordType;
import gov.zenleza.cdx.axis.usermgr.vo.UserList;
import gov.zenleza.cdx.axis.usermgr.vo.UserType;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import java.net.URL;
import java.rmi.RemoteException;

public class UsermgrRequestor {

    /** log */
    private static LogInterface log = LogFactory.getLog(UsermgrRequestor.class.getName());

    /** url */
    private URL url;

    private UsermgrRequestor() {
        // hidden constructor
    }

    /**
     * Constructor.
     * 
     * @param url
     *            - endpoint of the user manager service
     */
    public UsermgrRequestor(URL url) {
        this.url = url;
    }

    /**
     * Creates a stub bound to the configured endpoint.
     * 
     * @return the stub
     * @throws RemoteException
     */
    private UserMgrBindingStub getStub() throws RemoteException {
        UsermgrLocator usermgrLocator = new UsermgrLocator();
        UserMgrBindingStub stub = new UserMgrBindingStub(this.url, usermgrLocator);

        return stub;
    }

    /**
     * addUser
     * 
     * @param adminName
     *            - admin user name
     * @param adminPwd
     *            - admin password
     * @param userEmail
     *            - user email
     * @param userType
     *            - user type
     * @param userPwd
     *            - user password
     * @param confirmUserPwd
     *            - user confirmed password
     * @return String
     * @throws RemoteException
     */
    public String addUser(String adminName, String adminPwd, String userEmail, String userType, String userPwd,
        String confirmUserPwd) throws RemoteException {
        UserMgrBindingStub stub = getStub();

        PasswordType adminPassword = new PasswordType(adminPwd);
        PasswordType userPassword = new PasswordType(userPwd);
        PasswordType userConfirmedPassword = new PasswordType(confirmUserPwd);

        String ret = stub.addUser(adminName, adminPassword, userEmail, UserType.fromString(userType), userPassword,
            userConfirmedPassword);

        return ret;
    }

    /**
     * deleteUser
     * 
     * @param adminName
     *            - admin user name
     * @param adminPwd
     *            - admin password
     * @param userEmail
     *            - user email
     * @return String
     * @throws RemoteException
     */
    public String deleteUser(String adminName, String adminPwd, String userEmail) throws RemoteException {
        UserMgrBindingStub stub = getStub();

        PasswordType adminPassword = new PasswordType(adminPwd);

        String ret = stub.deleteUser(adminName, adminPassword, userEmail);

        return ret;
    }

    /**
     * getUserList
     * 
     * @param adminName
     *            - admin user name
     * @param adminPwd
     *            - admin password
     * @return UserList
     * @throws RemoteException
     */
    public UserList getUserList(String adminName, String adminPwd) throws RemoteException {
        UserMgrBindingStub stub = getStub();

        PasswordType adminPassword = new PasswordType(adminPwd);
        UserList userList = stub.getUserList(adminName, adminPassword, null);

        return userList;
    }

    /**
     * @param userEmail
     *            - user email
     * @param pwd
     *            - old user password
     * @param newPwd
     *            - new user password
     * @return String
     * @throws RemoteException
     */
    public String changePwd(String userEmail, String pwd, String newPwd) throws RemoteException {
        UserMgrBindingStub stub = getStub();

        PasswordType password = new PasswordType(pwd);
        PasswordType newPassword = new PasswordType(newPwd);

        String ret = stub.changePwd(userEmail, password, newPassword);

        return ret;
    }

}
