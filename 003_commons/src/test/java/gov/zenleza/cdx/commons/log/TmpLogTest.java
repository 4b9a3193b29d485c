/*
 * Without a log4j file, LogFactory falls back to TmpLog, which is expected to print the level,
 * source name, message and exception to standard output.
 */
package gov.zenleza.cdx.commons.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Runs in a working directory without cdxLog.properties. */
public class TmpLogTest {

    @Test
    public void logsToStandardOutputWithoutLog4jFile() {
        LogInterface log = LogFactory.getLog("TmpLogTest");
        assertEquals(TmpLog.class, log.getClass());
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // An autoflushing stream captures the output. System.out is restored in finally so that
        // later tests print normally.
        System.setOut(new PrintStream(buf, true));
        try {
            log.warn("careful", new IllegalStateException("boom"));
        } finally {
            System.setOut(out);
        }
        String text = buf.toString();
        assertTrue(text, text.contains("[WARN]") && text.contains("Where: TmpLogTest"));
        assertTrue(text, text.contains("Message: careful") && text.contains("IllegalStateException: boom"));
    }
}
