package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiePreReservationResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ExcelGroupGuestResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationWaitingList;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

// Posts requests to the club server and reads back responses, lists and records.
public class ClubServiceClient {
    private ObjectMapper mMapper;
    ClubServiceRestPort proxy;
    Context gContext;
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";

    String serverActionMemberReservations = "getreservasocio";
    String serverActionmMemberReservationsWaitingList = "getlistaesperareservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionAssociatedReservations = "getreservaasociada";

    /**
     * Signals a response whose status is false; the message is serverErrorResponse, a space, then
     * the server's own message. It is a non-static inner class, so each instance is tied to a
     * ClubServiceClient.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Despite the name, every method here throws this for any failure not otherwise classified,
     * including runtime exceptions such as a NullPointerException or ClassCastException from a
     * null or wrongly typed context.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Posts a guest list and parses the body as ClubServerResponse of ExcelGroupGuestResponse.
     * Unlike the other posts, status is not checked here, so a false status is returned to the
     * caller as a normal response.
     */
    public ClubServerResponse sendPostGuestList(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // The token is fetched before the gContext check, so a failing token lookup surfaces
            // even when the method would otherwise return null.
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            if (gContext == null)
                return null;
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // params.add appends to the key's value list rather than replacing it, so passing the
            // same map to a second call sends each common key twice. The caller's map is modified
            // in place.
            params.add("IDClub", appContext.getCurrentIdClub());
            // The same literal is sent under the app-version key by every request builder in this
            // class; changing it in one place leaves the others sending the old value.
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, appContext.getUserType());
            params.add("TokenID", tokenID);
            params.add("LANG", appContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", appContext.getSessionToken());

            String response = proxy.setServerPost(params);
            // An empty body or a null mMapper ends in a null return with nothing thrown, which
            // callers cannot tell apart from a parse failure.
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    return mMapper.readValue(response, new TypeReference<ClubServerResponse<ExcelGroupGuestResponse>>() {
                    });
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            // JsonProcessingException is a subclass of IOException, so this catch has to stay
            // ahead of the IOException one. A malformed body is only logged, and the method falls
            // through to return null.
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            // Catches whatever escapes the clauses above and reports it uniformly as
            // TimeOutException. The original exception is not kept.
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Uses the passed context rather than gContext, so it works without gContext. A null context
     * fails inside the try and comes out as TimeOutException.
     */
    public ClubServerResponse sendPostPayEventAction(Context context, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            ClubContext appContext = ((ClubApplication) context.getApplicationContext()).getContext();
            params.add("IDClub", appContext.getCurrentIdClub());
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, appContext.getUserType());

            params.add("TokenID", tokenID);
            params.add("LANG", appContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", appContext.getSessionToken());

            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<PayResponse>>() {
                    });
                    // A false status becomes ServerDataException, which the catch below rethrows
                    // unchanged.
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubServerResponse<CaddiePreReservationResponse> sendPostPayCaddieAction(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // Map.putAll replaces the whole value list per key, so the general parameters
            // overwrite any of the same keys the caller already set, instead of adding duplicates.
            params.putAll(getPostGeneralParams());
            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<CaddiePreReservationResponse> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<CaddiePreReservationResponse>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);

                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;

    }

    /**
     * Builds the club, app, device, token, language and session parameters shared by the post
     * calls. When gContext is null the map comes back empty.
     */
    private MultiValueMap getPostGeneralParams() {
        MultiValueMap params = new LinkedMultiValueMap();
        try {
            if (gContext != null) {
                // The token is fetched before anything is added, so if getToken throws, the
                // returned map is empty. Its checked failures are logged here and not passed on,
                // while runtime exceptions still propagate.
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

                params.add("IDClub", appContext.getCurrentIdClub());
                params.add(serverAppVersion, "48");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, appContext.getUserType());
                params.add("TokenID", tokenID);
                params.add("LANG", appContext.getCurrentLocaleLanguage());
                params.add("TokenSesion", appContext.getSessionToken());
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException serverDataException) {
            serverDataException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeOutException timeOutException) {
            timeOutException.printStackTrace();
        }

        return params;
    }

    /**
     * General parameters plus the member id, sent under the key name supplied by
     * appContext.getKeyParamWSUserId().
     */
    private MultiValueMap getPostGeneralUserParams() {
        MultiValueMap params = new LinkedMultiValueMap();

        try {
            if (gContext != null) {
                ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
                // Read before any parameter is added, so a failure here leaves the map empty.
                // Every exception in this method is logged and swallowed.
                String memberId = appContext.getMemberInfo(null).idMember;
                params.putAll(getPostGeneralParams());
                params.add(appContext.getKeyParamWSUserId(), memberId);
            }
        } catch (Exception e) {
            Log.d("json_Error", e.toString());
        }

        return params;
    }

