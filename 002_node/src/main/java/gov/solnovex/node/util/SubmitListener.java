/*
 * Drains a database queue of submit jobs and forwards each job's document to a remote node.
 * submitListener opens one Oracle connection with auto-commit off, then repeatedly calls the
 * SUBMIT_DEQUEUE procedure and commits after each call, until the procedure returns -999. For each
 * transaction id it reads the document's content, name and type and the return URL from two
 * queries. It then authenticates with a NodeRequestor at that URL and submits the document. Any
 * failure rolls back, closes the statement and connection, and rethrows, which ends the whole run;
 * main performs one such run.
 */
package gov.solnovex.node.util;

import com.sun.net.ssl.internal.ssl.Provider;

import gov.zenleza.cdx.axis.v10.client.NodeRequestor;
import gov.zenleza.cdx.axis.v10.vo.NodeDocument;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.Security;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleDriver;

public class SubmitListener
{  
  /**
   * createDBConnection connects with these three fields.
   */
  String connectString = "jdbc:oracle:thin:@dbhost.example:1535:depdevl";
  String userId = "DB_USER_PLACEHOLDER";
  String password = "DB_PASSWORD_PLACEHOLDER";
  static String db = "dbsource.example";
  
public SubmitListener() {
    super();
  }

  static {
    // Registers this SSL security provider once, when the class is loaded, before any submission
    // runs.
    Security.addProvider(new Provider());
  }

  /**
   * Returns null once the queue is empty; otherwise it leaves by throwing.
   */
  public String submitListener() throws Exception
  {
    Connection dbConnection = null;
    OracleCallableStatement cstmt = null;
    String queue_name = "SUBMIT_JOB_QUEUE";
    String trans_id = null;
    String sql_stmt = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    boolean valid_message = true;
    String returnURL_t = null;
    String document_content_t = null;
    String document_name_t = null;
    String document_type_t = null;
    NodeRequestor requestor = null;

    try
    {
      dbConnection = createDBConnection(db);
      // With auto-commit off, each dequeue becomes permanent only through the explicit commit that
      // follows it.
      dbConnection.setAutoCommit(false);

      while(valid_message)
      {

        // A new callable statement is prepared on each pass and closed as soon as its
        // out-parameter has been read.
        cstmt = (OracleCallableStatement) dbConnection.prepareCall("{call SUBMIT_DEQUEUE(?,?)}");
        cstmt.setString(1,queue_name);
        cstmt.registerOutParameter(2, Types.VARCHAR);
        cstmt.execute();
        trans_id = cstmt.getString(2);
        cstmt.close();
        // The dequeue is committed before the document is sent, so the rollback in the catch
        // cannot undo it if sending later fails.
        dbConnection.commit();
     
        // "-999" marks an empty queue
        if(trans_id.equals("-999"))
        { 
          // The -999 sentinel ends the loop; a null id would throw a NullPointerException at the
          // comparison and leave through the catch.
          valid_message = false;
        }

        else
        {
          sql_stmt = "SELECT document_content, document_name, document_type "; 
          sql_stmt = sql_stmt + "from wdocument a, incoming_download b ";
          sql_stmt = sql_stmt +"where a.incoming_download_id = b.incoming_download_id and b.server_transaction_id = ?";
          ps = dbConnection.prepareStatement(sql_stmt);
          ps.setString(1,trans_id);
          rs = ps.executeQuery();

          // Only the first matching row is used; with no match, the Invalid Transaction Id
          // exception ends the entire run, not just this job.
          if(rs.next())
          {
            document_content_t = rs.getString("document_content");
            document_name_t = rs.getString("document_name");
            document_type_t = rs.getString("document_type");
          }
          else
            throw new Exception("Invalid Transaction Id");
          ps.close();
          rs.close();

          // The return URL comes from the solicit record with the same transaction id, and a
          // missing record fails the run the same way.
          sql_stmt = "SELECT returnURL from incoming_Solicit where server_transaction_id = ?";
          ps = dbConnection.prepareStatement(sql_stmt);
          ps.setString(1,trans_id);
          rs = ps.executeQuery();
          if(rs.next())
          {
            returnURL_t = rs.getString("returnURL");
          }
          else
            throw new Exception("Invalid Transaction Id");
          ps.close();
          rs.close();

          // A malformed URL aborts the run before any authentication is attempted.
          URL url = validateAndReturnURL(returnURL_t);
          requestor = new NodeRequestor(url);
          String token = requestor.authenticate("cdx","NODE_PASSWORD_PLACEHOLDER");
          NodeDocument[] docArray = new NodeDocument[1];
          NodeDocument doc = new NodeDocument();
          doc.setName(document_name_t);
          doc.setType(document_type_t);
          // The content string is turned into bytes using the platform default charset.
          byte[] content = document_content_t.getBytes();
          doc.setContent(content);
          docArray[0] = doc;
          // The document is sent as a one-element array, together with the dequeued transaction id
          // and a fixed "TEST" argument.
          requestor.submit(token,trans_id,"TEST",docArray);
          
        }

      
      
      }

    }

    catch(Exception e)
    {
      // Cleanup errors are swallowed so that the original exception is the one rethrown; the
      // rollback undoes only work done since the last commit.
      try{
      try{ dbConnection.rollback(); } catch(Exception e2){}
      if(cstmt != null)
        cstmt.close();
      if(dbConnection != null)  
        dbConnection.close();
      }
      catch(Exception e1){}
      throw e;
    }


    // Reached only after the -999 sentinel has ended the loop.
    dbConnection.close();
    return null;
  }
 
 public Connection createDBConnection(String source) throws Exception
  {
    Connection dbConnection = null;
    // The Oracle driver is registered with DriverManager on every call, before connecting.
    DriverManager.registerDriver (new OracleDriver());
    dbConnection = DriverManager.getConnection(connectString, userId, password);
    return dbConnection;
  }

public static void main(String arg[]) throws Exception{
  SubmitListener sl = new SubmitListener();
  sl.submitListener();
}

/**
 * A MalformedURLException is replaced by a plain Exception whose message names the bad URL.
 */
private static URL validateAndReturnURL(String URLString) throws Exception
  {
    URL url = null;
    try {
      url = new URL(URLString);
    } catch (MalformedURLException ex) {

      throw new Exception(URLString + " is malformed URL. Fatal exception.");
    }
    return url;
  }

}
