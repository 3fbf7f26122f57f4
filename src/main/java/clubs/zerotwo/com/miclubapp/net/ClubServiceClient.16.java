package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeneralFilter;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestConfig;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosicValidation;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCity;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCountry;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangesConfig;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubAssociatedReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationConfig;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Handles data request and response from the server
 */

public class ClubServiceClient {

    /**
     * Every request is skipped and null is returned while this is null. Its application context
     * must be a ClubApplication, or the cast in each method fails outside the try.
     */
    Context gContext;
    ClubServiceRestPort proxy;

    /**
     * While this is null, every method skips parsing and returns null even after the request has
     * been sent.
     */
    private ObjectMapper mMapper;

    /**
     * These are fixed action names passed as the first proxy argument. Methods that take an action
     * parameter send the caller's string instead.
     */
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionValidateFillDiagnosic = "validarautodiagnosticousuario";
    String serverActionGetReservationConfig = "getconfiguracionreservas";
    String serverActionGetReservationsCategories = "getcategoriasreservas";
    String serverActionGetClubesAsociatedReservations = "getclubesasociadosreserva";
    String serverActionGetConfigRequestCaddies = "getconfiguracioncaddies";
    String serverActionGetClubesRequestCaddies = "getclubescaddies";
    String serverActionGetEmployeeClubesRequestCaddies = "getclubesagendacaddies";
    /**
     * This is sent as the device parameter on every request.
     */
    String serverDeviceValue = "Android";
    /**
     * It is prepended, with a space, to the server message in the ServerDataException thrown by
     * the list-returning methods that pass data through unchanged.
     */
    String serverErrorResponse = "";

    /**
     * This is a non-static inner class, so every instance holds a reference to its enclosing
     * client. It is thrown for any failure other than IOException, ServerDataException or
     * malformed JSON, so it does not mean only a timeout.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Carries res.message from a response whose status is false.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /*
       Request for PQR form configuration.
     */

    public ClubPQRConfig getPQRConfig() throws  IOException, TimeOutException, ServerDataException {
        // Returns null when gContext is unset, the response is empty, mMapper is null, the JSON
        // cannot be parsed, or data is absent. Throws ServerDataException with the server message
        // when status is false.
        ClubPQRConfig dataResponse = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            // This runs outside the try, so anything thrown while reading member info propagates
            // unchanged instead of becoming TimeOutException.
            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<ClubPQRConfig>> typeReference = null;

            try {
                // A token is fetched on every call. Its failures surface as TimeOutException
                // unless they are IOException or ServerDataException.
                String authtoken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigPQR,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authtoken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    // The anonymous subclass keeps the full generic type at runtime so Jackson can
                    // build the typed wrapper. A plain class literal would lose the type argument
                    // to erasure.
                    typeReference = new TypeReference<ClubServerResponse<ClubPQRConfig>>() {};
                    ClubServerResponse<ClubPQRConfig> res = mMapper.readValue(serverResponse, typeReference);

                    // Status is checked before data, so a false status throws even when data was
                    // sent.
                    if (!res.status) throw new ServerDataException(res.message);

                    if (res.data != null) {
                        dataResponse = res.data;
                        return dataResponse;
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this clause must stay above the
                // IOException one. Malformed JSON is only logged, and the method returns null
                // instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                // Any other exception is reported as a timeout, including runtime ones from the
                // token helper, the proxy or the parsed object, and the original cause is not
                // attached.
                throw new TimeOutException();
            }
        }

        return null;
    }

    /*
       Request for user validation (registered or not in the diagnosic)
     */

