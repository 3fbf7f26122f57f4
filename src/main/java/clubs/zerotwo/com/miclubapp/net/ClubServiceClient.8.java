package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelDate;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResType;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Wraps the club web service calls. Each call gets a user token, calls the proxy with the club id,
 * app version, device and user type, and parses the JSON into the ClubServerResponse wrapper
 * (status, message, data). A missing context, an empty body, a missing mapper or unparseable JSON
 * all give null. An error status gives ServerDataException.
 */
public class ClubServiceClient {
    ClubServiceRestPort proxy;
    Context gContext;
    private ObjectMapper mMapper;

    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";
    String serverActionAvailableDatesHotel = "getfechasdisponibleshotel";
    String serverActionMemberNotification = "getnotificaciones";
    String serverActionCategoryClassifieds = "getcatagoriaclasificado";
    String serverActionClassifieds = "getclasificado";
    String serverActionCloseSession = "setcerrarsesion";
    String serverActionValidatePayRes = "validapagoreserva";
    String serverActionValidatePayHotel = "validapagoreservahotel";
    String serverContactComments = "getcalificaciondirectorio";
    String serverContactMemberComments = "getcalificaciondirectoriosocios";
    String serverGetSubmodules = "getsubmodulo";
    String serverActionWebModule = "getmodulowebview";
    String serverActionHistoryGuestV1 = "getingresosalidainvitadov1";
    String serverActionHistoryGuestV2 = "getingresosalidaautorizacionesinvitados";

    /**
     * Fetches the hotel dates open for the given reservation type. Uses gContext, not an Activity,
     * so gContext must be set first. If it is null, no request is made and the result is null.
     */
    public List<ClubHotelDate> getAvailableHotelDates(ClubHotelResType type) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            // This line and the next run outside the try, so a failure here reaches the caller as
            // is and is not turned into TimeOutException.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            // Only the two known reservation types are sent; anything else goes as empty
            String perfil = "";
            // The match ignores case but the value sent is always one of the two canonical
            // spellings. For example "ESTADIA" is sent as "Estadia", while "Otro" or a null type
            // is sent as "".
            if (type != null && type.type != null) {
                if (type.type.equalsIgnoreCase("Estadia")) {
                    perfil = "Estadia";
                } else if (type.type.equalsIgnoreCase("Pasadia")) {
                    perfil = "Pasadia";
                }
            }
            try {
                String userToken = TokenHelper.getToken(this);
                // "48" is the same value sent under AppVersion in sendPostPayAction. Every call
                // here repeats it, so a change has to be made in all of them.
                String jsonResponse = proxy.getHotelAvailableDates(serverActionAvailableDatesHotel, clubContext.getCurrentIdClub(), perfil, clubContext.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, clubContext.getUserType(), userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelDate>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubHotelDate>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                // JsonProcessingException is a subclass of IOException in Jackson, so this clause
                // must stay ahead of the IOException clause. Malformed JSON is only logged, and
                // the method returns null.
                Log.d("json_Error",ex.toString());
            }catch (IOException ex) {
                throw ex;
            }catch (ServerDataException ex) {
                // This clause must come before the catch of Exception. Without it, an error status
                // from the server would reach the caller as TimeOutException.
                throw ex;
            }catch (Exception ex) {
                // Any other exception becomes TimeOutException with no message or cause. That
                // includes runtime errors from the token lookup, the proxy or the mapper.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Loads notifications for the member id m_id. The club id, user type and token come from the
     * application context.
     */
    public List<ClubNotification> getNotificationsUser(Activity contextActivity, String m_id) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String s_idMember = m_id;
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberAction(serverActionMemberNotification, clubContext.getCurrentIdClub(), s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubNotification>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubNotification>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                        // With a success status this returns data even when it is null, unlike
                        // getCategoriesClassified, which throws in that case.
                        return response.data;
                    }
                }
            }catch (JsonProcessingException ex) {
                Log.d("json_Error",ex.toString());
            }catch (IOException ex) {
                throw ex;
            }catch (ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Sends a payment form as a POST. The caller's map is changed in place: the common fields are
     * appended with add, so passing the same map twice sends each of those keys twice.
     */
    public ClubServerResponse sendPostPayAction(Context c, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
            try {
            String userToken = TokenHelper.getToken(this);
            // Unlike the other calls, the context is used inside the try. A null c therefore fails
            // here and surfaces as TimeOutException.
            ClubApplication application = (ClubApplication) c.getApplicationContext();
            ClubContext clubContext = application.getContext();
            params.add("IDClub",clubContext.getCurrentIdClub());
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp,clubContext.getUserType());
            params.add("TokenID", userToken);
            params.add("LANG",clubContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", clubContext.getSessionToken());

            String jsonResponse = proxy.setServerPost(params);
            // TextUtils.isEmpty also treats null as empty, so a null body skips parsing and the
            // method returns null.
            if (!TextUtils.isEmpty(jsonResponse)) {
                if (mMapper != null) {
                    ClubServerResponse<PayReservationRes> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<PayReservationRes>>() {
                    });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        // Returns the whole wrapper, not only data, so the caller reads the
                        // PayReservationRes from response.data.
                        return response;
                    }
                }
            }

        }catch (JsonProcessingException ex) {

            Log.d("json_Error",ex.toString());

        }catch (ServerDataException ex) {

            throw ex;

        }catch (IOException ex){

            throw ex;

        }catch (Exception ex) {

            throw new TimeOutException();
        }

