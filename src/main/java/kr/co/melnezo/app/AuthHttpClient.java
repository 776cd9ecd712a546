/*
 * Builds an HTTP client whose per-request context is pre-filled with the client's own
 * authentication schemes, cookie specifications and credentials provider, so requests run with
 * that context pick them up. The public constructor forwards only the connection manager and
 * parameters.
 */
package kr.co.melnezo.app;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AuthHttpClient extends DefaultHttpClient {

    /**
     * The Placeholder2 argument is never read; it only gives this public signature a shape
     * distinct from the private two-argument one.
     */
    public AuthHttpClient(ClientConnectionManager conman, 
                                  HttpParams params,
                                  Placeholder2 h2) {
        this(conman, params);
    }

    /**
     * private constructor.
     *
     * @param conman    the connection manager
     * @param params    the parameters
     */
    private AuthHttpClient(ClientConnectionManager conman, HttpParams params) {
        super(conman, params);
    }


    @Override
    public HttpContext createHttpContext() {

        HttpContext context = new BasicHttpContext();
        
        // Each attribute key is decoded at call time, and the cookie-spec key uses a different
        // decoder from the other two.
        context.setAttribute(ErrorDispatcher.decode(""),
        getAuthSchemes());

        context.setAttribute(XorTextUtil.xorTransform(""),
        getCookieSpecs());

        context.setAttribute(ErrorDispatcher.decode(""),
        getCredentialsProvider()); 

        return context;
    }
}
