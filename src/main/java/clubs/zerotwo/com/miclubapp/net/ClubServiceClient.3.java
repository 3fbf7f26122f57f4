package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Calls the club web service through proxy and maps each JSON reply, shaped as ClubServerResponse,
 * to typed results. Every call needs gContext set; when it is null the call returns null (or
 * false) without reaching proxy. All calls share one error scheme: IOException and
 * ServerDataException pass through, JSON errors give the empty result, and anything else becomes
 * TimeOutException.
 */
public class ClubServiceClient {

    /**
     * Non-static inner class, so it can only be created through a ClubServiceClient instance.
     * Thrown when the server answers with status false or, in the calls that check it, with null
     * data.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Non-static inner class with no message. It stands for any unexpected exception in a call,
     * not only an actual timeout.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Used only to reach the application's ClubContext, which supplies club id, user key and user
     * type for each request.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    /**
     * When null, every call skips parsing and returns its empty result even if the server replied.
     */
    private ObjectMapper mMapper;

    /**
     * Sent as the device argument on every request.
     */
    String serverDeviceValue = "Android";
    /**
     * Action names passed to proxy to select the server operation. They must match the server's
     * spelling exactly as written here.
     */
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    /**
     * Prefix for every ServerDataException message built in this class.
     */
    String serverErrorResponse = "";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";

