package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMenConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. The methods share one contract. They return null when gContext
 * is unset, when the response is empty, when mMapper is unset, or when the JSON cannot be parsed.
 * They throw ServerDataException when the server reports a failure status, pass an IOException
 * from the transport through unchanged, and turn any other exception into TimeOutException.
 * Callers must treat null as "nothing usable", not as an error.
 */
public class ClubServiceClient {

    /**
     * This is a non-static inner class, so code outside this client has to create it through an
     * instance (client.new TimeOutException()). It carries no message or cause and stands for any
     * failure that is not I/O, parsing or a server status.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Also a non-static inner class. The message is the one the server put in its response,
     * sometimes with serverErrorResponse in front of it.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String s) {
            super(s);
        }
    }

    Context gContext;

    ClubServiceRestPort proxy;

    /**
     * Sent as the device parameter on every request.
     */
    String serverDeviceValue = "Android";

    /**
     * Used as message text for ServerDataException. serverErrorData is used only when a successful
     * contact-history response has no data.
     */
    String serverErrorResponse = "";
    String serverErrorData = "";

    /**
     * Each action string is passed to the proxy by the method that uses it.
     */
    String servergetActionServicesReservation = "getserviciosadicionales";

    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";

    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";

    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";

    String serverActionGetConfigLabor = "getconfiguracionlaboral";
    String serverActionGetEndDateLabor = "getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";

    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2 = "getinvitadodocumento2";

    String serverActionGetConfigDeliveryMen = "getconfiguraciondomiciliarios";

    private ObjectMapper mMapper;

    /**
     * Fetches the additional services for a reservation element within the given dates. Unlike the
     * single-object getters, a success status with null data is thrown as a server error instead
     * of returning null. An empty list is returned as it is.
     */
    public List<ServiceCharacteristics> getCharacteristicsServiceReservation(String idServiceElement, String dateStart, String dateEnd, String stateUser, String idArea, String idZone) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        // The cast is outside the try. If the application is not a ClubApplication, the
        // ClassCastException reaches the caller directly instead of becoming TimeOutException.
        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            // Getting the token inside the try sends its failures through the same handlers as the
            // request.
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServiceElementAction(
                    servergetActionServicesReservation,
                    gClubContext.getCurrentIdClub(),
                    idArea,
                    idServiceElement,
                    dateStart,
                    dateEnd,
                    idZone,
                    "48",
                    serverDeviceValue,
                    gClubContext.getUserType(),
                    credentials,
                    gClubContext.getKeyParamWSUserId(),
                    stateUser);

