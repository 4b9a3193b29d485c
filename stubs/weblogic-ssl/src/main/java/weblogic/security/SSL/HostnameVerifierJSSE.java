package weblogic.security.SSL;

/**
 * Stand-in for WebLogic's hostname verifier callback (not served by any public registry):
 * only the member that NulledHostnameVerifier implements.
 */
public interface HostnameVerifierJSSE {
    boolean verify(String hostname, String certHostname);
}
