package gov.zenleza.cdx.stubs.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.fault.FaultHandler;
import gov.zenleza.cdx.axis.security.NetworkSecurityNodePortType;
import gov.zenleza.cdx.axis.security.client.CdxSecurityLocator;
import gov.zenleza.cdx.axis.security.enum_.AuthMethod;
import gov.zenleza.cdx.axis.usermgr.client.UsermgrRequestor;

import java.io.File;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The security and user-manager clients against the security service stand-in. */
public class SecurityAndUsermgrClientsTest {

    private static final String ADMIN = "admin@example.org";
    private static final String ADMIN_PWD = "ADMIN_PASSWORD_PLACEHOLDER";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        server = SecurityServiceMain.start(0, new File(folder.getRoot(), "users.properties"));
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void signInAndValidate() throws Exception {
        NetworkSecurityNodePortType port = new CdxSecurityLocator()
            .getNetworkSecurityNodePortType(new URL(base + "NetworkSecurityNodePortType"));
        String token = port.centralAuth("node@example.org", "NODE_TEST_PASSWORD_PLACEHOLDER", AuthMethod.password, "127.0.0.1");
        assertEquals("node@example.org", port.validate(null, token, "127.0.0.1"));
        try {
            port.auth("cdx", "wrong", AuthMethod.password);
            fail("wrong password accepted");
        } catch (RemoteException e) {
            assertEquals(FaultErrorCode.UNKNOWN_USER, FaultHandler.getErrorCode(e));
            assertEquals("The user name or password is invalid.", FaultHandler.getFaultString(e));
            assertEquals("cdx.wsdl", FaultHandler.getFaultActor(e));
        }
    }

    @Test
    public void manageUsers() throws Exception {
        UsermgrRequestor requestor = new UsermgrRequestor(new URL(base + "UserMgrPortType"));
        String user = "new@example.org";
        assertEquals(user, requestor.addUser(ADMIN, ADMIN_PWD, user, "user", "first", "first"));
        assertTrue(Arrays.asList(requestor.getUserList(ADMIN, ADMIN_PWD).getUser()).containsAll(Arrays.asList(ADMIN, user)));
        assertEquals(user, requestor.changePwd(user, "first", "second"));
        assertEquals(user, requestor.deleteUser(ADMIN, ADMIN_PWD, user));
        assertFalse(Arrays.asList(requestor.getUserList(ADMIN, ADMIN_PWD).getUser()).contains(user));
    }
}
