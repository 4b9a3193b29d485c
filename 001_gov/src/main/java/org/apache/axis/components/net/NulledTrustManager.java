/*
 * Accepts a certificate chain only when the reported validation error code is zero.
 */
package org.apache.axis.components.net;

import javax.security.cert.X509Certificate;

import weblogic.security.SSL.TrustManagerJSSE;

public class NulledTrustManager implements TrustManagerJSSE {
    public boolean certificateCallback(X509Certificate[] chain, int validateErr) {
        return validateErr == 0;
    }
}
