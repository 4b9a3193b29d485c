package gov.zenleza.cdx.commons.log;

/**
 * Logging interface handed out by LogFactory. The application uses only this
 * type and never assumes which class provides it.
 * 
 */
public interface LogInterface {

    public void debug(Object msg);

    public void debug(Object msg, Throwable t);

    public void info(Object msg);

    public void info(Object msg, Throwable t);

    public void warn(Object msg);

    public void warn(Object msg, Throwable t);

    public void error(Object msg);

    public void error(Object msg, Throwable t);

    public void fatal(Object msg);

    public void fatal(Object msg, Throwable t);
}
