package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. Each call adds the club id, the literal API version "48", the
 * device value and the user type from ClubContext, plus a token. It parses the JSON reply into a
 * ClubServerResponse envelope and returns its data, or throws when status is false.
 */
public class ClubServiceClient {

    /**
     * Every request goes through this port. Nothing shown here assigns it, so it must be set
     * before any call.
     */
    ClubServiceRestPort proxy;

    /**
     * When this is null, every method skips parsing and returns null, even if the server answered.
     */
    private ObjectMapper mMapper;
    /**
     * Goes in front of the server message in ServerDataException. While it stays "", a message
     * "Invalid" becomes " Invalid", with a leading space.
     */
    String serverErrorResponse = "";

    /**
     * Inner class, so it needs an enclosing ClubServiceClient instance. Besides timeouts, it
     * stands for any failure that is neither an IOException nor a ServerDataException.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Carries the server's message when a reply has status false.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    Context gContext;
    /**
     * Sent as the device parameter on every request.
     */
    String serverDeviceValue = "Android";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionServices = "getservicios";
    String serverActionGuestMember = "getinvitado";
    String serverActionPreviousGuestMember = "getmisinvitados";

    /**
     * Returns the parsed envelope itself, not only its data. Returns null when activity is null,
     * the reply is null or empty, mMapper is null, or the JSON does not parse.
     */
    public ClubServerResponse recoverPassword(final Activity activity, final String idMember, final String email)
            throws IOException, TimeOutException, ServerDataException {

        ClubServerResponse responseData = null;

        if (activity != null) {

            try {
                String token = TokenHelper.getToken(this);

                // This cast sits inside the try. If the Application is not a ClubApplication, the
                // caller gets TimeOutException.
                final ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();

                String stringResponse = null;

                String serverAction = this.serverActionRecoverPassword;
                // Employees use a separate recover action. The check is case-insensitive, and a
                // null user type throws here and ends up as TimeOutException.
                if(clubContext.getUserType().equalsIgnoreCase("Empleado"))
                    serverAction = this.serverActionRecoverEmployeePassword;

                stringResponse = proxy.recoverPassword(serverAction,
                        idMember,
                        email,
                        clubContext.getCurrentIdClub(),
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);

                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        // The anonymous TypeReference subclass keeps the generic type at runtime,
                        // so data is bound to ClubMember instead of a plain map.
                        responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<ClubMember>>() {
                        });

                        // This message has no serverErrorResponse prefix, unlike the other
                        // methods.
                        if (!responseData.status)
                            throw (new ServerDataException(responseData.message));

                        return responseData;
                    }
                }


            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one. Malformed JSON is only logged and the method falls
                // through to return null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                // Runtime errors such as a failed cast or null dereference land here. The
                // ServerDataException catch above must stay first, or server rejections would be
                // reported as TimeOutException.
                throw (new TimeOutException());
            }
        }

        return responseData;
    }

    /**
     * Same request with an empty section id.
     */
    public List<ClubSection> getSectionContent(String section, String action)
            throws IOException, TimeOutException, ServerDataException {

        return getSectionContent(section, action, "");
    }

    /**
     * Returns null when gContext is null, the reply is null or empty, mMapper is null, or the JSON
     * does not parse.
     */
    public List<ClubSection> getSectionContent(String section, String action, String sectionID)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            // The cast is outside the try, so a non-ClubApplication context throws
            // ClassCastException directly and is not wrapped in TimeOutException.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                // The token is fetched inside the try, so a non-IO failure while getting it
                // surfaces as TimeOutException.
                String token = TokenHelper.getToken(this);

                String stringResponse = proxy.getServerMemberUserActionModuleID(section,
                        sectionID,
                        clubContext.getCurrentIdClub(), //organizationID
                        clubContext.getKeyParamWSUserId(), //idMember
                        action,
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubSection>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                        });

                        // Example: an empty prefix and a server message "Sin datos" give the
                        // exception message " Sin datos".
                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        // Can be null if the envelope has status true but no data.
                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * idNews is sent as the section, except the marker "SECTION_USER_ID", which is sent as an
     * empty section.
     */
    public List<ClubNews> getNews(String module, String action, String idNews, String moduleAction)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);

                String section = idNews;

                // Null and empty ids are sent unchanged. Only the exact, case-sensitive marker is
                // replaced.
                if (!TextUtils.isEmpty(idNews)) {

                    if (idNews.equals("SECTION_USER_ID"))
                        section = "";
                    else
                        section = idNews;
                }

                String stringResponse = proxy.getServerMemberUserActionModuleIDSectionAction(module,
                        moduleAction,
                        section,
                        clubContext.getCurrentIdClub(), //organizationID
                        clubContext.getKeyParamWSUserId(), //idMember
                        action,
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubNews>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubNews>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * document is passed through as is. There is no SECTION_USER_ID mapping here.
     */
    public List<ClubCommentNews> getCommentNews(String module, String action, String document, String moduleAction)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);

                String stringResponse = proxy.getServerPageAction(module,
                        moduleAction,
                        document,
                        clubContext.getCurrentIdClub(), //organizationID
                        clubContext.getKeyParamWSUserId(), //idMember
                        action,
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubCommentNews>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubCommentNews>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * Uses the same endpoint shape as getSectionContent, with idRestaurant in the id slot.
     */
    public List<ClubRestaurant> getRestaurants(String module, String action, String idRestaurant)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);

                String stringResponse = proxy.getServerMemberUserActionModuleID(module,
                        idRestaurant,
                        clubContext.getCurrentIdClub(), //organizationID
                        clubContext.getKeyParamWSUserId(), //idMember
                        action,
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubRestaurant>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubRestaurant>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * Single object rather than a list. A missing data field gives null, the same as the other
     * no-result paths.
     */
    public EventConfig getEventConfig(String module, String action) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);

                String stringResponse = proxy.getServerMemberUserAction(module,
                        clubContext.getCurrentIdClub(), //organizationID
                        clubContext.getKeyParamWSUserId(), //idMember
                        action,
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<EventConfig> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<EventConfig>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        // With status true and no data, control falls through to the final return
                        // null.
                        if (responseData.data != null)
                            return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * document goes through the SECTION_USER_ID mapping and is sent as the group. date is
     * forwarded without a null check.
     */
    public List<ClubEvents> getEvents(String module, String action, String document, String date, String eventId)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);

                String section = document;

                if (!TextUtils.isEmpty(document)) {

                    if (document.equals("SECTION_USER_ID"))
                        section = "";
                    else
                        section = document;
                }

                // Only eventId is normalized. A null eventId is sent as an empty string.
                if (eventId == null)
                    eventId = "";

                String stringResponse = proxy.getServerEventSectionDateFilterAction(module,
                        clubContext.getCurrentIdClub(), //organizationID
                        clubContext.getKeyParamWSUserId(), //idMember
                        action,
                        section, //group
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token,
                        date,
                        eventId);


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubEvents>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * For employees, employeeModuleId replaces galleryModule as the module. Everyone else uses
     * galleryModule.
     */
    public List<ClubGallery> getGalleries(String galleryModule, String employeeModuleId, String action, String galleryID)
            throws IOException, TimeOutException, ServerDataException {

        // Assigned before the try so the employee swap below can override it.
        String module = galleryModule;

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);


                String section = galleryID;

                // Null and empty gallery ids are sent unchanged. Only the exact marker becomes an
                // empty section.
                if (!TextUtils.isEmpty(galleryID)) {

                    if (galleryID.equals("SECTION_USER_ID"))
                        section = "";
                    else
                        section = galleryID;
                }

                // A null user type throws here, inside the try, and surfaces as TimeOutException.
                if (clubContext.getUserType().equalsIgnoreCase("Empleado"))
                    module = employeeModuleId;

                String stringResponse = proxy.getServerSectionAction(module,
                        clubContext.getCurrentIdClub(), //organizationID
                        clubContext.getKeyParamWSUserId(), //idMember
                        action,
                        section, //group
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubGallery>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * The choice of endpoint depends on whether moduleID is empty. directoryDocument goes through
     * the SECTION_USER_ID mapping first.
     */
    public List<ClubContact> getContacts(String driectoryModule, String moduleID, String directoryDocument, String action)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);

                String section = directoryDocument;

                if (!TextUtils.isEmpty(directoryDocument)) {

                    if (directoryDocument.equals("SECTION_USER_ID"))
                        section = "";
                    else
                        section = directoryDocument;
                }

                String stringResponse;

                // Null or empty moduleID: the section endpoint is used, and action is sent.
                if (TextUtils.isEmpty(moduleID)) {
                    stringResponse = proxy.getServerSectionAction(driectoryModule,
                            clubContext.getCurrentIdClub(), //organizationID
                            clubContext.getKeyParamWSUserId(), //idMember
                            action,
                            section, //group
                            "48", //APIVersion
                            this.serverDeviceValue,
                            clubContext.getUserType(),
                            token);
                } else {
                    // With a moduleID, the query endpoint is used. action is not sent and the user
                    // id is not included.
                    stringResponse = proxy.getServerQueryActionWithModule(driectoryModule,
                            clubContext.getCurrentIdClub(),
                            moduleID,
                            section,
                            "48",
                            this.serverDeviceValue,
                            clubContext.getUserType(),
                            token);
                }


                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubContact>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * Lists guests for the given idMember, which is passed explicitly rather than taken from
     * ClubContext. Returns null when activity is null or nothing could be parsed.
     */
    public List<ClubGuestMember> getMemberGuests(final Activity activity, String idMember)
            throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {

            // This cast is outside the try, so a ClassCastException here reaches the caller
            // unwrapped.
            final ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);

                String stringResponse = proxy.getServerMemberAction(this.serverActionGuestMember,
                        clubContext.getCurrentIdClub(), //organizationID
                        idMember, //idMember
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);



                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubGuestMember>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * Same request shape as getMemberGuests, but with the previous-guests action.
     */
    public List<ClubGuestMember> getPreviousGuestMember(final Activity activity, String idMember)
            throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {

            final ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);

                String stringResponse = proxy.getServerMemberAction(this.serverActionPreviousGuestMember,
                        clubContext.getCurrentIdClub(), //organizationID
                        idMember, //idMember
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);



                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubGuestMember>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * Returns the whole envelope. Its type is raw, so data is not bound to any wrapper class.
     */
    public ClubServerResponse cancelGuestInvitation(final Activity activity, String idMember, String invitationCode, String action)
            throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {

            final ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                ClubServerResponse responseData;

                String token = TokenHelper.getToken(this);

                // action is supplied by the caller, not taken from a field.
                String stringResponse = proxy.cancelGuestInvitationAction(action,
                        clubContext.getCurrentIdClub(), //organizationID
                        idMember, //idMember
                        invitationCode, //InvitationCode
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);

                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        // With the raw TypeReference, Jackson fills data with generic maps and
                        // lists, if present.
                        responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }


    /**
     * Same flow as cancelGuestInvitation, but against the authorization endpoint with an
     * authorization code.
     */
    public ClubServerResponse cancelAutorization(final Activity activity, String idMember, String authorizationCode, String action)
            throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {

            final ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                ClubServerResponse responseData;

                String token = TokenHelper.getToken(this);

                String stringResponse = proxy.cancelAutorizationAction(action,
                        clubContext.getCurrentIdClub(), //organizationID
                        idMember, //idMember
                        authorizationCode, //AuthorizationCode
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);

                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }

    /**
     * Sends two member identifiers: the key-param user id and the idMember from the stored member
     * info.
     */
    public List<ClubResService> getServices(String serviceModuleId, String activityModuleId)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // This runs before the try, so a null member info throws NullPointerException
            // directly, not TimeOutException.
            String idMember = clubContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);

                // The action name is fixed by serverActionServices. The caller chooses only the
                // service and activity modules.
                String stringResponse = proxy.getReservationsUserAction(this.serverActionServices,
                        clubContext.getCurrentIdClub(), //organizationID
                        serviceModuleId,
                        activityModuleId,
                        clubContext.getKeyParamWSUserId(), //idMemberWithKeyParam
                        idMember, //idMember
                        "48", //APIVersion
                        this.serverDeviceValue,
                        clubContext.getUserType(),
                        token);

                if (stringResponse != null) {
                    if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                        ClubServerResponse<List<ClubResService>> responseData = mMapper.readValue(stringResponse, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                        });

                        if (!responseData.status)
                            throw (new ServerDataException(this.serverErrorResponse + " " + responseData.message));

                        return responseData.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw (e);
            } catch (ServerDataException e) {
                throw (e);
            } catch (Exception e) {
                throw (new TimeOutException());
            }
        }

        return null;
    }
}
