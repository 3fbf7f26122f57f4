/*
 * Reads the service token through the client's application ClubContext. It returns null when the
 * client has no context or no token comes back.
 */
package clubs.zerotwo.com.miclubapp.net;

import java.io.IOException;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;

/**
 * Gets the service token that each request sends as TokenID.
 */
public class TokenHelper {

    public static String getToken(ClubServiceClient client)
            throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        if (client.gContext == null) {
            return null;
        }
        ClubContext context = ((ClubApplication) client.gContext.getApplicationContext()).getContext();
        // IOException, timeout and server-data failures from the client reach the caller
        // unchanged.
        ClubToken token = client.getToken(context);
        return token != null ? token.token : null;
    }
}
