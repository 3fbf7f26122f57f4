package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolConfig;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationLaterReservation;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. Each method sends one action through proxy and maps the JSON
 * envelope with mMapper. A null result means one of these: gContext is null, the body is empty,
 * mMapper is null, the JSON could not be parsed, or the envelope held no data.
 */
public class ClubServiceClient {
    /**
     * When this is null, every method returns null without making a request. Its application
     * context must be a ClubApplication. The cast runs before the try, so a ClassCastException
     * reaches the caller unwrapped.
     */
    Context gContext;

    /**
     * All proxy calls run inside the try. A null proxy, or any runtime failure in the call,
     * reaches the caller as TimeOutException.
     */
    ClubServiceRestPort proxy;

    /**
     * Object Mapper para convertir Json a Objetos...
     */
    private ObjectMapper mMapper;


    /**
     * Sent as the device argument on every request.
     */
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";
    /**
     * Action names passed as the proxy's first argument. Changing a value changes which server
     * action the request names.
     */
    String serverActionGetUserRaffleServices = "getmisreservasorteoturnos";



    String serverActionGetConfigCarpool = "getconfiguracioncarpool";
    String serverActionGetCarpoolAvalaibles = "getviajescarpooldisponibles";
    String serverActionGetMyPublicationsCarpool = "getmisviajespublicadoscarpool";
    String serverActionGetMyRequestCarpool = "getmisviajessolicitadoscarpool";


    String serverActionGetConfigBenefits = "getconfiguracionbeneficios";

    String serverActionReservationsTimeTableConfig = "getconfiguracionreservahorario";
    String serverActionReservationsTimeTableServices = "getserviciosreservahorario";
    String serverActionReservationsTimeTableChildList = "gethijosreservahorario";
    String serverActionReservationsTimeTableMyReservations = "getmisreservashorario";
    String serverActionReservationsTimeTableElements = "gethoraselementosreservahorario";

    String serverActionPayReservationParameters = "getparametrospagoreserva";

    /**
     * Thrown when the envelope's status is false, carrying the server's message. This is a
     * non-static inner class, so creating one needs an enclosing ServiceClient instance.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Has no message and no cause. It is thrown for any exception in a request other than
     * IOException and ServerDataException, so it also covers NullPointerException,
     * ClassCastException and token failures, not only timeouts.
     */
    public class TimeOutException extends Exception {
        public TimeOutException() {
        }
    }


