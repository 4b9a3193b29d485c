/*
 * Declares the remote operations of the security port, each taking a user id and a credential and
 * returning a String; auth and centralAuth also take an AuthMethod, and centralAuth and validate
 * take a domain.
 */
package gov.zenleza.cdx.axis.security;

import gov.zenleza.cdx.axis.security.enum_.AuthMethod;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface NetworkSecurityNodePortType extends Remote {
    public String auth(String userId, String credential, AuthMethod authMethod) throws RemoteException;

    public String centralAuth(String userId, String credential, AuthMethod authMethod, String domain) throws RemoteException;

    public String validate(String userId, String credential, String domain) throws RemoteException;
}
