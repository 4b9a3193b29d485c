package weblogic.security.SSL;

import javax.security.cert.X509Certificate;

/**
 * Stand-in for WebLogic's trust manager callback (not served by any public registry):
 * only the member that NulledTrustManager implements.
 */
public interface TrustManagerJSSE {
    boolean certificateCallback(X509Certificate[] chain, int validateErr);
}
