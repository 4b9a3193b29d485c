/*
 * Checks that Alarms/MailFrom resolves from the user or global property file.
 */
package gov.zenleza.cdx.commons.property;

import junit.framework.Assert;
import junit.framework.TestCase;

public class CDXPropertyMangerTest extends TestCase {

    public CDXPropertyMangerTest(String s) {
        super(s);
    }

    public void testDefaultConfigFile() {
    }

    public void testUserConfigFile() {
        // No default is supplied, so this passes only when one of the files defines the key.
        String alertsFrom = CDXPropertyManager.getProperty("Alarms", "MailFrom");
        Assert.assertNotNull(alertsFrom);
    }
}
