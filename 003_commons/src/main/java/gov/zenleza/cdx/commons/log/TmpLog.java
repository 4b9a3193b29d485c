package gov.zenleza.cdx.commons.log;

/**
 * Temporary logging class for logging on system out.
 * 
 */
class TmpLog extends BasicLog implements LogInterface {

    /**
     * Constructor.
     * 
     * @param className
     */
    public TmpLog(String className) {
        // The name appears in the "Where:" part of each printed header.
        this.className = className;
    }

    /** Logs the given message to system.out */
    private void print(Object msg, String kind) {
        // Prints without a stack trace.
        print(msg, null, kind);
    }

    /**
     * Logs the given message and stack trace to system out
     * 
     * @param msg -
     *            the message to be logged
     * @param t -
     *            the exception
     */
    private void print(Object msg, Throwable t, String kind) {
        // Every level, FATAL and ERROR included, goes to System.out, and nothing is filtered, so
        // DEBUG is always printed.
        StringBuffer sb = null;

        try {
            sb = super.getPrintableString(msg, t, kind);

            // getPrintableString returns a non-null buffer, but this guard and the catch keep
            // logging from ever throwing to the caller.
            if (sb != null) {
                System.out.println(sb.toString());
            }
        } catch (Exception ex) {
            System.out.println("!!!!!!!! LOG FAILED !!!!!! logImpl:" + getClass().getName());
            ex.printStackTrace();
        }
    }

    /**
     * This is used to debug.
     * 
     * @param msg -
     *            the message to be logged
     */
    public void debug(Object msg) {
        print(msg, "DEBUG");
    }

    /**
     * This is used to debug exception.
     * 
     * @param msg -
     *            the message to be logged
     * @param t -
     *            the exception
     */
    public void debug(Object msg, Throwable t) {
        print(msg, t, "DEBUG");
    }

    /**
     * Prints the message to system out at INFO level.
     * 
     * @param msg -
     *            the message to be logged
     */
    public void info(Object msg) {
        print(msg, "INFO");
    }

    /**
     * Prints the message plus exception to system out at INFO level.
     * 
     * @param msg -
     *            the message to be logged
     * @param t -
     *            the exception
     */
    public void info(Object msg, Throwable t) {
        print(msg, t, "INFO");
    }

    /**
     * Prints the message to system out at WARN level.
     * 
     * @param msg -
     *            the message to be logged
     */
    public void warn(Object msg) {
        print(msg, "WARN");
    }

    /**
     * Prints the message plus exception to system out at WARN level.
     * 
     * @param msg -
     *            the message to be logged
     * @param t -
     *            the exception
     */
    public void warn(Object msg, Throwable t) {
        print(msg, t, "WARN");
    }

    /**
     * Prints the message to system out at ERROR level.
     * 
     * @param msg -
     *            the message to be logged
     */
    public void error(Object msg) {
        print(msg, "ERROR");
    }

    /**
     * Prints the message plus exception to system out at ERROR level.
     * 
     * @param msg -
     *            the message to be logged
     * @param t -
     *            the exception
     */
    public void error(Object msg, Throwable t) {
        print(msg, t, "ERROR");
    }

    /**
     * Sends the fatal alert and prints the message to system out.
     * 
     * @param msg -
     *            the message to be logged
     */
    public void fatal(Object msg) {
        // The alert is attempted before printing, and an alert failure does not stop the print.
        super.fatal(msg, null);
        print(msg, "FATAL");
    }

    /**
     * Sends the fatal alert and prints the message plus exception to system
     * out.
     * 
     * @param msg -
     *            the message to be logged
     * @param t -
     *            the exception
     */
    public void fatal(Object msg, Throwable t) {
        // Same order as above, with the stack trace included in both the alert text and the
        // printed output.
        super.fatal(msg, t);
        print(msg, t, "FATAL");
    }
}
