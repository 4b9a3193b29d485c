/*
 * Reads values from the test property files: two known Alarms keys, a missing key that falls back
 * to the given default, and a global ServerName.
 */
package gov.zenleza.cdx.commons.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CDXPropertyManagerTest {

    @Test
    public void userFileOverGlobalFileOverDefault() {
        assertEquals("true", CDXPropertyManager.getProperty("Alarms", "Alarm", "x"));
        assertEquals("cdx-alerts@localhost", CDXPropertyManager.getProperty("Alarms", "MailFrom", "x"));
        assertEquals("x", CDXPropertyManager.getProperty("Alarms", "NoSuchKey", "x"));
        assertEquals("cdx-local", CDXPropertyManager.getGlobalProperty("ServerName"));
    }
}
