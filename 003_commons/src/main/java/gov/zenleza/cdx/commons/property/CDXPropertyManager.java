/*
 * Resolves configuration values through jconfig from two XML files: a user file consulted first
 * and a global file used when the user file lacks the key or cannot be loaded. Each file is loaded
 * lazily on first lookup and kept in a static field. init must therefore run before the first
 * lookup for new file names to take effect. Lookups never throw; failures are logged at info level
 * and yield the caller's default.
 */
package gov.zenleza.cdx.commons.property;

import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.InputStreamHandler;
import org.jconfig.handler.XMLFileHandler;

public class CDXPropertyManager {

    private static LogInterface log = LogFactory.getLog(CDXPropertyManager.class.getName());

    private static final String DEFAULT_CONFIG_KEY = "global";

    private static final String USER_CONFIG_KEY = "user";

    private static String GLOBAL_CONFIG_FILE = "cdx_properties.xml";

    private static String USER_CONFIG_FILE = "user_properties.xml";

    private static final String GLOBAL_CATEGORY_KEY = "global";

    private static Configuration GlobalConfig = null;

    private static Configuration UserConfig = null;

    /**
     * Only the file names change; a configuration that is already loaded stays cached and keeps
     * being used.
     */
    public static void init(String globalConfigName, String userConfigName) {
        synchronized (GLOBAL_CONFIG_FILE) {
            GLOBAL_CONFIG_FILE = globalConfigName;
        }
        synchronized (USER_CONFIG_FILE) {
            USER_CONFIG_FILE = userConfigName;
        }
    }

    private static Configuration getGlobalConfig()
            throws ConfigurationManagerException {
        // A failed load leaves the field null and rethrows, so each later lookup retries the load
        // instead of caching the failure.
        if (GlobalConfig == null) {
            // Load the defaults
            try {
                ConfigurationManager.getInstance().load(
                        new InputStreamHandler(GLOBAL_CONFIG_FILE),
                        DEFAULT_CONFIG_KEY);
                GlobalConfig = ConfigurationManager.getConfiguration(DEFAULT_CONFIG_KEY);
            } catch (ConfigurationManagerException e) {
                log.error("Can't load global properties. Will use caller supplied defaults.",
                        e);
                GlobalConfig = null;
                throw (e);
            }
        }
        return GlobalConfig;
    }

    private static Configuration getUserConfig()
            throws ConfigurationManagerException {
        if (UserConfig == null) {
            try {
                ConfigurationManager.getInstance().load(
                        new XMLFileHandler(USER_CONFIG_FILE), USER_CONFIG_KEY);
                UserConfig = ConfigurationManager.getConfiguration(USER_CONFIG_KEY);
            } catch (ConfigurationManagerException e) {
                log.error("Can't load user properties. Will use global properties.",
                        e);
                UserConfig = null;
                throw (e);
            }
        }
        return UserConfig;
    }

    public static String getProperty(String category, String propertyKey) {
        return (getProperty(category, propertyKey, null));
    }

    public static String getProperty(String category, String propertyKey,
            String defaultValue) {
        String propertyValue = null;

        // A null category is read as the "global" category.
        if (category == null) {
            category = GLOBAL_CATEGORY_KEY;
        }

        // First try checking the USER cat config
        try {
            // A null default is passed so that a missing user entry can be detected and the global
            // file consulted. A user value therefore overrides the global value for the same
            // category and key.
            propertyValue = getUserConfig().getProperty(propertyKey, null,
                    category);
        } catch (Throwable e) {
            log.info("[getProperty] Property key " + propertyKey
                    + " was  not found in the User config file.");
        }
        if (propertyValue == null) {
            // Then try checking the GLOBAL Config
            try {
                // Example: getProperty("Alarms", "Timeout", "5000") with no user entry returns the
                // global value. It returns "5000" if the global file lacks the key or fails to
                // load.
                propertyValue = getGlobalConfig().getProperty(propertyKey,
                        defaultValue, category);
            } catch (Throwable e) {
                log.info("[getProperty] Property key " + propertyKey
                        + " was  not found in the Global config file.");
                propertyValue = defaultValue;
            }
        }
        return (propertyValue);
    }

    /**
     * Both global variants read the "global" category in the same user-then-global order.
     */
    public static String getGlobalProperty(String property, String defaultValue) {
        return (getProperty(null, property, defaultValue));
    }

    public static String getGlobalProperty(String property) {
        return (getProperty(null, property, null));
    }
}
