package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGalleryPhoto;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborExtraHour;
import clubs.zerotwo.com.miclubapp.wrappers.editprofile.ClubPhotoValidation;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiFont;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNews;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResGuestPrev;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHours;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.myrecords.ClubMyResRecord;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets.TicketDiscount;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Thin client over ClubServiceRestPort. Each method sends one action with the current club id, the
 * device value, the user type and a token, then parses the JSON envelope into ClubServerResponse.
 * If status is false it throws ServerDataException. Transport IOExceptions are rethrown and any
 * other exception becomes TimeOutException. A method returns null when gContext or mMapper is
 * null, the response is empty, or the JSON fails to parse.
 */
public class ClubServiceClient {

    /**
     * Non-static inner class, so an instance needs an enclosing ClubServiceClient. The methods
     * below create it from instance context. Its message is the server's message, in most methods
     * prefixed with serverErrorResponse and a space.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }

    }

    /**
     * Also a non-static inner class. It carries no message or cause, so callers cannot tell which
     * exception produced it.
     */
    public class TimeOutException extends Exception {
    }


    /**
     * Every request method except sendAnalyticApp returns null at once when this is null, before
     * any request is sent.
     */
    Context gContext;
    /**
     * When this is null, a request is still sent but its response is never parsed, and the method
     * returns null.
     */
    private ObjectMapper mMapper;
    ClubServiceRestPort proxy;
    String serverDeviceValue = "Android";
    /**
     * Joined to the server message with a single space in the methods that use it.
     */
    String serverErrorResponse = "";
    /**
     * Action names, passed as the action argument to the proxy. The server matches them as plain
     * strings.
     */
    String serverActionGetMyExtraHoursChekingLabor = "getmishorasextras";
    String servergetActionTicketDiscountReservation = "getticketsdescuentoservicio";
    String servergetActionExternalGuestReservation = "getcamposinvitadoexterno";
    String servergetActionPublicConfigNews = "getconfiguracionnoticiaspublicas";
    String servergetActionPublicNews = "getnoticiaspublicas";
    String serverActionValidateChangePhoto = "validarcambiofotoperfilusuario";
    String serverActionGetReservationRecords = "gethistorialmisreservas";
    String serverActionGetConfigBilling = "getconfiguracionfactura";
    String servergetActionPrevExternalGuest  = "getinvitadosexternosreservas";



