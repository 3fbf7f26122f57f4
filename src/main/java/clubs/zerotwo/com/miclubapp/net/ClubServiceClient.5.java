package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSCategory;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client of the remote club service. It fetches areas, PQRS services and categories,
 * photo status, assistants, modes, access data, beneficiaries, billing and handicap
 * user lookups, and maps the JSON responses back to typed lists or objects.
 */
public class ClubServiceClient
{

    /**
     * The mapper to read JSON responses into java objects.
     */
    private ObjectMapper mMapper;

    /**
     * Every request goes through this port. It is used without a null check inside each try, so an
     * unset proxy surfaces as TimeOutException.
     */
    ClubServiceRestPort proxy;

    /**
     * Sent as the device argument of every request.
     */
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";
    String serverErrorData = "";

    Context gContext;



    //Action clubs
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionClubPQRServices = "getserviciopqr";
    String serverActionClubEmployeePQRService = "getserviciopqrfuncionario";
    String serverActionClubPQRCategories = "getcategoriapqr";
    String serverActionClubEmployeePQRCategories = "getcategoriapqrfuncionario";

    //Valida si el socio o asociado cambio la foto
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";

    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";

    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";

    String serverActionBeneficiaries = "getbeneficiarios";

    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";


    /**
     * This is a non-static inner class, so an instance can only be created through an enclosing
     * ClubServiceClient.
     */
    public class ServerDataException extends Exception{
        public ServerDataException(String message){
            super(message);
        }
    }

    /**
     * Carries no message. Every request method throws it for any failure other than I/O, a
     * server-side error status, or JSON parsing.
     */
    public class TimeOutException extends Exception{
    }

    /**
     * Return all clubes areas or resources.
     *
     * @param activity .
     */

