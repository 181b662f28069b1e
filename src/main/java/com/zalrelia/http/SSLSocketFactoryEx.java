/*
 * Supplies TLS sockets for Apache HttpClient connections, creating them from its own SSLContext
 * rather than the superclass's. That context is initialised with the platform default trust
 * managers, so the KeyStore given to the constructor is used only by the superclass. Both the
 * layered createSocket and connectSocket run the inherited hostname verifier against the host
 * before returning a socket.
 */
package com.zalrelia.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SSLSocketFactoryEx extends SSLSocketFactory {

	SSLContext sslContext;

	public SSLSocketFactoryEx(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		sslContext  = SSLContext.getInstance("TLS");
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the platform's default trust store; the null
		// SecureRandom below selects the default source.
		tmf.init((KeyStore) null);
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	@Override

	public Socket createSocket(Socket socket, String host, int port,boolean autoClose) throws IOException, UnknownHostException {

		// Layers TLS over an already open socket; verify throws if the peer's certificate does not
		// match host, so no socket is returned in that case.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;

	}

	@Override

	public Socket createSocket() throws IOException {

		return sslContext.getSocketFactory().createSocket();

	}

	private SSLContext getSSLContext() throws IOException {

		return sslContext;
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port,

			InetAddress localAddress, int localPort, HttpParams params)

					throws IOException, UnknownHostException, ConnectTimeoutException {

		// A value of 0 from params means no limit, both for connecting and for later reads.
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);

		int soTimeout = HttpConnectionParams.getSoTimeout(params);
		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A caller-supplied socket is cast to SSLSocket, so it must come from this factory's
		// createSocket.
		SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());
		// Binds locally only when an address or a positive port is requested; a non-positive port
		// becomes 0, which lets the system pick one.
		if ((localAddress != null) || (localPort > 0)) {
			sslsock.bind(new InetSocketAddress(localAddress, (localPort > 0) ? localPort : 0));
		}
		sslsock.connect(remoteAddress, connTimeout);
		sslsock.setSoTimeout(soTimeout);
		try {
			getHostnameVerifier().verify(host, sslsock);
		} catch (IOException e) {
			// Closes the socket on a hostname mismatch so it is not left open, then rethrows the
			// original exception; failures from close are ignored so they cannot replace it.
			try {
				sslsock.close();
			} catch (Exception ignored) {
			}
			throw e;
		}

		return sslsock;
	}

	@Override
	public boolean equals(Object o) {

		// Equality is by exact class only, so any two instances compare equal; hashCode uses the
		// class hash to stay consistent with that.
		if (o != null && o.getClass().equals(SSLSocketFactoryEx.class)) {
			return true;
		} else {
			return false;
		}

	}

	@Override

	public int hashCode() {
		return SSLSocketFactoryEx.class.hashCode();
	}

	@Override

	public boolean isSecure(Socket socket) throws IllegalArgumentException {

		return true;
	}

}
