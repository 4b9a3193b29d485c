package gov.zenleza.cdx.commons.log;

import org.apache.log4j.PropertyConfigurator;

/**
 * Test Class which configures Log4j from the viewer property file.
 * 
 */
public class LogViewer {

    private static String viewerPropertyFileName = "viewer.properties";

    public static void main(String args[]) {
        new LogViewer();
        // Resolves viewer.properties against the working directory.
        PropertyConfigurator.configure(viewerPropertyFileName);
    }
}
