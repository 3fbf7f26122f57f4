package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubFlagLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubResponseFlagNotification;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Each method sends one action to the club web service through proxy and maps the JSON envelope
 * into ClubServerResponse. A null result means there was no usable answer: no context, an empty
 * body, no mapper, or a body Jackson could not parse. A server refusal throws ServerDataException
 * instead.
 */
public class ClubServiceClient {
    Context gContext;
    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;
    /**
     * These parameter keys and action names go to the server exactly as written, so their spelling
     * must match what the server expects.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";
    String serverGetVehicles = "getvehiculoregistradosocio";
    String serverActionVotingConfig = "getconfiguracionvotacion";
    String serverActionPollConfig = "getconfiguracionencuesta";
    String serverActionFieldsAccess = "getcampoacceso";
    String serverActionGetDiagnosicFields = "getdiagnostico";
    String serverActionGetContactRegConfig = "getconfiguracionregistrocontacto";

    String actionWorkingTools = "getdotacion";
    String serverActionGetConfigScorePoll = "getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll = "getencuestacalificacion";
    String serverActionGetRoutes = "getrutas";
    String serverActionGetUsersRoute = "getpersonasruta";

    String setFlagsAction = "getverificaaccion";
    String serverActionGetLocalNotification = "getnoticacionlocal";
    String serverActionLabels = "getlabels";

    /**
     * This is a non-static inner class, so it can only be built from a ClubServiceClient instance.
     * It carries the server's message for a response whose status is false.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String string) {
            super(string);
        }
    }

    /**
     * Despite its name, this is thrown for any unexpected failure, not only timeouts. Every
     * exception the methods do not map in another way ends up here, and it keeps no message or
     * cause.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * When status is true, this returns the server's list as is, and that list may itself be null.
     */
    public List<ClubMemberVehicle> getVehiclesMember(Activity context, String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            // The cast sits outside the try, so a failure here propagates unchanged instead of
            // becoming TimeOutException.
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubMemberVehicle>> serv;
                String token = TokenHelper.getToken(this);
                // "48" is the same value postLocalNotifications posts under serverAppVersion.
                // Every call in this class passes it, so all of them should change together.
                serverResponse = proxy.getServerMemberUserAction(serverGetVehicles, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, ctx.getUserType(), token);

                // The request has already been sent by this point, so a null mapper or an empty
                // body only makes the method return null.
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubMemberVehicle>>>() {
                    });
                    if (serv.status) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one. A malformed body is only logged, and the method
                // then returns null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                // This rethrow keeps the generic catch below from turning a server refusal into
                // TimeOutException.
                throw e1;
            } catch (Exception e) {
                // Anything else, including runtime exceptions from proxy or Jackson, is reported
                // as TimeOutException.
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Only the first element of the server's list is returned. A true status with a null or empty
     * list counts as a refusal and throws ServerDataException.
     */
    public ClubVotingConfig getConfigVoting(Activity context, String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubVotingConfig>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionVotingConfig, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubVotingConfig>>>() {
                    });
                    if (serv.status && serv.data != null && serv.data.size() > 0) {
                        return serv.data.get(0);
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * This has the same shape as getConfigVoting, but idPoll goes first, through getPollsVotings
     * instead of getServerMemberUserAction.
     */
    public ClubPollConfig getConfigPoll(Activity context, String idMember, String idPoll) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubPollConfig>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getPollsVotings(idPoll, ctx.getKeyParamWSUserId(), idMember,
                        serverActionPollConfig, ctx.getCurrentIdClub(), "48", serverDeviceValue,
                        ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubPollConfig>>>() {
                    });
                    if (serv.status && serv.data != null && serv.data.size() > 0) {
                        return serv.data.get(0);
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * This is a club-wide request, so no member id or user-id key is sent. Only the club, version,
     * device, user type and token go out.
     */
    public List<ClubField> getFieldsEntryEmployee(Activity context) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubField>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerAction(serverActionFieldsAccess, ctx.getCurrentIdClub(), "48",
                        serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                    });
                    if (serv.status) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubDiagnosic> getDiagnosic(Activity context, String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubDiagnosic>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetDiagnosicFields, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubDiagnosic>>>() {
                    });
                    if (serv.status) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * This uses the gContext field instead of a parameter. When gContext is null the method
     * returns null without contacting the server.
     */
    public ClubContactRegConfig getConfigContactRegister(String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext ctx = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubContactRegConfig>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetContactRegConfig, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubContactRegConfig>>>() {
                    });
                    if (serv.status && serv.data != null && serv.data.size() > 0) {
                        return serv.data.get(0);
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubWorkingToolResponse> getWorkingTools(Activity context, String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubWorkingToolResponse>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(actionWorkingTools, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubWorkingToolResponse>>>() {
                    });
                    if (serv.status) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Only the first element is used, with the same empty-list rule as getConfigVoting.
     */
    public ClubScorePollConfig getConfigScoringPoll(Activity context, String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubScorePollConfig>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigScorePoll, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48",
                        serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubScorePollConfig>>>() {
                    });
                    if (serv.status && serv.data != null && serv.data.size() > 0) {
                        return serv.data.get(0);
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubScorePollResponse> getScorePoll(Activity context, String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubScorePollResponse>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetScorePoll, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubScorePollResponse>>>() {
                    });
                    if (serv.status) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Unlike the plain list methods, a true status with null data throws ServerDataException
     * rather than returning null. idClubRoute is sent through getServerMemberUserActionTag.
     */
    public List<ClubRoute> getRoutes(Activity context, String idMember, String idClubRoute) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubRoute>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserActionTag(serverActionGetRoutes, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, idClubRoute, "48",
                        serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubRoute>>>() {
                    });
                    if (serv.status && serv.data != null) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * The same null-data rule applies as in getRoutes, but the request goes through
     * getServerMemberUserActionRoute.
     */
    public List<ClubRoute> getPersonsRoute(Activity context, String idMember, String idClubRoute) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubRoute>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserActionRoute(serverActionGetUsersRoute, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, idClubRoute, "48",
                        serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubRoute>>>() {
                    });
                    if (serv.status && serv.data != null) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * This accepts any Context and reaches the application through getApplicationContext, so it
     * does not need an Activity.
     */
    public List<ClubLocalNotification> getLocalNotification(Context context, String idMember) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplicationContext()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubLocalNotification>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetLocalNotification, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubLocalNotification>>>() {
                    });
                    if (serv.status) {
                        return serv.data;
                    } else {
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e1) {
                throw e1;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * All notification values are posted in one form request, and the server's respNot list is
     * returned. A false status or null data returns null rather than throwing, while a malformed
     * body throws ServerDataException.
     */
    public List<ClubFlagLocalNotification> postLocalNotifications(Context context, List<ClubLocalNotification> notificationList) throws IOException,
            TimeOutException, ServerDataException {
        ClubServerResponse<ClubResponseFlagNotification> serv;
        List<ClubFlagLocalNotification> response;
        String action, response_str;
        MultiValueMap<String, Object> requestParams;

        // Everything, including the context cast, runs inside the try, so a null context or a null
        // list surfaces as TimeOutException.
        try {
            String token = TokenHelper.getToken(this);
            ClubContext ctx = ((ClubApplication) context.getApplicationContext()).getContext();
            requestParams = new LinkedMultiValueMap<String, Object>();
            requestParams.add("action", setFlagsAction);
            // Builds a JSON-style array of the notification values
            action = "[";
            for (ClubLocalNotification object : notificationList) {
                // A comma goes before every element except the first. For example, values 3 and 7
                // give "[3,7]", and an empty list gives "[]".
                if (!action.equals("[")) action += ",";
                action += object.getNotificationValue();
            }
            action += "]";
            // The member-id parameter name comes from getKeyParamWSUserId, so it matches the key
            // the GET methods send.
            requestParams.add(ctx.getKeyParamWSUserId(), ctx.getMemberInfo(null).idMember);
            requestParams.add("IDNotificacion", action);
            requestParams.add("IDClub", ctx.getCurrentIdClub());
            // This is the same "48" that the GET methods pass positionally.
            requestParams.add(serverAppVersion, "48");
            requestParams.add(serverDevice, serverDeviceValue);
            requestParams.add(serverTypeApp, ctx.getUserType());
            requestParams.add("TokenID", token);
            requestParams.add("LANG", ctx.getCurrentLocaleLanguage());
            requestParams.add("TokenSesion", ctx.getSessionToken());
            // The session token and language are sent only by this POST; the GET calls pass
            // neither through the shown arguments.
            response_str = proxy.setServerPost(requestParams);
            if (!TextUtils.isEmpty(response_str) && mMapper != null) {
                serv = mMapper.readValue(response_str, new TypeReference<ClubServerResponse<ClubResponseFlagNotification>>() {
                });
                if (serv.status && serv.data != null) {
                    response = serv.data.respNot;
                    return response;
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
            // Unlike in the GET methods, a malformed body here becomes ServerDataException with a
            // fixed message instead of a null return.
            throw new ClubServiceClient.ServerDataException("La respuesta está mal formateada");
        } catch (ServerDataException e1) {
            throw e1;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // As elsewhere, any other failure is reported as TimeOutException.
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * This always returns null. Its only effect is to save the raw response body through
     * LabelManager when status is true and data is present. It throws nothing, because every
     * failure is either logged or dropped.
     */
    public ClubServerResponse getLabelsApp(Activity context) {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getServerAction(serverActionLabels, ctx.getCurrentIdClub(), "48", serverDeviceValue,
                        ctx.getUserType(), token);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    // The raw ClubServerResponse type is used only to check status, data and
                    // message. The body that gets saved is the unparsed string, not this object.
                    serv = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse>() {
                    });
                    if (serv.status && serv.data != null) {
                        // The full server body is written as received, so readers of the saved
                        // file see the same envelope with status, data and message.
                        LabelManager.getInstance().saveFile(context, serverResponse);
                    } else {
                        // The generic catch below catches this and only logs it, so callers never
                        // see the refusal.
                        throw new ServerDataException(serv.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // Network errors are ignored; the labels are simply not refreshed
            } catch (Exception e) {
                // Besides runtime failures, this also swallows the ServerDataException thrown
                // above.
                Log.d("EXCEPTION", e.toString());
            }
        }

        return null;
    }


}