    public List<ClubArea> getClubAreas(Activity activity) throws IOException, TimeOutException,
            ServerDataException {

        List<ClubArea> areas = null;

        // A null activity skips the request and returns null. This is the same value returned for
        // an empty body or unparsable JSON.
        if(activity !=null)
        {
            // The application is cast before the try, so an application that is not a
            // ClubApplication throws ClassCastException straight to the caller.
            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);
                String action = serverActionClubAreas;

                // A user type equal to "Empleado", ignoring case, is routed to the employee
                // variant of the action. Every other user type uses the member action. A null user
                // type throws inside the try and surfaces as TimeOutException.
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionClubEmployeeAreas;

                String responseJson = proxy.getServerAction(
                        action,
                        context.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                // An empty or null body, or a null mapper, is not treated as an error. The method
                // returns null without throwing.
                if (responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    // The anonymous TypeReference subclass keeps the full generic type at runtime.
                    // This lets Jackson build the list elements as ClubArea objects.
                    ClubServerResponse<List<ClubArea>> responseClubAreas = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubArea>>>() {});

                    // On a false status the exception message is serverErrorResponse, a space,
                    // then the server's own message.
                    if (!responseClubAreas.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseClubAreas.message);
                    else
                        areas = responseClubAreas.data;
                }
            }
            catch (JsonProcessingException ex) {
                // JsonProcessingException is a subclass of IOException, so this handler has to
                // stay ahead of the IOException one, because Java rejects a subclass catch placed
                // after its superclass. A malformed body is only logged, and the method then
                // returns null. Other I/O failures are rethrown to the caller.
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException ex)
            {
                throw ex;
            }
            catch (Exception ex)
            {
                // Any exception not caught above ends up as TimeOutException, not only real
                // timeouts. Examples are a null user type, an unset proxy, or a runtime error
                // raised by the token helper.
                throw new TimeOutException();
            }
        }
        return areas;
    }

    /**
     * Return all the services of PQRS.
     *
     * @param activity .
     */
    public List<ClubPQRService> getClubPQRServices (Activity activity) throws IOException,
            TimeOutException,
            ServerDataException
    {
        List<ClubPQRService> services = null;

        if(activity !=null)
        {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);
                String action = serverActionClubPQRServices;

                // Same employee routing as in getClubAreas.
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionClubEmployeePQRService;

                String responseJson = proxy.getServerAction(
                    action,
                    context.getCurrentIdClub(),
                    "48",
                    serverDeviceValue,
                    context.getUserType(),
                    token
                );

                if (responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubPQRService>> responseClubPQRServices = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubPQRService>>>() {});

                    if (!responseClubPQRServices.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseClubPQRServices.message);
                    else
                        services = responseClubPQRServices.data;
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException ex)
            {
                throw ex;
            }
            catch (Exception ex)
            {
                throw new TimeOutException();
            }
        }
        return services;
    }

    /**
     * Return all the categories of PQRS by service
     *
     * @param activity. Activity to show the data
     * @param pqrsServiceId. Service ID to fetch.
     */
    public List<ClubPQRSCategory> getClubPQRCategories(Activity activity, String pqrsServiceId) throws IOException,
            TimeOutException,
            ServerDataException
    {
        List<ClubPQRSCategory> categories = null;

        if(activity !=null)
        {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);
                String action = serverActionClubPQRCategories;

                // Same employee routing as in getClubAreas. The service id is sent with either
                // action.
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionClubEmployeePQRCategories;

                String responseJson = proxy.getServerActionIDType(
                        action,
                        context.getCurrentIdClub(),
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token,
                        pqrsServiceId
                );

                if (responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubPQRSCategory>> responseClubPQRServices = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubPQRSCategory>>>() {});

                    if (!responseClubPQRServices.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseClubPQRServices.message);
                    else
                        categories = responseClubPQRServices.data;
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException ex)
            {
                throw ex;
            }
            catch (Exception ex)
            {
                throw new TimeOutException();
            }
        }
        return categories;
    }

    /**
     * Valida si el socio o asociado cambio la foto
     *
     * @param activity .
     */
    public boolean isUserChangedPhoto(Activity activity, String valor) throws IOException,
            TimeOutException,
            ServerDataException
    {
        boolean statusPhoto = false;

        if(activity !=null)
        {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);
                String action = serverActionIsUserChangedPhoto;

                // Employees are checked with the employee photo action, and all other user types
                // with the member one.
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionIsEmployeeChangedPhoto;

                String responseJson = proxy.getServerMemberUserAction(
                        action,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        valor,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if (responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    // The data payload is never read. The raw List type only lets the wrapper
                    // deserialize whatever the data field holds, because the status is all that
                    // matters.
                    ClubServerResponse<List> responseClubPQRServices = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List>>() {});

                    if (!responseClubPQRServices.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseClubPQRServices.message);
                    else
                        statusPhoto = responseClubPQRServices.status;
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException ex)
            {
                throw ex;
            }
            catch (Exception ex)
            {
                throw new TimeOutException();
            }
        }
        return statusPhoto;
    }

    /**
     * Returns the assistants for the given date, service and key, taken from the first element of
     * the server answer. It needs gContext, and returns null when gContext is null, the body is
     * empty, or the JSON cannot be read.
     */
    public List<ClubReservationAssistant> getAssistantsService(String date, String serviceId, String key, boolean isEmployee, String formatH, String fileName, String imgPath) throws IOException,
            TimeOutException,
            ServerDataException {

        List<ClubReservationAssistant> assistants = null;

        // Unlike the activity-based methods, this path depends on gContext. When gContext is null
        // no request is made.
        if (this.gContext != null) {
            // The application context is cast outside the try, so a context of another type throws
            // ClassCastException to the caller.
            ClubApplication app = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {

                String token = TokenHelper.getToken(this);

                String responseJson = proxy.getActionDateHourActionWL(
                        serverActionAssistants,
                        context.getCurrentIdClub(),
                        formatH,
                        date,
                        serviceId,
                        key,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token,
                        isEmployee ? "S" : "N",
                        fileName,
                        imgPath
                );

                if (responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null) {

                    ClubServerResponse<List<ClubReservationAssistantResponse>> clubServerResponse = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubReservationAssistantResponse>>>() {});

                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    } else {

                        // A true status with no data still counts as a server error, and the
                        // exception reuses the server's message.
                        if (clubServerResponse.data == null) {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        } else {
                            List<ClubReservationAssistantResponse> data = clubServerResponse.data;
                            // Only a null list is reported as ServerDataException. An empty list
                            // makes get(0) throw IndexOutOfBoundsException, which the generic
                            // handler turns into TimeOutException. Only the first element's
                            // response list is read, and any later elements are ignored.
                            ClubReservationAssistantResponse response = data.get(0);
                            assistants = response.response;
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex) {
                throw ex;
            }
            catch (ServerDataException ex) {
                throw ex;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }

        return assistants;
    }

    /**
     * Returns the reservation modes for the given id and key. Returns null when gContext is null,
     * the body is empty, or parsing fails.
     */
    public List<ClubReservationMode> getModes(String key, String id) throws IOException,
            TimeOutException,
            ServerDataException
    {
        List<ClubReservationMode> modes = null;
        if (this.gContext != null) {
            ClubApplication app = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try
            {
                String token = TokenHelper.getToken(this);

                String responseJson = proxy.getServerActionIDElement(
                        serverActionModes,
                        context.getCurrentIdClub(),
                        id,
                        key,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if(responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubReservationMode>> clubServerResponse = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubReservationMode>>>() {});

                    if(!clubServerResponse.status)
                    {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    else
                    {
                        modes = clubServerResponse.data;
                    }
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex) {
                throw ex;
            }
            catch (ServerDataException ex) {
                throw ex;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return modes;
    }

    /**
     * Returns the access parameters for the current member. The member id comes from the context
     * rather than from an argument.
     */
    public ClubAccessParameters getAccessParameters() throws IOException,
            TimeOutException,
            ServerDataException
    {
        ClubAccessParameters clubAccessParameters = null;

        if (this.gContext != null) {
            ClubApplication app = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext context = app.getContext();
            // This lookup runs before the try block, so a runtime exception here propagates as is
            // rather than as TimeOutException.
            String idMember = context.getMemberInfo(null).idMember;

            try
            {
                String token = TokenHelper.getToken(this);
                String action = serverActionAccessParameters;

                // Employees get the employee parameters action, and all other user types the
                // member one.
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    action = serverActionAccessEmployeeParameters;

                String responseJson = proxy.getServerMemberUserAction(
                        action,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                // TextUtils.isEmpty returns true for null, so this check alone also covers a null
                // response.
                if(!TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAccessParameters>> clubServerResponse = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubAccessParameters>>>() {});

                    if(!clubServerResponse.status)
                    {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    else
                    {
                        if(clubServerResponse.data == null)
                        {
                            throw new ServerDataException(serverErrorData);
                        }
                        else
                        {
                            List<ClubAccessParameters> data = clubServerResponse.data;
                            // Only the first parameters entry is kept. An empty list makes get(0)
                            // throw, and the generic handler reports that as TimeOutException.
                            clubAccessParameters = data.get(0);
                        }
                    }
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }

            catch (IOException ex) {
                throw ex;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return clubAccessParameters;
    }

    /**
     * Return all the access for a member.
     *
     * @param activity . Activity to show the data
     * @param memberID . Member ID to fetch.
     * @param action . Name of the action to run
     */
    public List<ClubAccessGuest> getGuestAccessForMember(Activity activity, String memberID, String action, String keyDevice) throws IOException,
            TimeOutException,
            ServerDataException
    {
        List<ClubAccessGuest> guests = null;

        if(activity !=null)
        {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);

                // The action name comes from the caller, not from the fields above.
                String responseJson = proxy.getServerQueryActionUser(
                        action,
                        context.getCurrentIdClub(),
                        keyDevice,
                        memberID,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if (responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAccessGuest>> responseClubGuests = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubAccessGuest>>>() {});

                    if (!responseClubGuests.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseClubGuests.message);
                    else
                        guests = responseClubGuests.data;
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException ex)
            {
                throw ex;
            }
            catch (Exception ex)
            {
                throw new TimeOutException();
            }
        }
        return guests;
    }

    /**
     * Return all the access for a member.
     *
     * @param activity . Activity to show the data
     * @param memberID . Member ID to fetch.
     * @param action . Name of the action to run
     */
    public List<ClubAccessContractor> getContractorAccessForMember(Activity activity,
                                                                     String memberID,
                                                                     String action,
                                                                     String keyDevice) throws IOException,
            TimeOutException,
            ServerDataException
    {
        List<ClubAccessContractor> contractors = null;

        if(activity !=null)
        {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);

                String responseJson = proxy.getServerQueryActionUser(
                        action,
                        context.getCurrentIdClub(),
                        keyDevice,
                        memberID,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if (responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAccessContractor>> responseContractorForMember = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubAccessContractor>>>() {});

                    if (!responseContractorForMember.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseContractorForMember.message);
                    else
                        contractors = responseContractorForMember.data;
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException ex)
            {
                throw ex;
            }
            catch (Exception ex)
            {
                throw new TimeOutException();
            }
        }
        return contractors;
    }

    /**
     * Convenience overload that sends no name values.
     */
    public ClubReservationMember getBeneficiaries(String btnNumId, String key) throws IOException,
            TimeOutException,
            ServerDataException
    {
        try
        {
            // Delegates with empty strings for the first, second and last name. The handlers below
            // mirror those of the delegate.
            return getBeneficiaries(btnNumId, key, "", "", "");
        }
        catch (JsonProcessingException ex) {
            Log.d( "json_Error", ex.toString());
            return null;
        }
        catch (IOException ex) {
            throw ex;
        }
        catch (ServerDataException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new TimeOutException();
        }
    }

    /**
     * Looks up the reservation member for btnNumId and key, with optional name values. Unlike the
     * other requests, the data field here is a single object, not a list.
     */
    public ClubReservationMember getBeneficiaries(String btnNumId, String key, String firsName, String secondName, String lastName ) throws IOException,
            TimeOutException,
            ServerDataException
    {
        ClubReservationMember clubReservationMember = null;

        if (this.gContext != null) {
            ClubApplication app = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try
            {
                String token = TokenHelper.getToken(this);

                String responseJson = proxy.getBeneficiaries(
                        serverActionBeneficiaries,
                        key,
                        firsName,
                        secondName,
                        context.getCurrentIdClub(),
                        lastName,
                        btnNumId,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if(responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<ClubReservationMember> clubServerResponse = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<ClubReservationMember>>() {});

                    if(!clubServerResponse.status)
                    {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    else
                    {
                        clubReservationMember = clubServerResponse.data ;
                    }
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex) {
                throw ex;
            }
            catch (ServerDataException ex) {
                throw ex;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return clubReservationMember;
    }

    /**
     * Returns the first billing entry for the given action, member, accounting period and billing
     * id. Returns null when the server sends no data.
     */
    public ClubBilling getBillingDetail(String action, String memberId, String accountingPeriod, String idBilling, String clubId) throws IOException,
            TimeOutException,
            ServerDataException
    {
        ClubBilling clubBilling = null;

        if (this.gContext != null) {
            ClubApplication app = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try
            {
                String token = TokenHelper.getToken(this);

                // The clubId argument and the current club from the context are sent as two
                // separate parameters.
                String responseJson = proxy.getServerBillingDetailAction(
                        action,
                        clubId,
                        context.getCurrentIdClub(),
                        memberId,
                        accountingPeriod,
                        context.getKeyParamWSUserId(),
                        idBilling,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if(responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubBilling>> clubServerResponse = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubBilling>>>() {});

                    if(!clubServerResponse.status)
                    {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    else
                    {
                        if(clubServerResponse.data != null) {
                            List<ClubBilling> listClubBilling = clubServerResponse.data;
                            // Null data leaves the result null. An empty list makes get(0) throw,
                            // which surfaces as TimeOutException. Only the first billing entry is
                            // returned.
                            clubBilling = listClubBilling.get(0);
                        }
                    }
                }
            }
            catch (JsonProcessingException ex) {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex) {
                throw ex;
            }
            catch (ServerDataException ex) {
                throw ex;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return clubBilling;
    }

    /**
     * Looks up handicap users by code. A null data field yields null, and an empty list is
     * returned as is.
     */
    public List<ClubFedegolfUser> getHandicapUserCode(String code) throws IOException,
            TimeOutException,
            ServerDataException
    {
        List<ClubFedegolfUser> handicapUsers = null;

        if(this.gContext != null)
        {
            ClubApplication app = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try
            {
                String token = TokenHelper.getToken(this);
                String action = serverActionHandicapUserCode;

                String responseJson = proxy.getFedegolfActionCode(
                        action,
                        context.getCurrentIdClub(),
                        code,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if(responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubFedegolfUser>> clubServerResponse = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {});

                    if(!clubServerResponse.status)
                    {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    else
                    {
                        if(clubServerResponse.data != null)
                            handicapUsers = clubServerResponse.data;
                    }
                }
            }
            catch (JsonProcessingException ex)
            {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex) {
                throw ex;
            }
            catch (ServerDataException ex) {
                throw ex;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }

        return handicapUsers;
    }

    /**
     * Looks up handicap users by name. The null and empty cases behave as in getHandicapUserCode.
     */
    public List<ClubFedegolfUser> getHandicapUserName(String name) throws IOException,
            TimeOutException,
            ServerDataException
    {
        List<ClubFedegolfUser> handicapUsers = null;

        if(this.gContext != null)
        {
            ClubApplication app = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try
            {
                String token = TokenHelper.getToken(this);
                String action = serverActionHandicapUserName;

                String responseJson = proxy.getHandicapUserByName(
                        action,
                        context.getCurrentIdClub(),
                        name,
                        "48",
                        serverDeviceValue,
                        context.getUserType(),
                        token
                );

                if(responseJson != null && !TextUtils.isEmpty(responseJson) && mMapper != null)
                {
                    ClubServerResponse<List<ClubFedegolfUser>> clubServerResponse = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {});

                    if(!clubServerResponse.status)
                    {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    else
                    {
                        if(clubServerResponse.data != null)
                            handicapUsers = clubServerResponse.data;
                    }
                }
            }
            catch (JsonProcessingException ex)
            {
                Log.d( "json_Error", ex.toString());
            }
            catch (IOException ex) {
                throw ex;
            }
            catch (ServerDataException ex) {
                throw ex;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }

        return handicapUsers;
    }
}
