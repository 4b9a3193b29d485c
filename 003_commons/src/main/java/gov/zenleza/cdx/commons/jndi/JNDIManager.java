package gov.zenleza.cdx.commons.jndi;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXServerException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.util.FileManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * This class provides the functionality for managing the jndi connections and
 * returning context objects.
 * 
 */

public class JNDIManager {
    private static LogInterface log = LogFactory.getLog(JNDIManager.class.getName());

    /*
     * VARIABLES TO READ JNDI CONFIGURATION FILE.
     */
    /** File name for JNDI configuration */
    private static final String FILE_NAME = "cdx_jndi.properties";

    /** Default value of java.naming.factory.initial property */
    private static final String DEFAULT_INITIAL_CONTEXT_FACTORY =
            "weblogic.jndi.WLInitialContextFactory";

    /** Default value of java.naming.provider.url property */
    private static final String DEFAULT_PROVIDER_URL = "t3://localhost:80";

    /** Property Key for the location of CDX (server/local). */
    private static final String KEY_LOCATION = "current.file.location";

    /**
     * This key and KEY_URL are read only when the location value is not "server".
     */
    private static final String KEY_FACTORY = "INITIAL_CONTEXT_FACTORY";

    private static final String KEY_URL = "PROVIDER_URL";

    /*
     * VARIABLES TO DEFINE - IS THE CLASS RUNNING ON SERVER OR ON LOCAL BOX
     */
    /** TRUE if on server. FALSE if locally */
    private static Boolean isItServer = null;

    /** Hold properties to initialize context */
    private static Hashtable intEnv = null;

    /**
     * This method returns a specified object bound to a JNDI name (inJNDIName).
     * 
     * @param inJNDIName -
     *            The name of the object to look up.
     * @return The object bound to the given name.
     * @exception CDXException
     * @see CDXErrorCode#RUNTIME_ERROR
     */
    public static Object getObject(String inJNDIName) throws CDXException {
        // Uses a fresh context for each lookup and closes it in finally, even when the lookup
        // fails; close errors are only logged.
        Object obj = null;
        InitialContext ctx = getContext();

        try {
            obj = ctx.lookup(inJNDIName);
        } catch (Exception ex) {
            log.fatal("Could not execute ctx.lookup(" + inJNDIName + ")", ex);
            throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR, ex);
        } finally {
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (Exception e) {
                    log.error("Failed to close context (in finally block) due to:", e);
                }
            }
        }
        return obj;
    }

    /**
     * Constructor for JNDIManager.
     * 
     */
    private JNDIManager() {
    }

    /**
     * This method returns an initial naming context
     * 
     * @return A new context environment instance.
     * @exception CDXException
     * @see CDXErrorCode#RUNTIME_ERROR
     */
    public static InitialContext getContext() throws CDXException {
        InitialContext ctx = null;

        // After the first call isItServer is non-null even if loading failed, so later calls never
        // read the file again.
        synchronized (JNDIManager.class) {
            if (isItServer == null) {
                loadInitParameters();
            }
        }

        try {
            // Safe to unbox: loadInitParameters assigns isItServer on every path, including before
            // it throws.
            if (isItServer) {
                /*
                 * When running on server you can just do: "ctx = new
                 * InitialContext();"
                 */

                ctx = new InitialContext();
            } else {
                /*
                 * When running in the client you can just do: "ctx = new
                 * InitialContext(intEnv);" AND you can connect to the server
                 */
                ctx = new InitialContext(intEnv);
            }
        } catch (AuthenticationException e) {
            log.fatal("You've specified an invalid user name or password" , e );
            throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR, e );
        } catch (CommunicationException e) {
            log.fatal("Failed to contact server. PROVIDER URL is wrong." , e );
            throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR, e );
        } catch (Exception e) {
            log.fatal("An unexpected exception occurred." , e );
            throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR, e );
        }
        return ctx;
    }

    /**
     * This method loads properties from FILE_NAME.
     * 
     * @exception CDXException
     */
    private static void loadInitParameters() throws CDXException {
        // Outcomes: a missing file, an empty file, a read failure, or a location of "server" (or
        // no location key at all) give server mode with an empty environment. Any other location
        // value gives client mode, with factory and URL taken from the file or from the defaults.
        Properties prop = new Properties();
        InputStream in = null;
        String value = "";

        try {
            // FILE_NAME is relative, so FileInputStream resolves it against the process working
            // directory.
            if (FileManager.isFileExists(FILE_NAME)) {
                in = new FileInputStream(FILE_NAME);
                try {
                    prop.load(in);
                } finally {
                    in.close();
                }

                if (!prop.isEmpty()) {
                    // A missing key counts as "server". The value is trimmed and compared ignoring
                    // case, so " Server " also selects server mode.
                    value = prop.getProperty(KEY_LOCATION, "server");
                    if (value.trim().equalsIgnoreCase("server")) {
                        // We are on Server.
                        isItServer = new Boolean(true);
                        // Stays empty because getContext uses the no-argument InitialContext in
                        // server mode.
                        intEnv = new Hashtable();
                    } else {
                        // Local. Envoke a constructor with Hashtable
                        // param.
                        isItServer = new Boolean(false);
                        intEnv = new Hashtable();

                        /*
                         * java.naming.factory.initial JNDIInitialContextFactory
                         * object to use
                         */
                        intEnv.put(Context.INITIAL_CONTEXT_FACTORY, prop.getProperty(KEY_FACTORY ,
                                DEFAULT_INITIAL_CONTEXT_FACTORY));
                        /*
                         * "java.naming.provider.url"
                         */
                        intEnv.put(Context.PROVIDER_URL, prop.getProperty(KEY_URL ,
                                DEFAULT_PROVIDER_URL));
                    }
                } else {
                    // If the file empty then assume we are ON SERVER.
                    isItServer = new Boolean(true);
                    intEnv = new Hashtable();
                    log.warn("##!!!! cdx_jndi.properties is empty!!!");
                }
            } else {
                // If the file is missing then assume we are ON SERVER.
                isItServer = new Boolean(true);
                intEnv = new Hashtable();
            }
        } catch (CDXException cdxEx) {
            log.fatal("Couldn't read Initial Parameters for JNDI Context." , cdxEx );
            // Falls back to server mode before rethrowing, so only this call fails and later
            // getContext calls proceed without retrying the file.
            isItServer = new Boolean(true);
            intEnv = new Hashtable();
            throw cdxEx;
        } catch (Exception ex) {
            log.fatal("Couldn't read Initial Parameters for JNDI Context." , ex );
            isItServer = new Boolean(true);
            intEnv = new Hashtable();
            throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR, ex);
        }
    }

}
