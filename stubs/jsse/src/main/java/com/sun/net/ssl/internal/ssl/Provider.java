package com.sun.net.ssl.internal.ssl;

/**
 * Stand-in for the JSSE provider class that older JDKs shipped under this name and Java 17 does
 * not. SSL itself comes from the JDK's own SunJSSE provider; this one only lets callers add it.
 */
public final class Provider extends java.security.Provider {

    public Provider() {
        super("SunJSSE-Compat", 1.0, "Stand-in for com.sun.net.ssl.internal.ssl.Provider; SSL is served by SunJSSE");
    }
}