    /**
     * Sends the caller's params merged with the general and member parameters and expects any data
     * payload. Because putAll is used, the merged keys win over caller-set ones.
     */
    public ClubServerResponse sendPostActionUserGeneralparams(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // If getPostGeneralUserParams returned an empty map, the request still goes out,
            // without the common or member keys.
            params.putAll(getPostGeneralUserParams());

            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<Object>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same parameter set as getPostGeneralParams, but taken from the passed context and appended
     * with add, so duplicates are possible if the caller already supplied these keys.
     */
    public ClubServerResponse sendPostAction(Context context, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            ClubContext appContext = ((ClubApplication) context.getApplicationContext()).getContext();

            params.add("IDClub", appContext.getCurrentIdClub());
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, appContext.getUserType());

            params.add("TokenID", tokenID);
            params.add("LANG", appContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", appContext.getSessionToken());

            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<Object>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns null when gContext is null, the body is empty, mMapper is null, or the JSON fails to
     * parse. The action name is supplied by the caller.
     */
    public List<ClubMyEvent> getUserEvents(String action, String userId) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                // GET-style calls pass the common values as separate arguments instead of a
                // parameter map, so TokenSesion and LANG are not sent here.
                String response = proxy.getServerMemberAction(action, appContext.getCurrentIdClub(), userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyEvent>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() {
                        });
                        if (!jsonResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        return jsonResponse.data;
                    }
                }
            } catch (JsonProcessingException jsonProcessingException) {
                Log.d("json_Error", jsonProcessingException.toString());
            } catch (IOException ioException) {
                throw ioException;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception eT) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Activity-based lookups take the ClubContext from activity.getApplication() and do not depend
     * on gContext.
     */
    public List<ClubMyReservationWaitingList> getReservationsWaitingList(Activity activity, String userId) throws IOException, TimeOutException, ServerDataException {
        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberAction(serverActionmMemberReservationsWaitingList, appContext.getCurrentIdClub(),
                    userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservationWaitingList>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservationWaitingList>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubMyReservation> getReservations(Activity activity, String userId) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberAction(serverActionMemberReservations, appContext.getCurrentIdClub(),
                    userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubMyReservation> getReservationsInGroup(Activity activity, String userId) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberAction(serverActionInGroupMemberReservations, appContext.getCurrentIdClub(),
                    userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Uses the same action as getReservations with an extra reservation id, and still returns the
     * list as the server sends it.
     */
    public List<ClubMyReservation> getReservationById(Activity activity, String userId, String reservationId) throws IOException, TimeOutException, ServerDataException {
        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberActionIdReservation(serverActionMemberReservations, appContext.getCurrentIdClub(),
                    userId, reservationId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * The association type is forwarded as is to the associated-reservations action.
     */
    public List<ClubMyReservation> getAssociatedReservations(String associationType, String reservationId, String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                String response = proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations, appContext.getCurrentIdClub(),
                        userId, reservationId, associationType, "48", serverDeviceValue, appContext.getUserType(), tokenID);

                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                        });
                        if (!jsonResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        return jsonResponse.data;
                    }
                }
            } catch (JsonProcessingException jsonProcessingException) {
                Log.d("json_Error", jsonProcessingException.toString());
            } catch (IOException ioException) {
                throw ioException;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception eT) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubPQRSType> getPQRsTypes(Activity activity) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);

            String action = serverActionGetPQRTypes;

            // Users whose type equals "Empleado" in any letter case get the employee PQR types
            // action. A null user type throws here and is reported as TimeOutException.
            if (appContext.getUserType().equalsIgnoreCase("Empleado")) {
                action = serverActionGetPQREmployeeTypes;
            }

            String response = proxy.getServerAction(action, appContext.getCurrentIdClub(), "48", serverDeviceValue,
                    appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubPQRSType>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRSType>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubPQR> getPQRs(String userId, String action) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                // The user id goes under the key name from getKeyParamWSUserId, so the server
                // reads it under whatever name the context supplies.
                String response = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), userId, "48",
                        serverDeviceValue, appContext.getUserType(), tokenID);

                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubPQR>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {
                        });
                        if (!jsonResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        return jsonResponse.data;
                    }
                }
            } catch (JsonProcessingException jsonProcessingException) {
                Log.d("json_Error", jsonProcessingException.toString());
            } catch (IOException ioException) {
                throw ioException;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception eT) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubPQR getPQRById(Activity activity, String userId, String filter, String action) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerPQRAction(action, appContext.getCurrentIdClub(),
                    appContext.getKeyParamWSUserId(), userId, filter, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubPQR>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);

                    // Only the first record is returned. A null or empty data list throws here
                    // and, through the catch-all, reaches the caller as TimeOutException rather
                    // than a null result.
                    return jsonResponse.data.get(0);
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

}