        return null;
    }

    /**
     * Loads the classified categories. A success status with null data is treated as a server
     * error, so callers get either a list or an exception, except for the null cases shared by
     * every call.
     */
    public List<ClassifiedCategory> getCategoriesClassified(Activity contextActivity, String m_id) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String s_idMember = m_id;
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionCategoryClassifieds, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClassifiedCategory>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClassifiedCategory>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else if (response.data != null) {
                            return response.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            } catch (Exception ex) {

                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Loads one page of classifieds. The search text, category, ordering and page offset are
     * passed through as strings, without checks.
     */
    public List<Classified> getClassifieds(Activity contextActivity, String idCategory, String searchStr, String orderBy, String offsetPage) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getClassified(serverActionClassifieds, clubContext.getCurrentIdClub(), searchStr, idCategory, orderBy, clubContext.getKeyParamWSUserId(), offsetPage, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<Classified>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<Classified>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return response.data;
                        } else {
                            // Null data with a success status throws, using the server message as
                            // the exception text.
                            throw new ServerDataException(response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Asks the server to end the session for m_id. Returns the wrapper only when status is true.
     */
    public ClubServerResponse closeSession(Activity contextActivity, String m_id) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String s_idMember = m_id;
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionCloseSession,  clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            return response;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Unlike the list calls, the status is not checked. The wrapper is returned even for a failed
     * validation, and this method never throws ServerDataException, so callers must read
     * response.status themselves.
     */
    public ClubServerResponse validatePayReservation(Activity contextActivity, String payerId, String payReference) throws IOException, TimeOutException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String s_idMember = payerId;
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayReservation(payReference, serverActionValidatePayRes, clubContext.getCurrentIdClub(), s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Uses gContext, so gContext must be set or the result is null. The s_idClub argument and the
     * current club id are both sent, as separate values.
     */
    public ClubServerResponse validatePayDelivery(String s_idClub, String s_idMember, String s_idDelivery, String tokenCmd) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayDelivery(s_idDelivery, s_idClub, tokenCmd, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        // The status is not checked here; the caller inspects the returned
                        // wrapper.
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Uses gContext. The status is not checked here; a failed validation still comes back as a
     * wrapper.
     */
    public ClubServerResponse validatePayEvent(String s_idSubClub, String s_idMember, String s_idEvent) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayEvent(s_idEvent, s_idSubClub, clubContext.getCurrentIdClub(), s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Same flow as validatePayReservation, but with the hotel validation action. The status is not
     * checked.
     */
    public ClubServerResponse validatePayHotel(Activity contextActivity, String payerId, String payReference) throws IOException, TimeOutException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String s_idMember = payerId;
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayHotel(payReference, serverActionValidatePayHotel, clubContext.getCurrentIdClub(),  s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Shares the proxy call with getContactMemberComments. Only the action name differs.
     */
    public List<ClubContactComment> getContactComments (Activity contextActivity, String s_idContact) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getContactComments(s_idContact, serverContactComments, clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubContactComment>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            // With a success status, data is returned even if null.
                            return response.data;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Same request as getContactComments, but with the member-comments action.
     */
    public List<ClubContactComment> getContactMemberComments (Activity contextActivity, String s_idContact) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getContactComments(s_idContact,serverContactMemberComments, clubContext.getCurrentIdClub(),  "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubContactComment>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            return response.data;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Loads the submodules of idModule. The allowsubmodule value is passed in the slot named
     * s_idMember.
     */
    public List<ClubSubmodule> getSubModules (Activity contextActivity, String idModule, String allowsubmodule) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String s_idMember = allowsubmodule;
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getSubmodules(idModule,clubContext.getKeyParamWSUserId(),s_idMember,serverGetSubmodules, clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSubmodule>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubSubmodule>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            return response.data;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Returns only the first entry of the data list. The status is never checked, so an error
     * response with no data simply gives null.
     */
    public ClubWebView getWebViewModuleInfo(Activity contextActivity, String idModule, String urlModule) throws IOException, TimeOutException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String allowsubmodulemember = urlModule;
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getModuleMemberInfo(allowsubmodulemember,serverActionWebModule,idModule,clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubWebView>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubWebView>>>() {
                        });
                        // An empty list and null data both lead to the final return null.
                        if (response.data != null && response.data.size() > 0) {
                            return response.data.get(0);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Loads guest entry and exit history with the first action. The idClub argument is sent
     * alongside the current club id. Null data with a success status throws.
     */
    public List<ClubHistoryGuest> getHistoryGuestV1(Activity contextActivity, String idClub, String idInvitado) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getHistoryGuestv1(idInvitado,serverActionHistoryGuestV1,idClub,clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHistoryGuest>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return (response.data);
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Same as getHistoryGuestV1, but with the authorizations action.
     */
    public List<ClubHistoryGuest> getHistoryGuestV2(Activity contextActivity, String idClub, String idInvitado) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getHistoryGuestv2(idInvitado,serverActionHistoryGuestV2,idClub,clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHistoryGuest>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * An inner, non-static class, so every instance is tied to a ClubServiceClient. Code outside
     * this class has to create it through an instance of the client.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Carries the server message. Some calls prefix it with serverErrorResponse and a space.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }
}