            // Without a mapper the response is dropped and the method returns null.
            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                // The anonymous TypeReference keeps the generic type at runtime, so Jackson builds
                // ServiceCharacteristics elements instead of plain maps.
                ClubServerResponse<List<ServiceCharacteristics>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ServiceCharacteristics>>>(){});

                if(wRes.status) {
                    if(wRes.data==null)
                        throw new ServerDataException(serverErrorResponse + " " + wRes.message);
                    else
                        return wRes.data;
                }
                else
                    throw new ServerDataException(serverErrorResponse + " " + wRes.message);

            }

        } catch (JsonProcessingException e) {
            // JsonProcessingException extends IOException, so it has to be caught first. Below the
            // IOException handler it would not compile, and parse errors would be rethrown. Here a
            // parse failure is only logged, and the method falls through to return null.
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            // Rethrown ahead of the generic handler, so a server-reported failure is not reported
            // as a timeout.
            throw e;
        } catch (Exception e){
            // Everything else, including runtime exceptions from the proxy or the token helper,
            // becomes TimeOutException and the original cause is lost.
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * The server sends a list, and only its first entry is used. A success with null or empty data
     * returns null without an exception.
     */
    public CandidateConfig getCandidatesConfig() throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerAction(serverActionCandidatesConfig, gClubContext.getCurrentIdClub(),
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<CandidateConfig>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<CandidateConfig>>>(){});

                if(wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data.get(0);
                }
                else
                    throw new ServerDataException(serverErrorResponse + " " + wRes.message);

            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * A success with a null list is thrown as ServerDataException, but an empty list is returned
     * as it is. This message has no serverErrorResponse prefix.
     */
    public List<ClubCandidate> getCandidates(String userIdFilter) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerMemberUserAction(serverActionGetCandidates, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), userIdFilter,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubCandidate>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubCandidate>>>(){});

                if(wRes.status && wRes.data != null)
                    return wRes.data;
                else
                    throw new ServerDataException(wRes.message);
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * The result is stored in the club context through writeContactsRegister and is not returned.
     * Nothing is written when the response is empty or the status is a failure.
     */
    public void getContactsRegisterHistory(String userIdFilter) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try
        {
            String credentials = TokenHelper.getToken(this);
            String clubId = gClubContext.getCurrentIdClub();

            String sResponse = proxy.getServerMemberUserAction(serverActionGetContactsRegisterHistory, clubId,
                    gClubContext.getKeyParamWSUserId(), userIdFilter, "48", serverDeviceValue,
                    gClubContext.getUserType(), credentials);

            if(!TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubHistoryContactRegister>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubHistoryContactRegister>>>(){});

                if(wRes.status){
                    // A success status without data is reported with serverErrorData, not with the
                    // server's message.
                    if(wRes.data==null)
                        throw new ServerDataException(serverErrorData);
                    else
                        gClubContext.writeContactsRegister(wRes.data);
                }
                else
                    throw new ServerDataException(wRes.message);
            }

        }
        catch (JsonProcessingException e)
        {

        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TimeOutException();
        }
    }

    /**
     * Only the first entry of the returned list is used. Null or empty data returns null.
     */
    public ClubVaccineConfiguration getConfigVaccine(String userIdFilter) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerMemberUserAction(serverActionGetConfigVaccine, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), userIdFilter,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubVaccineConfiguration>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubVaccineConfiguration>>>(){});

                if(wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data.get(0);
                }
                else
                    throw new ServerDataException(wRes.message);
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Only the first entry of the returned list is used. Null or empty data returns null.
     */
    public ClubVaccineUserInformation getInfoUserVaccine(String userIdFilter) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerMemberUserAction(serverActionGetInfoUserVaccine, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), userIdFilter,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubVaccineUserInformation>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubVaccineUserInformation>>>(){});

                if(wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data.get(0);
                }
                else
                    throw new ServerDataException(wRes.message);
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when the server succeeds with no brands, so callers must
     * check for null before iterating.
     */
    public List<ClubVaccineBrand> getVaccineBrands() throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try
        {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerAction(serverActionGetVaccines, gClubContext.getCurrentIdClub(),
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubVaccineBrand>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubVaccineBrand>>>(){});

                if(wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data;
                }
                else
                    throw new ServerDataException(serverErrorResponse + " " + wRes.message);
            }
        }
        catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    //
    // Labor
    //

    public ClubLaborConfiguration getConfigLabor(String nidFilter) throws IOException, TimeOutException, ServerDataException
    {
        // Only the first configuration entry is used. Null or empty data returns null.
        if(gContext == null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerMemberUserAction(serverActionGetConfigLabor, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), nidFilter,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubLaborConfiguration>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubLaborConfiguration>>>(){});

                if(wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data.get(0);
                }
                else
                    throw new ServerDataException(wRes.message);
            }
        }catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * The server answers with a single VacationDate object instead of a list, so the TypeReference
     * differs from the list getters. The dates and day count are passed through as strings without
     * any checks here.
     */
    public VacationDate getLaborEndDate(String fechaInicioLaboral, String fechaFinLaboral, String idLaborCodified, String idUserProfile, String cantidadDiasLaboral) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getLaborEndDate(serverActionGetEndDateLabor, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), fechaInicioLaboral, fechaFinLaboral, idLaborCodified, idUserProfile, cantidadDiasLaboral,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<VacationDate> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<VacationDate>>(){});

                if(wRes.status) {
                    if(wRes.data != null)
                        return wRes.data;
                }
                else
                    throw new ServerDataException(wRes.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Only the first entry is used. Null or empty data returns null.
     */
    public ClubLaborMyPermissions getLaborMyPermissions(String nidFilter) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerMemberUserAction(serverActionGetMyPermissionsLabor, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), nidFilter,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubLaborMyPermissions>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubLaborMyPermissions>>>(){});

                if(wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data.get(0);
                }
                else
                    throw new ServerDataException(wRes.message);
            }
        }catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    //
    // Delivery men
    //

    public DeliveryMenConfiguration getDeliveryMenConfiguration(String nidFilter) throws IOException, TimeOutException, ServerDataException
    {
        // The data is a single configuration object, not a list. A success with null data returns
        // null.
        if(gContext == null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try
        {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerMemberUserAction(serverActionGetConfigDeliveryMen, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), nidFilter,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<DeliveryMenConfiguration> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<DeliveryMenConfiguration>>(){});

                if(wRes.status)
                {
                    if(wRes.data != null)
                        return wRes.data;
                }
                else
                    throw new ServerDataException(wRes.message);
            }
        }
        catch (JsonProcessingException e)
        {
            Log.d("json_Error", e.toString());
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (ServerDataException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * The action name comes from the caller instead of a field, so this one parser serves every
     * action that returns a DeliveryMen list. An empty list returns null, not an empty list.
     */
    public List<DeliveryMen> getDeliveryMenList(String nAction, String idTypeId, String nidFilter) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerMemberUserActionTag(nAction, gClubContext.getCurrentIdClub(),
                    gClubContext.getKeyParamWSUserId(), idTypeId, nidFilter,
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<DeliveryMen>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<DeliveryMen>>>(){});

                if(wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data;
                }
                else
                    throw new ServerDataException(serverErrorResponse + " " + wRes.message);
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }

    //
    // Access2
    //

    public ClubAccess2Configuration getConfigAccess2() throws IOException, TimeOutException, ServerDataException
    {
        // Only the first configuration entry is used. Null or empty data returns null.
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {

            String credentials = TokenHelper.getToken(this);

            String sResponse = proxy.getServerAction(serverActionGetConfigAccess2, gClubContext.getCurrentIdClub(),
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<List<ClubAccess2Configuration>> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubAccess2Configuration>>>(){});

                if (wRes.status) {
                    if(wRes.data != null && wRes.data.size()>0)
                        return wRes.data.get(0);
                }
                else
                    throw new ServerDataException(wRes.message);
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        }  catch (ServerDataException e) {
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * On success the data is returned even when it is null. A null result can therefore mean a
     * success with no guest as well as no usable response.
     */
    public ClubAccess2Guest verifyDocumentAccess2(String nidGuestFilter) throws IOException, TimeOutException, ServerDataException
    {
        if(gContext==null)
            return null;

        ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        try {
            String credentials = TokenHelper.getToken(this);

            // The guest document comes before the club id in this call, unlike the member-user
            // calls.
            String sResponse = proxy.getGuestDocument(serverActionVerifyDocument2, nidGuestFilter,
                    gClubContext.getCurrentIdClub(),
                    "48", serverDeviceValue, gClubContext.getUserType(), credentials);

            if(sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null)
            {
                ClubServerResponse<ClubAccess2Guest> wRes = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<ClubAccess2Guest>>(){});

                if(wRes.status)
                    return wRes.data;
                else
                    throw new ServerDataException(wRes.message);
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e){
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e){
            throw new TimeOutException();
        }

        return null;
    }

}
