package gov.zenleza.cdx.stubs.security;

import java.io.File;

import org.apache.axis.transport.http.AxisServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Stand-in for the external security service: serves NetworkSecurityNodePortType and
 * UserMgrPortType (deployed by server-config.wsdd on the classpath) through Axis under embedded
 * Jetty at http://localhost:PORT/services/NAME, on 127.0.0.1 only.
 * Settings: security.port (default 8091) and security.users.file (see UserStore).
 */
public class SecurityServiceMain {

    /** system property giving the port */
    public static final String PORT_PROPERTY = "security.port";

    public static final int DEFAULT_PORT = 8091;

    /**
     * Starts the service.
     * 
     * @param port
     *            - port on 127.0.0.1, 0 for any free one
     * @param usersFile
     *            - the users file
     * @return the started server; its port is ((ServerConnector) getConnectors()[0]).getLocalPort()
     */
    public static Server start(int port, File usersFile) throws Exception {
        UserStore.open(usersFile);
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath("/");
        context.addServlet(AxisServlet.class, "/services/*");
        server.setHandler(context);
        try {
            server.start();
        } catch (Exception e) {
            // e.g. the port is taken: stop the threads already started so the JVM can exit
            server.stop();
            throw e;
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue();
        File usersFile = new File(System.getProperty(UserStore.USERS_FILE_PROPERTY, UserStore.DEFAULT_USERS_FILE));
        Server server = start(port, usersFile);
        System.out.println("Security service stand-in at http://localhost:" + port
            + "/services/NetworkSecurityNodePortType and /services/UserMgrPortType, users in " + usersFile.getAbsolutePath());
        server.join();
    }
}
