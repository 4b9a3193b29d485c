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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Calls the security service stand-in through the project's own Axis clients. */
public class SecurityServiceTest {

    private static final String ADMIN = "admin@example.org";
    private static final String ADMIN_PWD = "ADMIN_PASSWORD_PLACEHOLDER";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File usersFile;
    private static Server server;
    private static String base;

    interface RemoteCall {
        void call() throws Exception;
    }

    @BeforeClass
    public static void start() throws Exception {
        usersFile = new File(folder.getRoot(), "users.properties");
        server = SecurityServiceMain.start(0, usersFile);
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** Runs the call, which must fail with a fault, and returns its error code. */
    private static FaultErrorCode refused(RemoteCall remote) throws Exception {
        try {
            remote.call();
        } catch (RemoteException e) {
            return FaultHandler.getErrorCode(e);
        }
        fail("not refused");
        return null;
    }

    @Test
    public void signInAndValidate() throws Exception {
        final NetworkSecurityNodePortType port = new CdxSecurityLocator()
            .getNetworkSecurityNodePortType(new URL(base + "NetworkSecurityNodePortType"));
        String token = port.auth("cdx", "NODE_PASSWORD_PLACEHOLDER", AuthMethod.password);
        String central = port.centralAuth("node@example.org", "NODE_TEST_PASSWORD_PLACEHOLDER", AuthMethod.password, "127.0.0.1");
        assertEquals("cdx", port.validate("cdx", token, "127.0.0.1"));
        assertEquals("node@example.org", port.validate(null, central, null));
        assertEquals(FaultErrorCode.INVALID_TOKEN, refused(() -> port.validate("cdx", "made-up-token", null)));

        try {
            port.centralAuth("cdx", "wrong", AuthMethod.password, "127.0.0.1");
            fail("wrong password accepted");
        } catch (RemoteException e) {
            assertEquals(FaultErrorCode.UNKNOWN_USER, FaultHandler.getErrorCode(e));
            assertEquals("The user name or password is invalid.", FaultHandler.getFaultString(e));
            assertEquals("cdx.wsdl", FaultHandler.getFaultActor(e));
        }
        assertEquals(FaultErrorCode.UNKNOWN_USER, refused(() -> port.auth("nobody@example.org", "x", AuthMethod.password)));
    }

    @Test
    public void manageUsers() throws Exception {
        final UsermgrRequestor requestor = new UsermgrRequestor(new URL(base + "UserMgrPortType"));
        NetworkSecurityNodePortType port = new CdxSecurityLocator()
            .getNetworkSecurityNodePortType(new URL(base + "NetworkSecurityNodePortType"));
        String user = "new@example.org";

        assertEquals(user, requestor.addUser(ADMIN, ADMIN_PWD, user, "user", "first", "first"));
        List<String> users = Arrays.asList(requestor.getUserList(ADMIN, ADMIN_PWD).getUser());
        assertTrue(users.containsAll(Arrays.asList(ADMIN, "cdx", "node@example.org", user)));
        assertEquals(user, requestor.changePwd(user, "first", "second"));
        assertEquals(FaultErrorCode.UNKNOWN_USER, refused(() -> requestor.changePwd(user, "first", "third")));
        String token = port.auth(user, "second", AuthMethod.password);
        assertTrue(new String(Files.readAllBytes(usersFile.toPath()), StandardCharsets.ISO_8859_1).contains(user + "=second,user"));

        assertEquals(user, requestor.deleteUser(ADMIN, ADMIN_PWD, user));
        assertFalse(Arrays.asList(requestor.getUserList(ADMIN, ADMIN_PWD).getUser()).contains(user));
        assertEquals(FaultErrorCode.INVALID_TOKEN, refused(() -> port.validate(null, token, null)));

        assertEquals(FaultErrorCode.VALIDATION_FAILED,
            refused(() -> requestor.addUser(ADMIN, ADMIN_PWD, "other@example.org", "user", "one", "two")));
        assertEquals(FaultErrorCode.ACCESS_DENIED,
            refused(() -> requestor.addUser("cdx", "NODE_PASSWORD_PLACEHOLDER", "other@example.org", "user", "one", "one")));
        assertEquals(FaultErrorCode.UNKNOWN_USER, refused(() -> requestor.getUserList(ADMIN, "wrong")));
        assertEquals(FaultErrorCode.ACCESS_DENIED, refused(() -> requestor.deleteUser("cdx", "NODE_PASSWORD_PLACEHOLDER", "node@example.org")));
    }
}
