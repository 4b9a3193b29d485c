package gov.zenleza.cdx.commons.log;

import gov.zenleza.cdx.commons.util.FileManager;

/**
 * LogFactory. This factory is used by the application for accessing logger
 * interface (LogInterface).
 * 
 * Application needs to get log by using <code>Log log = LogFactory.getLog("com.blauble.MyClass");</code> 
 * 
 * 
 */

public class LogFactory {

    /**
     * Instance reference of the LogFactory
     */
    private static final LogFactory logFactory = getLogFactory();

    /**
     * Constant defining use of Log4J.
     */
    private static final int USE_LOG4JAVA = 0;

    /**
     * Constant defining use of System.out
     */
    private static final int USE_SYSTEM_OUT = 1;

    /**
     * Constant defining which interface to use.
     */
    private static int whatIsUsing = -1;

    /**
     * This method returns log interface.
     * 
     * @param className -
         *            name of the class using the log.
     * @return Log instance
     * @see LogInterface
     */
    public static LogInterface getLog(String className) {
        // The backend is decided once, but every call builds a new logger; instances are not
        // cached by name.
        LogInterface log = null;
        whatShouldIUse();

        if (whatIsUsing == USE_LOG4JAVA) {
            log = new Log(className);
        } else {
            log = new TmpLog(className);
        }

        return log;
    }

    /**
     * Returns instance reference of LogFactory
     */
    private static final LogFactory getLogFactory() {
        return new LogFactory();
    }

    /**
     * Checks what should be used.
     */
    private static void whatShouldIUse() {
        // -1 means undecided. The choice is fixed the first time any logger is requested and is
        // not revisited if cdxLog.properties appears later. A lookup exception counts as a missing
        // file, which selects TmpLog.
        if (whatIsUsing == -1) {
            boolean fileExists = false;

            try {
                fileExists = FileManager.isFileExists(Log.PROPERTY_FILE_NAME);
            } catch (Exception ex) {
            }

            if (fileExists) {
                whatIsUsing = USE_LOG4JAVA;
            } else {
                whatIsUsing = USE_SYSTEM_OUT;
            }
        }
    }

}