    /**
     * Ticket discounts for one item at a given date and hour. Returns the server list, possibly
     * empty.
     */
    public List<TicketDiscount> getTicketsServiceReservation(String fecha, String hora, String idItem) throws IOException, TimeOutException, ServerDataException {
        if(gContext == null){
            return null;
        }

        ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            // The proxy takes idItem, hora, fecha, which is the reverse of this method's parameter
            // order. Keep that order if either signature changes.
            sServerResponse = proxy.getServerServiceMemberAction(servergetActionTicketDiscountReservation, appContext.getCurrentIdClub(), idItem, hora, fecha, "48", serverDeviceValue, appContext.getUserType(), token);
            if (sServerResponse != null && !TextUtils.isEmpty(sServerResponse)) {
                if (mMapper != null) {
                    // The anonymous TypeReference subclass keeps the full generic type at runtime.
                    // A plain class literal would lose List<TicketDiscount> to erasure, and
                    // Jackson would build untyped maps.
                    ClubServerResponse<List<TicketDiscount>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<TicketDiscount>>>() {
                    });
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse + " " + result.message);
                    }
                    // An empty list passes and is returned; only a missing data field is treated
                    // as an error.
                    if (result.data == null) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse + " " + result.message);
                    }
                    return result.data;
                }
            }
        } catch (JsonProcessingException jsonEx) {
            // JsonProcessingException extends IOException, so this catch must stay ahead of the
            // IOException one or it would not compile. Malformed JSON is only logged, and the
            // method falls through to return null.
            Log.d("json_Error", jsonEx.toString());
        } catch (IOException ioEx) {
            throw ioEx;
        } catch(ServerDataException sdEx){
            // Rethrown here so the generic catch below does not turn a server-reported error into
            // TimeOutException.
            throw sdEx;
        }
        catch (Exception ex) {
            // Any other exception, including runtime ones from the token lookup or the proxy,
            // reaches the caller as TimeOutException with no message or cause.
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * External guest fields for one item at a given date and hour. Same call shape and error
     * handling as getTicketsServiceReservation.
     */
    public List<ClubField> getExternalGuestFieldsService(String fecha, String hora, String idItem) throws IOException, TimeOutException, ServerDataException {
        if(gContext == null){
            return null;
        }


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getServerServiceMemberAction(servergetActionExternalGuestReservation, appContext.getCurrentIdClub(), idItem, hora, fecha, "48", serverDeviceValue,  appContext.getUserType(), token);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<List<ClubField>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<ClubField>>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse +  " " + result.message);
                    }
                    if (result.data == null) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse + " " + result.message);
                    }
                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        } catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * The server sends a list of configurations; only the first is returned.
     */
    public ClubPublicNewsConfig getPublicNewsConfig() throws IOException, TimeOutException, ServerDataException {


        if(gContext == null){
            return null;
        }


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getServerAction(servergetActionPublicConfigNews, appContext.getCurrentIdClub(), "48", serverDeviceValue, appContext.getUserType() ,token );
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<List<ClubPublicNewsConfig>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<ClubPublicNewsConfig>>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse +  " " + result.message);
                    }
                    // An empty list is also an error here, because get(0) follows.
                    if (result.data == null || result.data.size() <= 0) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse + " " + result.message);
                    }
                    return result.data.get(0);
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        } catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * Public news for the current club. An empty list is returned as is.
     */
    public List<ClubPublicNews> getNewsPublic() throws IOException, TimeOutException, ServerDataException {


        if(gContext == null){
            return null;
        }


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getServerAction(servergetActionPublicNews, appContext.getCurrentIdClub(), "48", serverDeviceValue, appContext.getUserType(), token );
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<List<ClubPublicNews>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<ClubPublicNews>>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse +  " " + result.message);
                    }
                    if (result.data == null) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse + " " + result.message);
                    }
                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        } catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * Unlike most methods here there is no null-data check. A null data field is returned as null,
     * which the caller cannot tell apart from a parse failure.
     */
    public List<PayWompiFont> getWompiPaysFonts() throws IOException, TimeOutException, ServerDataException {

        if(gContext == null){
            return null;
        }

        String sIdMember;


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();

        // This lookup is outside the try, so an exception thrown here propagates unchanged instead
        // of becoming TimeOutException. The same holds in every method that reads idMember this
        // way.
        sIdMember = appContext.getMemberInfo(null).idMember;


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            // The action name is an inline literal rather than one of the fields above.
            sServerResponse = proxy.getServerMemberUserAction("getfuentespagowompi", appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), sIdMember, "48", serverDeviceValue, appContext.getUserType() ,token);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<List<PayWompiFont>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<PayWompiFont>>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse +  " " + result.message);
                    }

                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        } catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * Extra hours for the given labor member id. That id is passed where the other member actions
     * pass the logged-in member's id.
     */
    public List<ClubCheckingLaborExtraHour> getCheckingLaborExtraHours(String idMemberLabor) throws IOException, TimeOutException, ServerDataException {


        if(gContext == null){
            return null;
        }


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getServerMemberUserAction(serverActionGetMyExtraHoursChekingLabor, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMemberLabor, "48", serverDeviceValue, appContext.getUserType() ,token);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<List<ClubCheckingLaborExtraHour>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<ClubCheckingLaborExtraHour>>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse +  " " + result.message);
                    }
                    if (result.data == null) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse + " " + result.message);
                    }
                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        }catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * The ServerDataException message here is the bare server message, with no serverErrorResponse
     * prefix. A null data field returns null rather than throwing.
     */
    public ClubPhotoValidation validateUserChangePhoto()  throws IOException, TimeOutException, ServerDataException {

        if(gContext == null){
            return null;
        }


        String sIdMember;

            ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();

            sIdMember = appContext.getMemberInfo(null).idMember;


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getServerMemberUserAction(serverActionValidateChangePhoto, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), sIdMember, "48", serverDeviceValue, appContext.getUserType() ,token);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<ClubPhotoValidation> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<ClubPhotoValidation>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(result.message);
                    }
                    if (result.data != null) {
                        return result.data;
                    }
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        }catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * The envelope's data is a single ClubResDateHour object. Only its hours list is returned, and
     * null is returned when either level is missing.
     */
    public List<ClubResDateHours> getReservationDateHoursFilters(String idItem, String fecha, String typeAction, String typeValue, String idFacility)  throws IOException, TimeOutException, ServerDataException {

        if(gContext == null){
            return null;
        }


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            // The proxy takes typeValue before idFacility and typeAction last, after the token.
            // This differs from this method's parameter order.
            sServerResponse = proxy.getReservationHoursAction(idItem, fecha, appContext.getCurrentIdClub(), typeValue, idFacility, "48", serverDeviceValue, appContext.getUserType() , token, typeAction);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<ClubResDateHour> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<ClubResDateHour>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(result.message);
                    }
                    if (result.data != null && result.data.hours != null) {
                        return result.data.hours;
                    }
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        }catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }


    /**
     * Returns the data field as sent, so a null field yields null without an exception.
     */
    public ClubMyResRecord getMyReservationRecords() throws IOException, TimeOutException, ServerDataException {

        if(gContext == null){
            return null;
        }


        String sIdMember;


            ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();

            sIdMember = appContext.getMemberInfo(null).idMember;


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getServerMemberUserAction(serverActionGetReservationRecords, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), sIdMember, "48", serverDeviceValue, appContext.getUserType() ,token);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<ClubMyResRecord> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<ClubMyResRecord>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(result.message);
                    }
                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        }catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * The server returns a list of billing responses; only the first is used.
     */
    public ClubBillingResponse  getUserBillings(String billingType, String idBilling, String billingState, String dateInit, String dateEnd, String idModule) throws IOException, TimeOutException, ServerDataException {
    if(gContext == null){
        return null;
    }


    String sIdMember;


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();

        sIdMember = appContext.getMemberInfo(null).idMember;


    String sServerResponse;

    try {

        String token = TokenHelper.getToken(this);


        // billingType is passed where the other calls pass an action name, and idModule comes
        // next. The proxy receives dateInit and dateEnd after idBilling and billingState.
        sServerResponse = proxy.getDateInitEndMemberAction(billingType, idModule,  appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), sIdMember, idBilling, billingState, dateInit, dateEnd , "48", serverDeviceValue, appContext.getUserType() ,token);
        if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
            if(mMapper!=null) {
                ClubServerResponse<List<ClubBillingResponse>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<ClubBillingResponse>>>() {});
                if (!result.status) {
                    //error en la respuesta del servidor
                    throw new ServerDataException(serverErrorResponse + " " + result.message);
                }
                // A null data field falls through to return null rather than throwing, unlike a
                // false status.
                if (result.data != null){
                      // Later elements in the list are ignored.
                      ClubBillingResponse bpResponse  = result.data.get(0);
                      if(bpResponse!=null){
                          return bpResponse;
                      }else{
                          throw new ServerDataException(serverErrorResponse + " " + result.message);
                      }
                }
            }
        }
    }catch(JsonProcessingException jsonEx){
        Log.d("json_Error",jsonEx.toString());
    }catch(IOException ioEx){
        throw ioEx;
    }catch(ServerDataException sdEx){
        throw sdEx;
    }
    catch(Exception ex){
        throw new TimeOutException();
    }


    return null;

    }

    /**
     * Billing configuration for one module. Returns the data field as sent, possibly null.
     */
    public ClubBillingConfig getConfigBilling(String idModule) throws IOException, TimeOutException, ServerDataException {
        if(gContext == null){
            return null;
        }

        String sIdMember;


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();

        sIdMember = appContext.getMemberInfo(null).idMember;


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getServerMemberUserActionModuleID(serverActionGetConfigBilling, idModule, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), sIdMember, "48", serverDeviceValue, appContext.getUserType() ,token);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<ClubBillingConfig> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<ClubBillingConfig>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(result.message);
                    }
                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        }catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }

    /**
     * Guests from earlier reservations for one service at a given date and hour.
     */
    public List<ClubResGuestPrev>  getPreviusExternalGuestReservation(String dateReserve, String hourReserve, String idService, String idGuest) throws IOException, TimeOutException, ServerDataException {
        if(gContext == null){
            return null;
        }


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


                // hourReserve and idGuest come after the token in the proxy's argument order, not
                // next to dateReserve.
                sServerResponse = proxy.getServicePrevGuest(servergetActionPrevExternalGuest,
                        appContext.getCurrentIdClub(),
                        idService,
                        dateReserve,
                        "48",
                        serverDeviceValue,
                        appContext.getUserType(),
                        token,
                        hourReserve,
                        idGuest);

            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<List<ClubResGuestPrev>> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<List<ClubResGuestPrev>>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse +  " " + result.message);
                    }
                    if (result.data == null) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(serverErrorResponse + " " + result.message);
                    }
                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        } catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }


        return null;
    }



    /**
     * Detail of one photo in an album for the current member. Returns the data field as sent,
     * possibly null.
     */
    public ClubGalleryPhoto getInfoPhotoDetail(String idPhoto, String idAlbum) throws IOException, TimeOutException, ServerDataException {
        if(gContext == null){
            return null;
        }

        String sIdMember;


        ClubContext appContext =  ((ClubApplication)gContext.getApplicationContext()).getContext();

        sIdMember = appContext.getMemberInfo(null).idMember;


        String sServerResponse;

        try {

            String token = TokenHelper.getToken(this);


            sServerResponse = proxy.getGalleryDetailPhoto(idPhoto, idAlbum, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), sIdMember, "48", serverDeviceValue, appContext.getUserType() ,token);
            if(sServerResponse!=null && !TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<ClubGalleryPhoto> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<ClubGalleryPhoto>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(result.message);
                    }
                    return result.data;
                }
            }
        }catch(JsonProcessingException jsonEx){
            Log.d("json_Error",jsonEx.toString());
        }catch(IOException ioEx){
            throw ioEx;
        }catch(ServerDataException sdEx){
            throw sdEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }

        return null ;
    }

    /**
     * There is no gContext check here, so this runs even when the other methods would return null.
     * It returns the whole envelope rather than its data. It mutates the caller's map.
     */
    public ClubServerResponse sendAnalyticApp(MultiValueMap message) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {

        try {


            MultiValueMap paramsGeneralUser = getPostGeneralUserParams();
            // Map.putAll replaces the value list for any key present in both maps. For such a key,
            // the caller's values are lost and the general user values win.
            message.putAll(paramsGeneralUser);


            String sServerResponse = proxy.setServerPost(message);


            // TextUtils.isEmpty is true for null as well, so a null response also skips parsing.
            if(!TextUtils.isEmpty(sServerResponse)){
                if(mMapper!=null) {
                    ClubServerResponse<Object> result = mMapper.readValue(sServerResponse, new TypeReference<ClubServerResponse<Object>>() {});
                    if (!result.status) {
                        //error en la respuesta del servidor
                        throw new ServerDataException(this.serverErrorResponse + " " + result.message);
                    }
                    return result;
                }
            }
        }catch (JsonProcessingException jsonEx) {
            // Although the method declares JsonProcessingException, it is caught here and never
            // reaches the caller. Parse failures return null instead.
            Log.d("json_Error", jsonEx.toString());
        }  catch(ServerDataException sdEx){
            throw sdEx;
        } catch (IOException ioEx) {
            throw ioEx;
        } catch (Exception ex) {
            throw new TimeOutException();
        }


        return null;
    }





}