    /**
     * Returns the member's raffle reservations for the current club. The result may be null, even
     * when the server reports success.
     */
    public List<ClubRaffleMyReservation> getRaffleReservationsUser() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String idMember;
            // This runs before the try, so a failure while reading member info is not turned into
            // TimeOutException.
            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<ClubRaffleMyReservation>> jsonServerResponse = null;
            try {
                // The token is fetched inside the try on every call. A runtime failure here
                // surfaces as TimeOutException.
                String token = TokenHelper.getToken(this);
                // Every argument is a String, so swapping two still compiles. The order must
                // follow the proxy method's parameter list.
                jResponse = proxy.getServerMemberUserAction(serverActionGetUserRaffleServices,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                // A null or empty body skips parsing and ends in a null return, not an exception.
                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    // Without a mapper, the method returns null and nothing is logged.
                    if (mMapper != null) {
                        // A body that is the JSON literal null parses to a null envelope. Reading
                        // status then throws NullPointerException, which becomes TimeOutException.
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<ClubRaffleMyReservation>>>() {
                                });

                        // The message is prefixed with serverErrorResponse and a space. A null
                        // server message appears as the text "null".
                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + jsonServerResponse.message);
                        }
                        // Data is returned as parsed, so a successful envelope with no data gives
                        // null.
                        return jsonServerResponse.data;
                    }
                }

            } catch (JsonProcessingException e) {
                // This catch must stay above the IOException catch, because Jackson's
                // JsonProcessingException extends IOException. Moved below it, parse errors would
                // be rethrown instead of logged. Here they fall through to the null return.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // Transport failures are rethrown unchanged, so callers can tell them apart from
                // TimeOutException.
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception exc) {
                // The original exception is discarded, so its type and stack trace are lost at
                // this point.
                throw new TimeOutException();
            }

        }
        return null;
    }




    /**
     * Returns the labor reject types. The instance is sent as the proxy's first argument, in place
     * of an action name, and loan_id goes third, after the club id.
     */
    public List<LaborRejectType> getLaborRejectTypes(String instance, String loan_id) throws IOException, TimeOutException, ServerDataException {
       if (gContext != null) {
           ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

           String idMember;
           idMember = context.getMemberInfo(null).idMember;

           String jResponse;
           ClubServerResponse<List<LaborRejectType>> jsonServerResponse = null;
           try {
               String token = TokenHelper.getToken(this);
               jResponse = proxy.getLaborRejectedTypesUserAction(instance,
                       context.getCurrentIdClub(),
                       loan_id,
                       context.getKeyParamWSUserId(),
                       idMember,
                       "48",
                       serverDeviceValue,
                       context.getUserType(),
                       token);


               if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                   if (mMapper != null) {
                       jsonServerResponse =
                               mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<LaborRejectType>>>() {
                               });

                       if (!jsonServerResponse.status) {
                           // Unlike the raffle call, the message is not prefixed with
                           // serverErrorResponse.
                           throw new ServerDataException(jsonServerResponse.message);
                       }
                       // Null data falls through to the final return null, which is the same
                       // result as returning it.
                       if (jsonServerResponse.data != null) {
                           return jsonServerResponse.data;
                       }
                   }
               }

           } catch (JsonProcessingException e) {
               // Parse failures are logged only, so the caller sees null.
               Log.d("json_Error", e.toString());
           } catch (IOException e) {
               throw e;
           } catch (ServerDataException e) {
               throw e;
           }catch (Exception exc){
               throw new TimeOutException();
           }

       }
        return null;



    }

    /**
     * Returns the carpool configuration for the current club, or null under the usual conditions.
     */
    public CarpoolConfig getCarpoolConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String idMember;
            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<CarpoolConfig> jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                jResponse = proxy.getServerMemberUserAction(serverActionGetConfigCarpool,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<CarpoolConfig>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }
                        if (jsonServerResponse.data != null) {
                            return jsonServerResponse.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * Returns the rides available between startHour and endHour. Both are forwarded as given, with
     * no parsing or range check here.
     */
    public List<CarpoolResponse> getCarpoolAvalaibles(String startHour, String endHour) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String idMember;
            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<CarpoolResponse>> jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                // Both hours go between the action and the club id.
                jResponse = proxy.getCarpoolAvalaiblesAction(serverActionGetCarpoolAvalaibles,
                        startHour,endHour,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }
                        if (jsonServerResponse.data != null) {
                            return jsonServerResponse.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * Returns the rides this member has published.
     */
    public List<CarpoolResponse> getCarpoolMyPublications() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember;
            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<CarpoolResponse>> jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                jResponse = proxy.getServerMemberUserAction(serverActionGetMyPublicationsCarpool,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }
                        if (jsonServerResponse.data != null) {
                            return jsonServerResponse.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * Returns the rides this member has requested.
     */
    public List<CarpoolMyRequest> getCarpoolMyRequests() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String idMember;
            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<CarpoolMyRequest>> jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                jResponse = proxy.getServerMemberUserAction(serverActionGetMyRequestCarpool,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<CarpoolMyRequest>>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }
                        if (jsonServerResponse.data != null) {
                            return jsonServerResponse.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }
    /**
     * The raw ClubServerResponse type is what needs the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    public ClubServerResponse carpoolDeleteRoute(String ride_id) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String token;

            String idMember;
            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse jsonServerResponse = null;
            try {
                token = TokenHelper.getToken(this);
                jResponse = proxy.getServerMemberUserAction(serverActionGetConfigCarpool
                        , context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember, "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        // The envelope is bound without a data type, so Jackson maps nested JSON
                        // objects to maps and arrays to lists.
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }
                        // This is reached only when status is true.
                        return jsonServerResponse;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }
        }

        return null;
    }





    /**
     * Returns the timetable reservation configuration, or null when data is missing.
     */
    public ReservationsTimeTableConfig getReservationsTimeTableConfig() throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String token;

            String idMember;
            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<ReservationsTimeTableConfig> jsonServerResponse = null;
            try {
                token = TokenHelper.getToken(this);
                jResponse = proxy.getServerMemberUserAction(serverActionReservationsTimeTableConfig
                        , context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember, "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<ReservationsTimeTableConfig>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }

                        if (jsonServerResponse.data != null) {
                          return jsonServerResponse.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Returns the timetable reservation services. The instance is sent last, after the token.
     */
    public List<ClubReservationsTimeTableService> getReservationsTimeTableServices(String instance) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String idMember;

        if (gContext != null) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<ClubReservationsTimeTableService>>jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                // This proxy method takes the instance after the token, unlike the shared member
                // action call.
                jResponse = proxy.getReservationsTimeTableServices(serverActionReservationsTimeTableServices,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token,
                        instance);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<ClubReservationsTimeTableService>>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + jsonServerResponse.message);
                        }

                        // The data may be null on success, and that null is returned as is.
                        return jsonServerResponse.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * Returns the child entries for the timetable reservation, using the shared member action
     * call.
     */
    public List<ReservationsTimeTableChild> getReservationsTimeTableChild() throws IOException, TimeOutException, ServerDataException {

        ClubContext context;
        String idMember;

        if (gContext != null) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<ReservationsTimeTableChild>>jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                jResponse = proxy.getServerMemberUserAction(serverActionReservationsTimeTableChildList,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                        );


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<ReservationsTimeTableChild>>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + jsonServerResponse.message);
                        }

                        // The data may be null on success, and that null is returned as is.
                        return jsonServerResponse.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * Returns this member's timetable reservations.
     */
    public List<ReservationsTimeTableMyReservations> getReservationsTimeTableMyReservations() throws IOException, TimeOutException, ServerDataException {

        ClubContext context;
        String idMember;

        if (gContext != null) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<ReservationsTimeTableMyReservations>>jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                jResponse = proxy.getServerMemberUserAction(serverActionReservationsTimeTableMyReservations,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<ReservationsTimeTableMyReservations>>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + jsonServerResponse.message);
                        }

                        // The data may be null on success, and that null is returned as is.
                        return jsonServerResponse.data;
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * Returns the hours or elements for a timetable reservation. The type and id are sent after
     * the token, in that order.
     */
    public List<ReservationsTimeTableElements> getReservationsTimeTableElements(String type, String id) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String idMember;

        if (gContext != null) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<List<ReservationsTimeTableElements>>jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                jResponse = proxy.getReservationsTimeTableElements(serverActionReservationsTimeTableElements,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token,
                        type,
                        id);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<List<ReservationsTimeTableElements>>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }
                        // Null data falls through to the final return null.
                        if (jsonServerResponse.data != null) {
                            return jsonServerResponse.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        return null;
    }



    /**
     * Returns the benefit configuration. Member info is not looked up here, and the instance is
     * sent in the position where the other calls send idMember.
     */
    public BenefitConfiguration getConfigBenefit(String instance) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String jResponse;
            ClubServerResponse<BenefitConfiguration> jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                // The instance takes the fourth slot, the one the other calls use for idMember.
                jResponse = proxy.getServerMemberUserAction(serverActionGetConfigBenefits, context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        instance,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);

                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<BenefitConfiguration>>() {
                                });

                        if (!jsonServerResponse.status) {
                            throw new ServerDataException(jsonServerResponse.message);
                        }
                        if (jsonServerResponse.data != null) {
                            return jsonServerResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Returns the whole envelope for paying a reservation later. The status is not checked here,
     * so a false status comes back as a normal return, and callers must read status and message
     * themselves.
     */
    public ClubServerResponse<PayReservationLaterReservation> getDataPayReservation(String id) throws IOException, TimeOutException, ServerDataException {
        ClubContext context;
        String idMember;

        if (gContext != null) {
            context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            idMember = context.getMemberInfo(null).idMember;

            String jResponse;
            ClubServerResponse<PayReservationLaterReservation>jsonServerResponse = null;
            try {
                String token = TokenHelper.getToken(this);
                // The reservation id is sent second, right after the action and before the club
                // id.
                jResponse = proxy.getReservationPayParams(serverActionPayReservationParameters,
                        id,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token);


                if (jResponse != null && !TextUtils.isEmpty(jResponse)) {
                    if (mMapper != null) {
                        jsonServerResponse =
                                mMapper.readValue(jResponse, new TypeReference<ClubServerResponse<PayReservationLaterReservation>>() {
                                });
                        // Returned whether or not the server reported success.
                        return jsonServerResponse;
                    }
                }

            } catch (JsonProcessingException e) {
                // Parse failures are logged only, so the caller sees null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception exc){
                throw new TimeOutException();
            }

        }
        // A null return here also covers the case where gContext is null.
        return null;
    }
}
