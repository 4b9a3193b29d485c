/*
 * Represents one entry of the service tracking log and writes it to service_tracking_log. One
 * constructor draws the next value of a database sequence as the tracking id, while the other
 * takes a known id without touching the database. writeToDB then inserts the entry with the
 * database timestamp and commits. Failures in the sequence constructor and in writeToDB surface as
 * an AxisFault labelled Server with the message Tracking is Unavailable, hiding the underlying
 * error.
 */
package gov.solnovex.node.util;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.axis.AxisFault;

public class WebServicesTracking
{
  
  String trackingId;
  String status;
  String userId;
  String serviceId;

  public WebServicesTracking(String m_userId, String m_serviceId,String m_status, Connection dbConnection) throws AxisFault
  {
    ResultSet rs;
    PreparedStatement ps = null;
    AxisFault fault = null;
    
    try
    {
      String sql = "SELECT service_tracking_seq.nextval snext from dual";
      ps = dbConnection.prepareStatement(sql);

      rs= ps.executeQuery();
      // The fields are assigned only after a sequence value is read; an empty result throws, so no
      // object is built.
      if(rs.next())
      {
        trackingId = rs.getString("snext");
        userId = m_userId;
        serviceId = m_serviceId;
        status = m_status;
      }
      else
        throw new Exception("No sequence Id in database");

      rs.close();
      ps.close();
    }
    catch(Exception e)
    {
      try { if (ps != null) ps.close(); } catch (Exception e1) {}
      // Every failure, including an empty sequence result, is reported as the same fault, and the
      // cause is not attached.
      fault = FaultHandler.getFault("Server","Tracking is Unavailable",FaultErrorCode.INTERNAL_ERROR);
      throw (fault);
    }
  }
  /**
    *  Builds a tracking record from known values without using the database.
    */
  public WebServicesTracking(String m_trackingId, String m_userId, String m_serviceId,String m_status)
  {
    trackingId = m_trackingId;
    userId = m_userId;
    serviceId = m_serviceId;
    status = m_status;
  }
  public String getTrackingId()
  {
    return trackingId;
  }

  public void setUserId(String m_userId)
  {
    userId = m_userId;
  }


  public String getUserId()
  {
    return userId;
  }

  public String getServiceId()
  {
    return serviceId;
  }

  public void setServiceId(String m_serviceId)
  {
    serviceId = m_serviceId;
  }
 
  public void setTrackingStatus(String m_status)
  {
    status = m_status;
  }
 
  public String getTrackingStatus()
  {
    return status;
  }
  
  public void writeToDB(Connection dbConnection) throws AxisFault
  {
    AxisFault fault;    

    try
    {
      String sql = "INSERT INTO  service_tracking_log (service_tracking_id, user_id,service_id,status,timestamp) values (?,?,?,?,sysdate)";
      PreparedStatement ps = dbConnection.prepareStatement(sql);
      ps.setString(1,trackingId);
      ps.setString(2,userId);
      ps.setString(3,serviceId);
      ps.setString(4,status);
      try {
        ps.execute();

        // The commit is on the caller's connection, so it also commits any other pending work on
        // it.
        dbConnection.commit();
      } finally {
        ps.close();
      }

    }
    catch(Exception e)
    {
      // The original SQL error is dropped, so callers see only the generic fault.
      fault = FaultHandler.getFault("Server","Tracking is Unavailable",FaultErrorCode.INTERNAL_ERROR);
      throw fault;
    }  
  }
}
