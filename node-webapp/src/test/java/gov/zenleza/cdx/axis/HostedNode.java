package gov.zenleza.cdx.axis;

import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/** Starts this web application in Jetty on a free local port, as jetty:run does. */
public class HostedNode {

    private static Server server;

    public static synchronized URL service(String name) throws Exception {
        if (server == null) {
            server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            server.addConnector(connector);
            WebAppContext app = new WebAppContext("src/main/webapp", "/cdx");
            app.setParentLoaderPriority(true);
            server.setHandler(app);
            server.start();
        }
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return new URL("http://127.0.0.1:" + port + "/cdx/services/" + name);
    }
}
