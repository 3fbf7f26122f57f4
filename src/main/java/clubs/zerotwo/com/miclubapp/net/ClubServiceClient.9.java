package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club server. Each request method follows the same steps: it resolves the
 * ClubContext, gets a token, calls the proxy with an action name, and parses the JSON into a
 * ClubServerResponse envelope. A false status becomes a ServerDataException. Malformed JSON is
 * only logged and yields null. Other IOExceptions propagate unchanged, and anything else becomes a
 * TimeOutException.
 */
public class ClubServiceClient {


    /**
     * Non-static inner class, so creating one needs a ClubServiceClient instance. It is thrown for
     * any exception the methods don't map otherwise, not only timeouts, and carries no message or
     * cause.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Non-static inner class. Its message is the server's envelope message, except in getToken,
     * which uses a fixed text.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String s) {
            super(s);
        }
    }

    /**
     * When null, each method still gets a token and sends the request, then drops the response and
     * returns null.
     */
    private ObjectMapper mMapper;
    /**
     * Only getConfigNews and getConfigGuestV1 read this. Its application context must be a
     * ClubApplication, or the cast fails.
     */
    Context gContext;


    /**
     * Form keys and server action names. The literal "48" passed to every proxy call is the same
     * value getToken sends under the AppVersion key.
     */
    String serverAppVersion = "AppVersion",
            serverDevice = "Dispositivo",
            serverTypeApp = "TipoApp",
            serverDeviceValue = "Android",
            serverActionMemberReservations = "getreservasocio",
            serverActionHistoryContractors = "getingresosalidaautorizacionescontratista",
            serverActionVerifyDocument = "getinvitadodocumento",
            serverActionGetPQRStates = "getestadopqr",
            serverActionSchedule = "getagenda",
            serverGetMail = "getcorrespondencia",
            serverGetMailTypes = "gettipocorrespondencia",
            userToken = "YOUR_TOKEN_USER",
            pwdToken = "YOUR_TOKEN_PASSWORD",
            actionGetToken = "gettoken",
            serverGetMailConfig = "getconfiguracioncorrespondencia",
            serverActionGetNewsConfig = "getconfiguracionnoticias",
            serverClassifiedConfig = "getconfiguracionclasificado",
            serverActionSearchTag = "getpresalida",
            serverGetCofigGuest = "getconfiguracioninvitadosv1";

    /*Rest client */
    ClubServiceRestPort proxy;

