/*
 * Wraps another SSLSocketFactory so that every socket it creates has its enabled TLS protocol
 * versions set according to the Android API level. Each createSocket overload forwards its
 * arguments to the delegate and then passes the result through enableTls. Cipher suite queries go
 * straight to the delegate.
 */
package app.tls;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    // TLS 1.3 只在 API 29 及以上启用
    public static final String[] TLS_PROTOCOLS_MODERN = {
            "TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3"
    };
    /**
     * Used below API 29: the same list without TLSv1.3.
     */
    public static final String[] TLS_PROTOCOLS_LEGACY = {
            "TLSv1", "TLSv1.1", "TLSv1.2"
    };

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }
    /**
     * Sockets that are not SSLSocket instances come back unchanged. setEnabledProtocols throws
     * IllegalArgumentException when the socket does not support a listed name, and that exception
     * propagates out of createSocket.
     */
    public static void enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sslSocket.setEnabledProtocols(TLS_PROTOCOLS_MODERN);
            } else {
                sslSocket.setEnabledProtocols(TLS_PROTOCOLS_LEGACY);
            }
        }
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String s, int i) throws IOException {
        Socket socket = delegate.createSocket(s, i);
        enableTls(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException {
        Socket socket = delegate.createSocket(s, i, inetAddress, i1);
        enableTls(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i);
        enableTls(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i, inetAddress1, i1);
        enableTls(socket);
        return socket;
    }

    /**
     * Layers TLS over an already connected socket; the boolean tells the delegate whether closing
     * the new socket also closes the underlying one.
     */
    @Override
    public final Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        Socket newSocket = delegate.createSocket(socket, s, i, b);
        enableTls(newSocket);
        return newSocket;
    }
}
