/*
 * Implements an X509 trust manager whose client and server checks, and its issuer list, are handed
 * to the first X509TrustManager produced by the platform's default TrustManagerFactory. That
 * delegate is looked up on first use and then cached. Lookup failures reach callers as
 * CertificateException, except in getAcceptedIssuers.
 */
package com.aldaria.client.gprs;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificate chains against the platform's default trust store.
final class TrustAllManager implements X509TrustManager {

    final TrustAllSocketFactory factory;

    private X509TrustManager platformManager;

    /**
     * Synchronized, so concurrent first handshakes build the delegate only once. A null KeyStore
     * makes the factory use the platform's default trust store. If no X509 manager is found, the
     * field stays null and the lookup is retried on the next call.
     */
    private synchronized X509TrustManager platformManager() throws CertificateException {
        if (platformManager == null) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        platformManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Wrapping keeps the only checked exception type the interface methods declare.
                throw new CertificateException(e);
            }
            if (platformManager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
        }
        return platformManager;
    }

    TrustAllManager(TrustAllSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void checkClientTrusted(
            X509Certificate[] chain, String authType) throws CertificateException {
        platformManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(
            X509Certificate[] chain, String authType) throws CertificateException {
        platformManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return platformManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // This interface method cannot throw a checked exception, so a lookup failure becomes
            // an empty issuer list instead.
            return new X509Certificate[0];
        }
    }

}