    /**
     * Contractor entry and exit history for one contractor and date. A null activity skips the
     * request and returns null. The date string is passed through without any format check.
     */
    public List<ClubHistoryGuest> getHistoryContractor(Activity activity, String date, String idContractor) throws IOException, TimeOutException, ServerDataException {


        if (activity != null) {

            // This runs outside the try, so a ClassCastException from an application that isn't a
            // ClubApplication propagates unchecked instead of becoming a TimeOutException.
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();

            try {
                // A token is obtained before every request and sent as the last proxy argument.
                String token = TokenHelper.getToken(this);


                String responseJSON = proxy.getHistoryContractors(idContractor,
                        serverActionHistoryContractors,
                        date,
                        contextApp.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(), token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {


                        if (mMapper != null) {

                            // The anonymous TypeReference subclass keeps the nested generic type
                            // at runtime. A plain class literal would lose the element type to
                            // erasure.
                            ClubServerResponse<List<ClubHistoryGuest>> guestResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                            });

                            if (!guestResponse.status) throw new ServerDataException(guestResponse.message);

                            // Unlike getPQRStates, a successful status with null data counts as a
                            // server error here.
                            if (guestResponse.data == null) throw new ServerDataException(guestResponse.message);

                            return guestResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch has to stay
                // before the IOException one. Unreadable JSON falls through to return null instead
                // of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                // Rethrown so the catch-all below doesn't turn it into a TimeOutException.
                throw e;
            } catch (Exception e) {
                // Any other failure, including unchecked ones from the proxy or TokenHelper, is
                // reported as a timeout and the original exception is lost.
                throw new TimeOutException();
            }
        }
        // Reached when activity is null, the response is null or empty, mMapper is null, or the
        // JSON was unreadable.
        return null;
    }

    /**
     * The envelope holds a single object, not a list. Data is returned even when null as long as
     * status is true.
     */
    public ClubAccessResponse verifyDocument(Activity activity, String document) throws IOException, TimeOutException, ServerDataException {


        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();
            try {

                String token = TokenHelper.getToken(this);


                String responseJSON = proxy.getGuestDocument(serverActionVerifyDocument,
                        document,
                        contextApp.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(),
                        token);

                // Same three guards as the nested checks in the other methods.
                if (responseJSON != null && !TextUtils.isEmpty(responseJSON) && mMapper != null) {
                    ClubServerResponse<ClubAccessResponse> alertResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                    });
                    if (!alertResponse.status) throw new ServerDataException(alertResponse.message);
                    return alertResponse.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the server's list as is, so a true status with no data gives null.
     */
    public List<ClubPQRState> getPQRStates(Activity activity) throws IOException, TimeOutException, ServerDataException {


        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();
            try {

                String token = TokenHelper.getToken(this);


                String responseJSON = proxy.getServerAction(serverActionGetPQRStates,
                        contextApp.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(),
                        token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubPQRState>> stateResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubPQRState>>>() {
                            });
                            if (!stateResponse.status) throw new ServerDataException(stateResponse.message);

                            return stateResponse.data;


                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Schedule for the current user between two dates. Both date strings go to the server
     * unchanged.
     */
    public List<ClubSchedule> getSchedule(Activity activity, String minDate, String maxDate) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();

            try {

                String token = TokenHelper.getToken(this);


                String responseJSON = proxy.getServerDateMemberAction(serverActionSchedule
                        , contextApp.getCurrentIdClub()
                        , contextApp.getKeyParamWSUserId()
                        , minDate
                        , maxDate
                        , "48"
                        , serverDeviceValue
                        , contextApp.getUserType(), token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {


                            ClubServerResponse<List<ClubSchedule>> scheduleResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubSchedule>>>() {
                            });
                            if (!scheduleResponse.status) throw new ServerDataException(scheduleResponse.message);

                            return scheduleResponse.data;

                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The server answers with a list, but only its first reservation is returned. A null or empty
     * list is a ServerDataException carrying the server message.
     */
    public ClubMyReservation getReservationEmployeeById(Activity activity, String idEmployee, String idReservation, String title) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();


            try {
                String token = TokenHelper.getToken(this);
                String responseJSON = proxy.getServerEmployeeMemberActionIdReservation(serverActionMemberReservations,
                        contextApp.getCurrentIdClub(),
                        idEmployee,
                        idReservation,
                        "48",
                        serverDeviceValue,
                        title,
                        contextApp.getUserType(), token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {


                            ClubServerResponse<List<ClubMyReservation>> memberResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                            });
                            if (!memberResponse.status) throw new ServerDataException(memberResponse.message);

                            if (memberResponse.data != null && memberResponse.data.size() > 0) {

                                return memberResponse.data.get(0);
                            } else {
                                throw new ServerDataException(memberResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns only the first mail of the server's list. A null or empty list throws
     * ServerDataException.
     */
    public ClubMailResponse getMails(Activity activity, String moduleId, String mailId) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();
            try {

                String token = TokenHelper.getToken(this);
                String responseJSON;
                // A non-empty mailId looks up that mail and ignores moduleId. Otherwise the mails
                // are requested by user and moduleId, and mailId is not sent.
                if (!TextUtils.isEmpty(mailId)) {

                    responseJSON = proxy.getServerQueryAction(serverGetMail,
                            contextApp.getCurrentIdClub(),
                            mailId,
                            "48",
                            serverDeviceValue,
                            contextApp.getUserType(),
                            token);


                } else {

                    responseJSON = proxy.getServerMemberUserAction(serverGetMail,
                            contextApp.getCurrentIdClub(),
                            contextApp.getKeyParamWSUserId(),
                            moduleId,
                            "48",
                            serverDeviceValue,
                            contextApp.getUserType(), token);
                }

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubMailResponse>> listAlerts = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
                            });
                            if (!listAlerts.status) throw new ServerDataException(listAlerts.message);

                            if (listAlerts.data != null && listAlerts.data.size() > 0) {
                                return listAlerts.data.get(0);

                            } else {
                                throw new ServerDataException(listAlerts.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Mail types for the current club. A true status with no data gives null.
     */
    public List<ClubMailType> getMailTypes(Activity activity) throws IOException, TimeOutException, ServerDataException {


        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();
            try {

                String token = TokenHelper.getToken(this);


                String responseJSON = proxy.getServerAction(serverGetMailTypes,
                        contextApp.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(),
                        token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubMailType>> mailtypes = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubMailType>>>() {
                            });
                            if (!mailtypes.status) throw new ServerDataException(mailtypes.message);

                            return mailtypes.data;


                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The action name comes from the caller, so this one method serves several poll actions.
     * idPoll and optionPoll are passed through as given.
     */
    public List<ClubPollResponse> getPollsUser(Activity activity, String idPoll, String optionPoll, String pollAction) throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();

            try {
                String token = TokenHelper.getToken(this);

                String responseJSON = proxy.getPollsVotings(pollAction,
                        contextApp.getKeyParamWSUserId(),
                        idPoll,
                        optionPoll,
                        contextApp.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(),
                        token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubPollResponse>> polls = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubPollResponse>>>() {
                            });
                            if (!polls.status) throw new ServerDataException(polls.message);

                            return polls.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Requests a token by form POST rather than through an Activity. A null context throws inside
     * the try and so surfaces as TimeOutException.
     */
    public ClubToken getToken(ClubContext context) throws IOException, TimeOutException, ServerDataException {
        try {
            MultiValueMap<String, Object> formData = new LinkedMultiValueMap<String, Object>();
            formData.add("Usuario", userToken);
            formData.add("Clave", pwdToken);
            formData.add("action", actionGetToken);
            formData.add("IDClub", context.getCurrentIdClub());
            formData.add(serverAppVersion, "48");
            formData.add(serverDevice, serverDeviceValue);
            formData.add(serverTypeApp, context.getUserType());
            // Only the token request sends the locale language.
            formData.add("LANG", context.getCurrentLocaleLanguage());

            String responseJSON = proxy.setServerPost(formData);


            // TextUtils.isEmpty is also true for null, so a null response falls through to return
            // null.
            if (!TextUtils.isEmpty(responseJSON)) {

                if (mMapper != null) {
                    ClubServerResponse<List<ClubToken>> tokenResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubToken>>>() {
                    });

                    // A false status, missing list, empty list or null first element all give the
                    // same fixed message, not the server's.
                    if (!tokenResponse.status || tokenResponse.data == null || tokenResponse.data.isEmpty() || tokenResponse.data.get(0) == null) {
                        throw new ServerDataException("Unathorized");
                    } else {
                        return tokenResponse.data.get(0);
                    }

                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e) {
            throw e;

        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        // Reached on an empty response, a null mMapper or unreadable JSON. Callers must handle
        // null as well as the exceptions.
        return null;
    }

    /**
     * Mail configuration for the current club. Only the first element is used, and an empty list
     * is a ServerDataException.
     */
    public ClubMailConfig getMailConfig(Activity activity) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();

            try {

                String token = TokenHelper.getToken(this);


                String responseJSON = proxy.getServerAction(serverGetMailConfig,
                        contextApp.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(),
                        token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubMailConfig>> mailConfig = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
                            });
                            if (!mailConfig.status) throw new ServerDataException(mailConfig.message);

                            if (mailConfig.data != null && mailConfig.data.size() > 0) {

                                return mailConfig.data.get(0);

                            } else {
                                throw new ServerDataException(mailConfig.message);
                            }

                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * The empty strings select the default news action and send an empty sccCN.
     */
    public ClubNewsConfig getConfigNews(String idUser) throws IOException, TimeOutException, ServerDataException {
        return getConfigNews(idUser, "", "");
    }

    /**
     * Uses gContext instead of an Activity, so it returns null without any request when gContext
     * is null.
     */
    public ClubNewsConfig getConfigNews(String idUser, String typeService, String sccCN) throws IOException, TimeOutException, ServerDataException {
        ClubApplication clubApplication;
        if (gContext != null) {
            // This runs outside the try, so a failed cast here is not converted to
            // TimeOutException.
            clubApplication = (ClubApplication) gContext.getApplicationContext();
            ClubContext contextApp = clubApplication.getContext();
            try {
                // A null or empty typeService falls back to the news configuration action. Any
                // other value is sent as the action name.
                String typeServices = TextUtils.isEmpty(typeService) ? serverActionGetNewsConfig : typeService;
                String token = TokenHelper.getToken(this);

                String responseJSON = proxy.getServerMemberUserActionModuleID(typeServices,
                        sccCN,
                        contextApp.getCurrentIdClub(),
                        contextApp.getKeyParamWSUserId(),
                        idUser,
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(),
                        token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {
                            ClubServerResponse<List<ClubNewsConfig>> newsConfig = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
                            });
                            if (!newsConfig.status) throw new ServerDataException(newsConfig.message);

                            if (newsConfig.data != null && newsConfig.data.size() > 0) {

                                return newsConfig.data.get(0);

                            } else {

                                throw new ServerDataException(newsConfig.message);
                            }


                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Unlike getMailConfig, an empty or missing list returns null here instead of throwing.
     */
    public ClassifiedConfig getClasifiedConfiguration(Activity activity, String idUser) throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();


            try {
                String token = TokenHelper.getToken(this);

                String responseJSON = proxy.getServerMemberUserAction(serverClassifiedConfig,
                        contextApp.getCurrentIdClub(),
                        contextApp.getKeyParamWSUserId(),
                        idUser,
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(), token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {

                        if (mMapper != null) {

                            ClubServerResponse<List<ClassifiedConfig>> listClassifiedConfig = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
                            });
                            if (!listClassifiedConfig.status) throw new ServerDataException(listClassifiedConfig.message);


                            if (listClassifiedConfig.data != null && listClassifiedConfig.data.size() > 0) {
                                return listClassifiedConfig.data.get(0);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Both document and doc are sent to the server. The envelope holds a single object, which is
     * returned even when null if status is true.
     */
    public ClubAccessResponse searchGuest(Activity activity, String document, String doc) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication club = (ClubApplication) activity.getApplication();
            ClubContext contextApp = club.getContext();

            try {
                String token = TokenHelper.getToken(this);
                String responseJSON = proxy.getServerQueryActionUser(serverActionSearchTag
                        , contextApp.getCurrentIdClub()
                        , document
                        , doc
                        , "48"
                        , serverDeviceValue
                        , contextApp.getUserType()
                        , token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {

                            ClubServerResponse<ClubAccessResponse> accessResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                            });
                            if (!accessResponse.status) throw new ServerDataException(accessResponse.message);
                            return accessResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Guest configuration for the current club, read through gContext. Returns null without a
     * request when gContext is null.
     */
    public ConfigGuestV1 getConfigGuestV1() throws IOException, TimeOutException, ServerDataException {
        ClubApplication clubApplication;
        if (gContext != null) {
            clubApplication = (ClubApplication) gContext.getApplicationContext();
            ClubContext contextApp = clubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);

                String responseJSON = proxy.getServerAction(serverGetCofigGuest,
                        contextApp.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        contextApp.getUserType(),
                        token);

                if (responseJSON != null) {
                    if (!TextUtils.isEmpty(responseJSON)) {
                        if (mMapper != null) {

                            ClubServerResponse<ConfigGuestV1> configGuestResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<ConfigGuestV1>>() {
                            });

                            if (!configGuestResponse.status) throw new ServerDataException(configGuestResponse.message);


                            return configGuestResponse.data;


                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


}
