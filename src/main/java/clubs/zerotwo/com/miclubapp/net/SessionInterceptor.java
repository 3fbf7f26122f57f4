/*
 * An interceptor for outgoing Spring HTTP requests that reads the session token from the
 * application's ClubContext. When a token is present, it sets that token as a header before
 * passing the request on. Otherwise the request goes out unchanged.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;
import android.text.TextUtils;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import java.io.IOException;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;

/**
 * Sends the session token that login stored with every request, in the TokenSesion header.
 */
public class SessionInterceptor implements ClientHttpRequestInterceptor {

    /**
     * May be null; the interceptor then adds no header.
     */
    private final Context context;

    public SessionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
            throws IOException {
        if (context != null) {
            // Requires the application object to be a ClubApplication, or the cast throws.
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            if (clubContext != null && !TextUtils.isEmpty(clubContext.getSessionToken())) {
                // set replaces any TokenSesion value already on the request instead of adding a
                // second one.
                request.getHeaders().set("TokenSesion", clubContext.getSessionToken());
            }
        }
        // Runs on every path, so a missing token never blocks the request.
        return execution.execute(request, body);
    }
}
