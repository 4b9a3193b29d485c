/*
 * Runs LogViewer's main with no arguments and expects it to leave a log4j root appender named
 * viewer.
 */
package gov.zenleza.cdx.commons.log;

import static org.junit.Assert.assertNotNull;

import org.apache.log4j.Logger;
import org.junit.Test;

public class LogViewerTest {

    @Test
    public void configuresLog4jFromViewerProperties() {
        LogViewer.main(new String[0]);
        assertNotNull(Logger.getRootLogger().getAppender("viewer"));
    }
}
