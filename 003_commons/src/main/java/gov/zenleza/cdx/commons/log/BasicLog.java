package gov.zenleza.cdx.commons.log;

import gov.zenleza.cdx.commons.mail.CDXMailAlertsManager;
import gov.zenleza.cdx.commons.property.CDXPropertyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Common log base class. It is extended by any class which provides the
 * common log support.
 * 
 */
public abstract class BasicLog implements LogInterface {

    /**
     * Context data of the object using this log.
     */
    protected String className = "";

    /**
     * format for most records
     */
    protected static SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd_HH:mm:ss:SSS");

    // ************************* FATAL *************************
    /**
     * Log a message with the fatal level.
     * 
     * @param object
     *            message
     */
    public void fatal(Object object) {
        // Passes a null Throwable. Subclasses override both fatal methods and call super to keep
        // the alert.
        fatal(object, null);
    }

    /**
     * Log a message with the fatal level including the stack trace passed as a
     * Throwable. Sends a mail alert when alarms are enabled.
     * 
     * @param object -
     *            message
     * @param t -
     *            the Throwable
     */
    public void fatal(Object object, Throwable t) {
        // Boolean.valueOf is true only for "true", ignoring case. A null or any other value leaves
        // alerts off.
        String alarm = CDXPropertyManager.getProperty("Alarms", "Alarm");
        if (Boolean.valueOf(alarm).booleanValue()) {
            StringBuffer sb = null;

            // Any failure while building or sending the alert goes to System.err only, so a fatal
            // call never throws from here. This base method writes no log record; subclasses do
            // that.
            try {
                sb = getPrintableString(object, t, "FATAL");
                CDXMailAlertsManager.sendFatalServerAlert(object, t, sb.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // *********************  UTILS **************************
    /**
     * Returns printable String which contains time, place of call, message.
     * 
     * @param object -
     *            msg
     * @param t -
     *            the Throwable
     * @param kind -
     *            the level
     */
    protected StringBuffer getPrintableString(Object object, Throwable t, String kind) {
        // Layout: a header line with kind, time and className, the message line, an optional stack
        // trace, then a row of asterisks.
        StringBuffer sb = new StringBuffer();
        int j = 0;

        try {
            sb.append("\n*** [" + kind + "]");
            synchronized (formatter) {
                sb.append("[When: " + formatter.format(new Date()));
            }
            sb.append("] Where: " + className + "\n");
            // j records the header length, and the closing row has j asterisks. Example: kind
            // "INFO" and className "A" give 11 + 30 + 11 = 52 characters, because the date pattern
            // is always 23 characters wide.
            j = sb.length();
            sb.append("    Message: " + object + "\n");

            if (t != null) {
                StringWriter ex = new StringWriter();
                PrintWriter pw = new PrintWriter(ex);

                t.printStackTrace(pw);
                pw.flush();
                sb.append(ex.toString());
            }

            for (int i = 0; i < j; i++) {
                sb.append("*");
            }

            sb.append("\n");

            return sb;
        } catch (Exception ex) {
            System.out.println("!!!!!!!! LOG FAILED !!!!!! logImpl:" + getClass().getName());
            ex.printStackTrace();
        }

        return sb;
    }

    // **********************  ERROR *********************
    /**
     * Log a message with the error level.
     * 
     * @param object
     *            message.
     */
    public abstract void error(Object object);

    /**
     * Macro for logging message which has been thrown.
     * 
     * @param message -
     *            string
     */
    public abstract void error(Object msg, Throwable t);

    // *********************** WARNING ************************
    /**
     * Macro for logging warning message.
     * 
     * @param message -
     *            string
     */
    public abstract void warn(Object msg);

    /**
     * Macro for logging warning message which has been thrown.
     * 
     * @param message -
     *            string
     */
    public abstract void warn(Object msg, Throwable t);

    // ********************* INFO *******************
/**
     * Macro for logging info message.
     * 
     * @param message -
     *            string
     */
    public abstract void info(Object msg);

    /**
     * Macro for logging info message which has been thrown.
     * 
     * @param message -
     *            string
     */
    public abstract void info(Object msg, Throwable t);

    // *********************  DEBUG  **********************
    /**
     * Macro for logging debugging message.
     * 
     * @param message -
     *            string
     */
    public abstract void debug(Object msg);

    /**
     * Macro for logging debugging message which has been thrown.
     * 
     * @param message -
     *            string
     */
    public abstract void debug(Object msg, Throwable t);
}
