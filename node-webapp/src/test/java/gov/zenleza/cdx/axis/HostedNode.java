/*
 * Hosts the node web application in Jetty on a free loopback port and gives tests its service
 * URLs, the node database and the security service. stateNode prepares the database from the
 * schema script and calls security once per JVM, then returns the NetworkNode URL from service.
 * The server and readiness flags are static and set lazily under the class lock, so repeated calls
 * reuse the same server and settings. one and update each run a single parameterized statement on
 * a connection of their own.
 */
package gov.zenleza.cdx.axis;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;
import gov.zenleza.cdx.commons.property.CDXPropertyManager;
import gov.zenleza.cdx.stubs.security.SecurityServiceMain;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.driver.OracleDriver;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/** Starts this web application in Jetty on a free local port, as jetty:run does. */
public class HostedNode {

    /**
     * Created by the first service call and not stopped here; later calls reuse it and its port.
     */
    private static Server server;

    private static boolean securityReady;

    private static boolean stateNodeReady;

    /**
     * The stand-in security service on a free port, named as SecurityServiceURL by a user
     * settings file.
     */
    public static synchronized void security() throws Exception {
        if (!securityReady) {
            File users = new File("target/test-users.properties");
            // Deleting the file first means every JVM starts the security service with no saved
            // users.
            users.delete();
            // Port 0 lets the system pick a free port; the port actually bound is read back from
            // the first connector below.
            Server security = SecurityServiceMain.start(0, users);
            File settings = new File("target/test-user-properties.xml");
            FileWriter out = new FileWriter(settings);
            out.write("<properties><category name=\"global\"><property name=\"SecurityServiceURL\" value=\"http://localhost:"
                    + ((ServerConnector) security.getConnectors()[0]).getLocalPort()
                    + "/services/NetworkSecurityNodePortType\"/></category></properties>");
            out.close();
            // Passes the settings file along with cdx_properties.xml, and the global
            // SecurityServiceURL it sets is the property SecurityMgr reads.
            CDXPropertyManager.init("cdx_properties.xml", settings.getPath());
            securityReady = true;
        }
    }

    /**
     * The state node's service over a fresh node database (oracle.stub.url, set by the build)
     * and the stand-in security service.
     */
    public static synchronized URL stateNode() throws Exception {
        if (!stateNodeReady) {
            // The schema path is relative to the working directory, so these tests expect to run
            // from a module directory beside 002_node.
            OracleDriver.main(new String[] { "../002_node/src/main/resources/db/node-schema.sql" });
            security();
            stateNodeReady = true;
        }
        // Reached on every call, so the server is started here if no earlier call has started it.
        return service("NetworkNode");
    }

    public interface Call {
        void run() throws Exception;
    }

    /** Runs the call, which must fail with a fault, and returns the fault's error code. */
    public static FaultErrorCode errorCode(Call call) throws Exception {
        try {
            call.run();
        } catch (RemoteException fault) {
            return FaultHandler.getErrorCode(fault);
        }
        // Reached only when the call returns normally; exceptions other than RemoteException
        // propagate unchanged.
        throw new AssertionError("no fault");
    }

    private static Connection database() throws SQLException {
        return new OracleDriver().connect("jdbc:oracle:thin:@test", new Properties());
    }

    private static PreparedStatement prepare(Connection db, String sql, Object[] values) throws SQLException {
        PreparedStatement ps = db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters are numbered from 1, so values[0] binds the first placeholder.
            ps.setObject(i + 1, values[i]);
        }
        return ps;
    }

    /** The first column of the first row, or null when there is none. */
    public static String one(String sql, Object... values) throws Exception {
        Connection db = database();
        try {
            ResultSet rs = prepare(db, sql, values).executeQuery();
            // Gives text even for numbers, e.g. a COUNT(*) of one comes back as "1".
            return rs.next() ? rs.getString(1) : null;
        } finally {
            db.close();
        }
    }

    public static void update(String sql, Object... values) throws Exception {
        Connection db = database();
        try {
            prepare(db, sql, values).executeUpdate();
        } finally {
            db.close();
        }
    }

    public static synchronized URL service(String name) throws Exception {
        if (server == null) {
            server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            server.addConnector(connector);
            WebAppContext app = new WebAppContext("src/main/webapp", "/cdx");
            // Parent-first class loading, so the webapp uses the classes already on the test
            // classpath.
            app.setParentLoaderPriority(true);
            server.setHandler(app);
            server.start();
        }
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return new URL("http://127.0.0.1:" + port + "/cdx/services/" + name);
    }
}
