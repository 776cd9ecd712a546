package com.selvetra.qrrelay;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;

import kr.co.solledor.sasapi.http.SelfSignedHttpsServer;

/** The QR relay's connection to its private server: the server's certificate must name the host it is reached by. */
public class QRRelayTest {

    @Test
    public void privateServerWhoseCertificateNamesAnotherHostIsRefused() throws Exception {
        SelfSignedHttpsServer relay = new SelfSignedHttpsServer("relay.example");
        HttpsServer server = relay.server;
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // the relay trusts the certificate from its own store, as the relay's trust store would hold it
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("relay", relay.certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        QRRelay.setPrivateServerUrl(host);
        try {
            HttpsURLConnection conn = (HttpsURLConnection) new URL("https://" + host + ":"
                    + server.getAddress().getPort() + "/").openConnection();
            conn.setSSLSocketFactory(clientContext.getSocketFactory());
            conn.setHostnameVerifier(QRRelay.DO_NOT_VERIFY);
            try {
                conn.getResponseCode();
                fail();
            } catch (IOException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains("hostname"));
            }
        } finally {
            QRRelay.setPrivateServerUrl(null);
            server.stop(0);
        }
    }
}