    public ClubDiagnosicValidation validateUserFillDiagnosic() throws IOException, TimeOutException, ServerDataException {

        // This has the same contract as getPQRConfig: null on missing context, empty response,
        // missing mapper, bad JSON or null data, and ServerDataException on a false status.
        ClubDiagnosicValidation dataResponse = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<ClubDiagnosicValidation>> typeReference = null;

            try {
                // The token and the call sit inside the try, so their exceptions are sorted by the
                // catch clauses below.
                String authtoken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionValidateFillDiagnosic,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authtoken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    typeReference = new TypeReference<ClubServerResponse<ClubDiagnosicValidation>>() {};
                    ClubServerResponse<ClubDiagnosicValidation> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status) throw new ServerDataException(res.message);

                    if (res.data != null) {
                        dataResponse = res.data;
                        return dataResponse;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The server answers with a list, and only its first element is returned. inAction is sent as
     * given, and null or empty data yields null rather than an exception.
     */
    public ClubContactsConfig getConfigDirectory(String inAction) throws IOException, TimeOutException, ServerDataException {
        ClubContactsConfig dataResponse = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<List<ClubContactsConfig>>> typeReference = null;

            try {
                String authToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(inAction,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    typeReference = new TypeReference<ClubServerResponse<List<ClubContactsConfig>>>() {};
                    ClubServerResponse<List<ClubContactsConfig>> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status) throw new ServerDataException(res.message);

                    // The size check guards get(0). An empty list with a true status returns null.
                    if (res.data != null && res.data.size() > 0) {
                        dataResponse = res.data.get(0);
                        return dataResponse;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This is the same first-element contract as getConfigDirectory, but the action sent depends
     * on the user type.
     */
    public GalleryConfig getConfigGallery(String clientAction, String employeeAction) throws IOException, TimeOutException, ServerDataException {
        GalleryConfig dataResponse = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<List<GalleryConfig>>> typeReference = null;

            try {
                // A case-insensitive match on "Empleado" selects employeeAction, and every other
                // type uses clientAction. A null user type would throw here, inside the try, and
                // surface as TimeOutException.
                String action = context.getUserType().equalsIgnoreCase("Empleado") ? employeeAction : clientAction;
                String authToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(action,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    typeReference = new TypeReference<ClubServerResponse<List<GalleryConfig>>>() {};
                    ClubServerResponse<List<GalleryConfig>> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status) throw new ServerDataException(res.message);

                    // Elements after the first are ignored.
                    if (res.data != null && res.data.size() > 0) {
                        dataResponse = res.data.get(0);
                        return dataResponse;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /*
       Get configuration to fill the reservation form
     */

    public ClubReservationConfig getReservationConfig() throws IOException, TimeOutException, ServerDataException {

        // Unlike the other single-config requests, a missing or empty list throws
        // ServerDataException even when status is true. It never returns null once a non-empty
        // response has been parsed.
        ClubReservationConfig selectedReservationConfig = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<List<ClubReservationConfig>>> typeReference = null;

            try {
                String authToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetReservationConfig,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    typeReference = new TypeReference<ClubServerResponse<List<ClubReservationConfig>>>() {};
                    ClubServerResponse<List<ClubReservationConfig>> res = mMapper.readValue(serverResponse, typeReference);


                    // Status and non-empty data are both required. Either failing throws with
                    // res.message.
                    if (res.status && res.data != null && res.data.size() > 0) {
                        selectedReservationConfig = res.data.get(0);
                    } else {
                        throw new ServerDataException(res.message);
                    }

                    // This is reached only when a first element was found, because every other
                    // path above throws.
                    return selectedReservationConfig;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /*
       Sections of reservations
    */

    public List<ClubSection> getSectionsReservations() throws IOException, TimeOutException, ServerDataException {

        // res.data is returned as is, so a true status with null data yields null, and an empty
        // list stays empty. Callers must handle both.
        List<ClubSection> requestedSections = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<List<ClubSection>>> typeReference = null;

            try {
                String authToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetReservationsCategories,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    typeReference = new TypeReference<ClubServerResponse<List<ClubSection>>>() {};
                    ClubServerResponse<List<ClubSection>> res = mMapper.readValue(serverResponse, typeReference);

                    // The status check comes first, so data sent with a false status is discarded.
                    if (!res.status)
                        throw new ServerDataException(serverErrorResponse + " " + res.message);

                    requestedSections = res.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return requestedSections;
    }

    /*
       Clubes associated with reservations
    */

    public List<ClubAssociatedReservation> getClubesAssociatedReservations() throws IOException, TimeOutException, ServerDataException {

        // This has the same contract as getSectionsReservations: the list is passed through
        // unchanged, and a false status throws with the prefixed message.
        List<ClubAssociatedReservation> requestedClubesAssociatedReservations = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<List<ClubAssociatedReservation>>> typeReference = null;

            try {
                String authToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetClubesAsociatedReservations,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    typeReference = new TypeReference<ClubServerResponse<List<ClubAssociatedReservation>>>() {};
                    ClubServerResponse<List<ClubAssociatedReservation>> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status)
                        throw new ServerDataException(serverErrorResponse + " " + res.message);

                    // This may be null or empty even on success.
                    requestedClubesAssociatedReservations = res.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return requestedClubesAssociatedReservations;
    }

    /*
       Get Filter Categories
    */

    public List<ClubGeneralFilter> getFilter(String inAction) throws IOException, TimeOutException, ServerDataException {

        // inAction is sent as given. The parsed list is returned unchanged, so null, empty and
        // full lists all reach the caller.
        List<ClubGeneralFilter> filterList = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<List<ClubGeneralFilter>>> typeReference = null;

            try {
                String authToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(inAction,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    typeReference = new TypeReference<ClubServerResponse<List<ClubGeneralFilter>>>() {};
                    ClubServerResponse<List<ClubGeneralFilter>> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status)
                        throw new ServerDataException(serverErrorResponse + " " + res.message);

                    // A parse failure leaves this null, which is indistinguishable from a null
                    // data field.
                    filterList = res.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }

        return filterList;
    }

    /**
     * Only the first element of the returned list is used. An empty or null list yields null, and
     * a false status throws.
     */
    public ClubExchangesConfig getExchangesConfig(String inAction) throws IOException, TimeOutException, ServerDataException {
        ClubExchangesConfig dataResponse = null;

        if (gContext != null) {

            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;
            String serverResponse = null;
            TypeReference<ClubServerResponse<List<ClubExchangesConfig>>> typeReference = null;

            try {
                String authToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(inAction,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authToken);


                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    typeReference = new TypeReference<ClubServerResponse<List<ClubExchangesConfig>>>() {};
                    ClubServerResponse<List<ClubExchangesConfig>> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status) throw new ServerDataException(res.message);

                    if (res.data != null && res.data.size() > 0) {
                        dataResponse = res.data.get(0);
                        return dataResponse;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * No member id is sent here. The endpoint depends only on whether a country id is supplied,
     * and the result is always parsed as countries.
     */
    public List<ClubExchangeCountry> getCountriesClubExchanges(String inAction, String inIdType, String inIdCountry) throws IOException, TimeOutException, ServerDataException {
        List<ClubExchangeCountry> requestedExchangesCountries = null;
        String serverResponse = null;
        TypeReference<ClubServerResponse<List<ClubExchangeCountry>>> typeReference = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            // Normalising null to empty sends null and "" down the same path.
            if (inIdCountry == null) inIdCountry = "";

            try {
                String authToken = TokenHelper.getToken(this);

                // An empty country id calls getServerMemberAction without a country, and any other
                // value calls getServerExchangesCitiesAction with it. getCitiesClubExchanges uses
                // the same selection.
                if (TextUtils.isEmpty(inIdCountry))
                    serverResponse = proxy.getServerMemberAction(inAction,
                            context.getCurrentIdClub(),
                            inIdType,
                            "48",
                            serverDeviceValue,
                            context.getUserType(),
                            authToken);
                else
                    serverResponse = proxy.getServerExchangesCitiesAction(inAction,
                            context.getCurrentIdClub(),
                            inIdType,
                            inIdCountry,
                            "48",
                            serverDeviceValue,
                            context.getUserType(),
                            authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    // The parse type is fixed to countries regardless of which endpoint answered.
                    typeReference = new TypeReference<ClubServerResponse<List<ClubExchangeCountry>>>() {
                    };

                    ClubServerResponse<List<ClubExchangeCountry>> res = mMapper.readValue(serverResponse, typeReference);

                    // A false status throws before data is read, carrying serverErrorResponse
                    // joined to the server message.
                    if (!res.status)
                        throw new ServerDataException(serverErrorResponse + " " + res.message);

                    requestedExchangesCountries = res.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return requestedExchangesCountries;
    }

    /**
     * This mirrors getCountriesClubExchanges in every step except the element type parsed.
     */
    public List<ClubExchangeCity> getCitiesClubExchanges(String inAction, String inIdType, String inIdCountry) throws IOException, TimeOutException, ServerDataException {
        List<ClubExchangeCity> requestedExchangesCities = null;
        String serverResponse = null;
        TypeReference<ClubServerResponse<List<ClubExchangeCity>>> typeReference = null;

        if (gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            // Null and empty country ids both take the getServerMemberAction branch below.
            if (inIdCountry == null) inIdCountry = "";

            try {

                String authToken = TokenHelper.getToken(this);

                if (TextUtils.isEmpty(inIdCountry))
                    serverResponse = proxy.getServerMemberAction(inAction,
                            context.getCurrentIdClub(),
                            inIdType,
                            "48",
                            serverDeviceValue,
                            context.getUserType(),
                            authToken);
                else
                    serverResponse = proxy.getServerExchangesCitiesAction(inAction,
                            context.getCurrentIdClub(),
                            inIdType,
                            inIdCountry,
                            "48",
                            serverDeviceValue,
                            context.getUserType(),
                            authToken);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    typeReference = new TypeReference<ClubServerResponse<List<ClubExchangeCity>>>() {
                    };
                    // Both endpoints are parsed as cities, so their responses must share that
                    // shape.
                    ClubServerResponse<List<ClubExchangeCity>> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status)
                        throw new ServerDataException(serverErrorResponse + " " + res.message);

                    requestedExchangesCities = res.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return requestedExchangesCities;
    }

    /*
    -----------------------
    Request Caddies Config
    -----------------------
     */

    public CaddiesRequestConfig getCaddiesConfig() throws IOException, TimeOutException, ServerDataException {
        // Here the server data is a single object, not a list. A false status throws, and null
        // data returns null.
        CaddiesRequestConfig dataResponse = null;

        if(gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;

            String serverResponse = null;
            TypeReference<ClubServerResponse<CaddiesRequestConfig>> typeReference = null;

            try {

                String authtoken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigRequestCaddies,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authtoken);


                if(serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    // The target type is the object itself. A list response would fail to parse
                    // and end in the logged-JSON path, returning null.
                    typeReference = new TypeReference<ClubServerResponse<CaddiesRequestConfig>>(){};
                    ClubServerResponse<CaddiesRequestConfig> res = mMapper.readValue(serverResponse, typeReference);

                    if (!res.status) throw new ServerDataException(res.message);

                    if(res.data != null) {
                        dataResponse = res.data;
                        return dataResponse;
                    }
                }
            }catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch (IOException e){
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception ex){
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * The whole list is returned. Null data yields null, and an empty list is returned empty
     * rather than null.
     */
    public List<CaddiesRequestClubes> getClubesCaddies() throws IOException, TimeOutException, ServerDataException {
        List<CaddiesRequestClubes> dataResponse = null;

        if(gContext != null) {
            ClubApplication appContext = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = appContext.getContext();

            String userId = context.getMemberInfo(null).idMember;

            String serverResponse = null;
            TypeReference<ClubServerResponse<List<CaddiesRequestClubes>>> typeReference = null;

            try {

                String authtoken = TokenHelper.getToken(this);
                // Employees, matched case-insensitively, get the agenda action and every other
                // user type gets the regular one. A null user type surfaces as TimeOutException.
                String serverAction = context.getUserType().equalsIgnoreCase("Empleado") ? serverActionGetEmployeeClubesRequestCaddies : serverActionGetClubesRequestCaddies;
                serverResponse = proxy.getServerMemberUserAction(serverAction,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        authtoken);


                if(serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {

                    typeReference = new TypeReference<ClubServerResponse<List<CaddiesRequestClubes>>>(){};
                    ClubServerResponse<List<CaddiesRequestClubes>> res = mMapper.readValue(serverResponse, typeReference);

                    // The status is checked before data, so a list sent with a false status is
                    // never returned.
                    if (!res.status) throw new ServerDataException(res.message);

                    if(res.data != null) {
                        dataResponse = res.data;
                        return dataResponse;
                    }
                }
            }catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch (IOException e){
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception ex){
                throw new TimeOutException();
            }
        }

        return null;
    }


}