    /**
     * Returns the data list for the given sub-module as sent; it is not checked for null.
     */
    public List<ClubFile> getTypeDocuments(String memberId, String moduleKey, String subModuleKey, String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            // This cast sits outside the try. An application context that is not a ClubApplication
            // therefore throws ClassCastException straight to the caller, not TimeOutException.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The literal "48" goes in the same slot of every request, so changing it means
                // changing each call.
                String response = proxy.getServerMemberUserSubModuleAction(subModuleKey, //submodule key --> key acceso modulo
                        clubContext.getCurrentIdClub(), //keyparamwsclub --> id del club
                        clubContext.getKeyParamWSUserId(), //userkeyId --> key usuario
                        memberId, //memberid --> id Socio (si lo hay)
                        moduleKey, //modulekey
                        userId, //userId --> id usuario
                        "48", //apk -sdk
                        serverDeviceValue, //device --> Android
                        clubContext.getUserType(), //usertype
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubFile>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubFile>>>() {
                    });
                    // A false status becomes ServerDataException carrying the server's message
                    // after serverErrorResponse and a space.
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    // data is not checked here, so a true status with no data returns null, the
                    // same value as the no-result case.
                    return dataResponse.data;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this catch must stay ahead of
                // the IOException one. Malformed JSON is only logged, and the method then falls
                // through to return null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // IOException raised inside the try reaches the caller unchanged rather than being
                // turned into TimeOutException.
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Any other exception raised in the try becomes TimeOutException without its cause
                // attached. That includes runtime ones such as a NullPointerException or
                // IndexOutOfBoundsException while reading the parsed data.
                throw new TimeOutException();
            }
        }
        // Null means no result: gContext is null, the response is null or empty, mMapper is null,
        // or the JSON failed to parse.
        return null;
    }

    public List<ClubResElement> getElements(String serviceId, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceAction(serverActionElementsService,
                        clubContext.getCurrentIdClub(),
                        clubId,
                        serviceId,
                        "48",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResElement>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResElement>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse.data;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Returns the whole response rather than only data, so callers can read status and message
     * too. Null data is rejected with ServerDataException.
     */
    public ClubServerResponse<List<ClubResService>> getDates(String serviceId, String endDate, String startDate, String memberId, ClubResFilterElementDate resFilterElementDate, String turn, String filter) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The proxy arguments are positional and ordered differently from this method's
                // parameters: filter comes second and startDate after serviceId. A null
                // resFilterElementDate sends empty strings for both its id and typeSearch.
                String response = proxy.getServerDateServiceAction(serverActionDatesService,
                        filter,
                        endDate,
                        clubContext.getCurrentIdClub(),
                        turn,
                        serviceId,
                        startDate,
                        "48",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        token,
                        clubContext.getKeyParamWSUserId(),
                        memberId,
                        resFilterElementDate == null ? "" : resFilterElementDate.id,
                        resFilterElementDate == null ? "" : resFilterElementDate.typeSearch
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResService>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Shared by the text and list filter lookups; action selects which server operation runs. Like
     * getDates, it returns the full response and rejects null data.
     */
    private
    ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesReservation(String action,
                                                                                          String filterId,
                                                                                          String filterDate,
                                                                                          String filterSearch,
                                                                                          String memberId
    )
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getFilterElementInDatesReservation(
                        action,  //accion_nueva
                        clubContext.getCurrentIdClub(), //keyWSClub
                        memberId,
                        filterId,
                        filterSearch, //filtro de busquedad por texto
                        "48", // sdk
                        serverDeviceValue,
                        clubContext.getUserType(), // userType
                        token,
                        clubContext.getKeyParamWSUserId(),
                        filterDate
                );

                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResFilterElementDate>> dataResponse =
                            mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResFilterElementDate>>>() {
                            });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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

    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByTextReservation(String filterId,
                                                                                                       String filterDate,
                                                                                                       String filterSearch,
                                                                                                       String memberId)
            throws IOException, TimeOutException, ServerDataException {
        // Text lookup: filterSearch is passed through as the search text.
        return getFilterElementInDatesReservation(serverActionGetFilterTextElements, filterId, filterDate, filterSearch, memberId);
    }

    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByListReservation(String filterId,
                                                                                                       String filterDate,
                                                                                                       String memberId)
            throws IOException, TimeOutException, ServerDataException {
        // List lookup: the filter id and date select the elements, and the search text is sent
        // empty.
        return getFilterElementInDatesReservation(serverActionGetFilterListElements, filterId, filterDate, "", memberId);
    }

    /**
     * Parses the reply as a list of ClubResService and returns only the first date element list of
     * the first service.
     */
    public List<ClubResDateElement> getElementsDate(String serviceId, String date, int turn, String memberId, String filter, String clubId, String filterId, String typeSearch, String src) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // turn is sent as its decimal text, for example 3 becomes "3".
                String response = proxy.getServerServiceDateTurnsAction(serverActionElementsDateService, //accion_nueva
                        clubContext.getCurrentIdClub(),       //keyWSClub
                        filterId,  //filterkey, el filtro para buscar elementos
                        //por rubros grupos subgrupos
                        serviceId,  //key_servicio
                        date, //fecha
                        turn + "",   //turn
                        memberId,    //memberkey -> el id socio o null
                        filter,   //filter
                        clubContext.getKeyParamWSUserId(),    //userKeyId
                        clubId,  //clubKey
                        "48",  //apk_sdk
                        serverDeviceValue, //devValue
                        clubContext.getUserType(), //usertype
                        token,
                        typeSearch,
                        src
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResService>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    // Only a null first element becomes ServerDataException. A null or empty data
                    // list, or an empty dateElements, throws inside the try and is reported as
                    // TimeOutException.
                    if (dataResponse.data.get(0) == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse.data.get(0).dateElements.get(0);
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Returns the course list as sent; null data on a true status returns null.
     */
    public List<ClubGolfCourseResElement> getGolfCourses(String serviceId, String date, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceDateAction(serverActionGolfCourses,
                        clubContext.getCurrentIdClub(),
                        clubId,
                        serviceId,
                        date,
                        "48",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubGolfCourseResElement>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubGolfCourseResElement>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse.data;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * The hours arrive wrapped in a ClubResHourResponse, and only the first wrapper's list is
     * returned.
     */
    public List<ClubResHour> getHoursElementService(String serviceId, String date, String elementId, String memberId, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getHourElementAction(serverActionHoursElementService, //accion nueva
                        clubContext.getCurrentIdClub(), //keywsclub
                        clubId, //memberkey
                        serviceId, //keyservicio
                        date,   //fecha
                        elementId, //key_elemento
                        "48", //key_sdk
                        serverDeviceValue, //devvalue
                        clubContext.getUserType(), //usertype
                        token,
                        clubContext.getKeyParamWSUserId(), // userkeyid
                        memberId
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResHourResponse>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    // data is checked for null but not for emptiness. An empty list makes get(0)
                    // throw, and that surfaces as TimeOutException.
                    return dataResponse.data.get(0).response;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Same reply shape as getHoursElementService. turn is sent as decimal text.
     */
    public List<ClubResHour> getHoursWithoutElementService(String serviceId, String date, int turn, String memberId, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getHourWithoutElementAction(serverActionHoursWithoutElementService, //accion nueva
                        clubContext.getCurrentIdClub(), //keywsclub
                        clubId, //memberkey
                        serviceId, //keyservicio
                        date,   //fecha
                        turn + "", //turnosocio
                        memberId, //typesearch ,
                        "48", //key_sdk
                        serverDeviceValue, //devvalue
                        clubContext.getUserType(), //usertype
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResHourResponse>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    // An empty data list makes get(0) throw, reported as TimeOutException.
                    return dataResponse.data.get(0).response;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Unlike the element variants, this reply is a plain hour list with no wrapper, returned
     * whole.
     */
    public List<ClubResHour> getHoursService(String serviceId, String date, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceDateAction(serverActionHoursService, //accion nueva
                        clubContext.getCurrentIdClub(), //keyclub
                        clubId, //membr_id
                        serviceId, //key_servicio
                        date,   //fecha
                        "48", //key_sdk
                        serverDeviceValue, //devvalue
                        clubContext.getUserType(), //usertype
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResHour>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResHour>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse.data;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Elements come wrapped in ClubResElementResponse, and only the first wrapper's list is
     * returned.
     */
    public List<ClubResElement> getElementsHourService(String serviceId, String date, String hour, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getActionDateHourAction(serverActionElementsHourService, //accion nueva
                        clubContext.getCurrentIdClub(), //keyclub
                        clubId, //membr_id
                        serviceId, //key_servicio
                        date,   //fecha
                        hour, //hora
                        "48", //key_sdk
                        serverDeviceValue, //devvalue
                        clubContext.getUserType(), //usertype
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResElementResponse>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResElementResponse>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    // An empty data list makes get(0) throw, reported as TimeOutException.
                    return dataResponse.data.get(0).response;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Tee times come wrapped in ClubResGolfElementResponse, and only the first wrapper's list is
     * returned.
     */
    public List<ClubGolResHourTeeElement> getElementsGolfService(String groupId, String date, String courseId, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getGolfElements(serverActionGolfTeeService, //accion nueva
                        //   keyWSClub
                        clubContext.getCurrentIdClub(),
                        //    memberkey
                        clubId,
                        //    keyservicio
                        groupId,
                        //    fecha
                        date,
                        courseId,
                        //    key_sdk
                        "48",
                        //    devvalue
                        serverDeviceValue,
                        //    usertype
                        clubContext.getUserType(),
                        //    token
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResGolfElementResponse>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResGolfElementResponse>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    // An empty data list makes get(0) throw, reported as TimeOutException.
                    return dataResponse.data.get(0).response;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Member search; memberIdSearch and memberId go to separate slots, and memberId is the user
     * running the search. Null data is rejected with ServerDataException.
     */
    public List<ClubMember> getClubMembersFilter(String field, String groupId,
                                                 String subgroupId, String memberIdSearch,
                                                 String filterURL,
                                                 String memberId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getSearchMemberServiceQuery(serverActionMembers,  //metodo
                        clubContext.getCurrentIdClub(), //keyWSClub
                        memberIdSearch, //memberkey
                        filterURL, //userKeyId
                        field, //queryText  --> nombre de busquedad
                        groupId,     //listConditions
                        subgroupId,
                        memberId, //usuario que realiza la búsquedas
                        "48", //codigo de acceso
                        serverDeviceValue, //devValue
                        clubContext.getUserType(), //usertype
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubMember>> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMember>>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    if (dataResponse.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse.data;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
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
     * Returns true only when the server answers with status true; a false status throws
     * ServerDataException instead of returning false. A false result therefore means no answer:
     * gContext is null, the response is empty, mMapper is null, or the JSON failed to parse.
     */
    public boolean isUserValidableForAdd(String serviceId, String date, String userId, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerDateReservationValidateAction(serverActionCanUserBeAdded,
                        clubContext.getCurrentIdClub(),
                        clubId,
                        clubContext.getKeyParamWSUserId(),
                        serviceId,
                        date,
                        userId,
                        "48",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        token
                );
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    // data is read as Object and never used; only status decides the result.
                    ClubServerResponse<Object> dataResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<Object>>() {
                    });
                    if (!dataResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + dataResponse.message);
                    }
                    return dataResponse.status;
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return false;
    }

}
