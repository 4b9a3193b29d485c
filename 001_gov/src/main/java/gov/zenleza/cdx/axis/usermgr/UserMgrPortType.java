/*
 * Declares the remote user-management operations. Adding, deleting and listing users each take an
 * admin name and a PasswordType; changePwd takes a user email with an old and a new PasswordType.
 * These return a String or UserList, while centralAuth and validate take no arguments and return
 * nothing.
 */
package gov.zenleza.cdx.axis.usermgr;

import gov.zenleza.cdx.axis.usermgr.vo.PasswordType;
import gov.zenleza.cdx.axis.usermgr.vo.UserList;
import gov.zenleza.cdx.axis.usermgr.vo.UserType;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface UserMgrPortType extends Remote {
    public String addUser(String adminName, PasswordType adminPassword, String userEmail, UserType userType, PasswordType userPassword, PasswordType confirmUserPassword)
            throws RemoteException;

    public String deleteUser(String adminName, PasswordType adminPassword, String userEmail) throws RemoteException;

    public UserList getUserList(String adminName, PasswordType adminPassword, String filter) throws RemoteException;

    public String changePwd(String userEmail, PasswordType password, PasswordType newPassword) throws RemoteException;

    public void centralAuth() throws RemoteException;

    public void validate() throws RemoteException;
}
