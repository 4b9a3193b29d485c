/*
 * Checks that the hostname verifier accepts host names equal apart from case and refuses other or
 * null names, and that the trust manager's callback answers true for 0 and false for 1.
 */
package org.apache.axis.components.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NulledSslCallbacksTest {

    @Test
    public void acceptOnlyMatchingHostAndCleanChain() {
        NulledHostnameVerifier verifier = new NulledHostnameVerifier();
        assertTrue(verifier.verify("Node.Example.org", "node.example.org"));
        assertFalse(verifier.verify("node.example.org", "other.example.org"));
        assertFalse(verifier.verify(null, null));

        NulledTrustManager trustManager = new NulledTrustManager();
        assertTrue(trustManager.certificateCallback(null, 0));
        assertFalse(trustManager.certificateCallback(null, 1));
    }
}
