package connection;

import android.content.Context;

import com.zalrira.pushagent.helper.monitor.IPHNetworkStateMonitor;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public class SocketFactory {
    private Context context;

    public static SocketFactory getInstance(Context context) {

        InstanceHolder.INSTANCE.setContext(context);
        return InstanceHolder.INSTANCE;
    }

    private Socket createPlainSocket() {

        return new Socket();
    }

    private Socket createTlsSocket() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);

        SSLSocket secureSocket =
                (SSLSocket) sslContext.getSocketFactory().createSocket();
        secureSocket.setUseClientMode(true);
        SSLParameters sslParameters = secureSocket.getSSLParameters();
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
        secureSocket.setSSLParameters(sslParameters);
        secureSocket.setSoLinger(true, 0);
        secureSocket.setSoTimeout(20 * 60 * 1000);

        return secureSocket;
    }

    private void setContext(Context c) {

        this.context = c;
    }

    public Socket createSocket(int type) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        switch (type) {
            case 0:
                IPHNetworkStateMonitor.isConnectedWifi(context);
                return createTlsSocket();
            case 1:
                return createTlsSocket();
            default:
                return createPlainSocket();
        }
    }

    private static class InstanceHolder {
        private static final SocketFactory INSTANCE = new SocketFactory();
    }
}
