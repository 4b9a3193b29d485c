/*
 * Accepts a certificate only when the non-null hostname matches the certificate's name, ignoring
 * case.
 */
package org.apache.axis.components.net;

import weblogic.security.SSL.HostnameVerifierJSSE;

public class NulledHostnameVerifier implements HostnameVerifierJSSE {
    public boolean verify(String hostname, String certHostname) {
        return hostname != null && hostname.equalsIgnoreCase(certHostname);
    }
}
