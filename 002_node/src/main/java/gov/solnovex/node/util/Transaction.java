/*
 * Holds one transaction row's two ids, user and status as plain fields and writes them to the
 * transaction table. writeToDB inserts a new row, and updateToDB changes user and status on the
 * row that matches both ids. Each commits on the given connection and closes its statement even if
 * execution fails.
 */
package gov.solnovex.node.util;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class Transaction
{
  
  String serverTransactionId;
  String serviceTrackingId;
  String userId;
  String status;

  public String getServerTransactionId()
  {
    return serverTransactionId;
  }

  public void setServerTransactionId(String m_serverTransactionId)
  {
    serverTransactionId = m_serverTransactionId;
  }

  public String getServiceTrackingId()
  {
    return serviceTrackingId;
  }

  public void setServiceTrackingId(String m_serviceTrackingId)
  {
    serviceTrackingId = m_serviceTrackingId;
  }

  public String getUserId()
  {
    return userId;
  }

  public void setUserId(String m_userId)
  {
    userId = m_userId;
  }
 
 public String getStatus()
 {
  return status;
 }

 public void setStatus(String m_status)
 {
  status = m_status;
 }
 public void writeToDB(Connection dbConnection) throws Exception
  {
    // Both create_date and last_updated_date take the database clock, not the caller's.
    String sql = "INSERT INTO  transaction (server_transaction_id,service_tracking_id, user_id, status, create_date,last_updated_date) values (?,?,?,?,sysdate,sysdate)";
    PreparedStatement ps = dbConnection.prepareStatement(sql);
    ps.setString(1,serverTransactionId);
    ps.setString(2,serviceTrackingId);
    ps.setString(3,userId);
    ps.setString(4,status);
    try {
      ps.execute();

      // The commit is on the caller's connection, so any other uncommitted work on it is committed
      // too.
      dbConnection.commit();
    } finally {
      ps.close();
    }
   
  }

 public void updateToDB(Connection dbConnection) throws Exception
 {
   // Matches on both ids; if no row matches, nothing changes and no error is raised.
   String sql ="Update transaction set user_id = ?, status= ?, last_updated_date = sysdate  where server_transaction_id = ? and service_tracking_id = ?";
   PreparedStatement ps = dbConnection.prepareStatement(sql);
   ps.setString(1,userId);
   ps.setString(2,status);
   ps.setString(3,serverTransactionId);
   ps.setString(4,serviceTrackingId);
   try {
     ps.execute();
    
     dbConnection.commit();
   } finally {
     ps.close();
   }
 }

}
