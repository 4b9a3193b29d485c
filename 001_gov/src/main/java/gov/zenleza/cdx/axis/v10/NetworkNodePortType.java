/*
 * Declares the remote operations of a network node endpoint, each a Remote call that can throw
 * RemoteException. Apart from authenticate and nodePing, every operation takes a token string as
 * its first argument.
 */
package gov.zenleza.cdx.axis.v10;

public interface NetworkNodePortType extends java.rmi.Remote {
    public java.lang.String authenticate(java.lang.String userID, java.lang.String credential, java.lang.String type) throws java.rmi.RemoteException;
    public java.lang.String submit(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.NodeDocument[] doc) throws java.rmi.RemoteException;
    public java.lang.String getStatus(java.lang.String token, java.lang.String transactionID) throws java.rmi.RemoteException;
    public java.lang.String notify(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.NodeDocument[] doc) throws java.rmi.RemoteException;
    /**
     * Has no return value, so its document array is passed in and read back through the holder's
     * value field.
     */
    public void download(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder doc) throws java.rmi.RemoteException;
    /**
     * Paging is given by startRow and fetchSize as BigInteger values, and the whole result comes
     * back as one string.
     */
    public java.lang.String query(java.lang.String token, java.lang.String service, java.math.BigInteger startRow, java.math.BigInteger fetchSize, java.lang.String[] parameterName) throws java.rmi.RemoteException;
    public java.lang.String solicit(java.lang.String token, java.lang.String transactionID, java.lang.String service, java.lang.String[] parameterName) throws java.rmi.RemoteException;
    public java.lang.String execute(java.lang.String token, java.lang.String service, java.lang.String[] parameterName) throws java.rmi.RemoteException;
    public java.lang.String nodePing(java.lang.String hello) throws java.rmi.RemoteException;
    public java.lang.String[] getServices(java.lang.String token, java.lang.String service) throws java.rmi.RemoteException;
}
