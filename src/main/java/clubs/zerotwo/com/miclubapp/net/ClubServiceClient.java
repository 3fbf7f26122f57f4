package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.homedbManager.ModulesWriteDBManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import com.dingo.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubServiceClient {

    /**
     * ____________________     REST API Variables _______________________
     */

    private ObjectMapper mMapper;
    /**
     * Must be assigned before init() is called, because init() dereferences it with no null check.
     */
    ClubServiceRestPort proxy;

    String baseUrl = "https://www.service-host.example/services/club.php";
    /**
     * When this is null, each request method skips the network call and returns null.
     */
    Context gContext;

    /**
     * Both timeouts are in milliseconds: 90000 ms is 90 seconds for the connection and 90 seconds
     * for each read.
     */
    private static final int CONNECTION_TIME_OUT = 90000;
    private static final int READ_TIME_OUT = 90000;

    /**
     * ____________________     REST API Initializer _______________________
     */

    public void init() {
        // Keys in server JSON are matched to Java fields regardless of letter case, so a field
        // still binds if the server changes capitalisation.
        mMapper = new ObjectMapper();
        mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        // Every request goes to this single root URL. The server tells calls apart by the action
        // name, not by the path.
        proxy.setRootUrl(baseUrl);
        DingoHttpComponentsClientHttpRequestFactory factory =
                new DingoHttpComponentsClientHttpRequestFactory(gContext);
        // The two casts below work only if this factory is a SimpleClientHttpRequestFactory. Any
        // other factory would throw ClassCastException here, inside init().
        proxy.getRestTemplate().setRequestFactory(factory);
        ((SimpleClientHttpRequestFactory)proxy.getRestTemplate().
                getRequestFactory()).setReadTimeout(READ_TIME_OUT);
        ((SimpleClientHttpRequestFactory)proxy.getRestTemplate().
                getRequestFactory()).setConnectTimeout(CONNECTION_TIME_OUT);

        // Added to the template's interceptor list, so it runs on every request made through proxy
        // after init().
        SessionInterceptor interceptor = new SessionInterceptor(gContext);
        proxy.getRestTemplate().getInterceptors().add(interceptor);
    }

    /**
     * Inner non-static class, so each instance holds a reference to its enclosing client. The
     * message is the server's own text, or serverErrorData.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Thrown for any exception not handled separately, not only for real timeouts.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * ____________________     REST API Parameters _______________________
     */
    String serverAppVersion = "AppVersion";
    /**
     * Keys and values from here down are sent to the server exactly as written. Changing a string
     * changes the request the server receives.
     */
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    String serverActionSplash = "siteoption";
    String serverActionLogin = "getsocio";
    String serverActionInfoMember = "getinfosocio";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionRestaurants = "getrestaurante";
    String serverActionEmployeeGalleries = "getgaleriaempleados";
    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    String serverActionMemberReservations = "getreservasocio";
    String serverActionmMemberReservationsWaitingList = "getlistaesperareservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionGuestMember = "getinvitado";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionPreviousGuestMember = "getmisinvitados";
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";
    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";
    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";
    String serverActionMemberPQRS = "getpqrsocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionClubPQRServices = "getserviciopqr";
    String serverActionClubEmployeePQRService = "getserviciopqrfuncionario";
    String serverActionClubPQRCategories = "getcategoriapqr";
    String serverActionClubEmployeePQRCategories = "getcategoriapqrfuncionario";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionClubExchange = "getlistaclubes";
    String serverActionExchangeMember = "getsolicitudcanje";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionSchoolStudents = "getestudiantes";
    String serverActionSchoolValidate = "validasegundaclave";
    String serverActionAuthsMember = "getmisautorizacionessalida";
    String serverActionSchoolDelete = "cancelaautorizacionsalida";
    String serverActionRoomsHotel = "getvalidafecha";
    String serverActionGuestHotel = "getmisinvitadoshotel";
    String serverActionHotelResMember = "getmisreservashotel";
    String serverActionConfHotel = "getconfiguracionhotel";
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
    String serverActionHistoryContractors = "getingresosalidaautorizacionescontratista";
    String serverActionVerifyDocument = "getinvitadodocumento";
    String serverActionGetPQRStates = "getestadopqr";
    String serverActionSchedule = "getagenda";
    String serverGetMail = "getcorrespondencia";
    String serverGetMailTypes = "gettipocorrespondencia";
    String userToken = "YOUR_TOKEN_USER";
    String pwdToken = "YOUR_TOKEN_PASSWORD";
    String actionGetToken = "gettoken";
    String serverGetMailConfig = "getconfiguracioncorrespondencia";
    String serverActionGetNewsConfig =  "getconfiguracionnoticias";
    String serverClassifiedConfig = "getconfiguracionclasificado";
    String serverActionSearchTag = "getpresalida";
    String serverGetGuestDynamic = "getcamposinvitados";
    String serverGetCofigGuest = "getconfiguracioninvitadosv1";
    String serverGetContractorDynamic = "getcamposcontratista";
    String serverActionBenefits = "getbeneficio";
    String serverActionCategoryBenefits = "getcategoriabeneficio";
    String serverActionGetConfigBenefits = "getconfiguracionbeneficios";
    String serverMissingObjConfig = "getconfiguracionobjetosperdidos";
    String serverActionCategoryMissing = "getcategoriaobjetosperdidos";
    String serverActionMissingObj = "getobjetosperdidos";
    String serverActionMissingUserObj = "getmissolictudesobjetosperdidos";
    String serverActionPersonalDocuments = "getdocumentopersonal";
    String serverRemoveHotelGuest = "seteliminainvitadohotel";
    String serverActionDoors = "getpuertas";
    String serverActionGetReqVehicles = "getsolicitudentrega";
    String serverGetParkingConfig = "getconfiguracionvalet";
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
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    String serverActionGetMovilityFields = "getmovilidad";
    String serverActionGetMovilityConfig = "getconfiguracionmovilidad";
    String serverActionGetMovilityHistory = "getmovilidadhistorial";
    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";
    String serverActionGetReservationsTurnTypes = "gettiporeserva";
    String serverActionGetDiagnosicHistory = "getmisdiagnosticos";
    String serverActionGetPasalapaginaInfo = "getconfiguracionpasalapagina";
    String servergetActionServicesReservation = "getserviciosadicionales";
    String serverActionGetPaGoConfig = "getconfiguracionpago";
    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";
    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";
    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor = "getconfiguracionlaboral";
    String serverActionGetEndDateLabor ="getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";
    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2 = "getinvitadodocumento2";
    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";
    String serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility = "getseguridadvial";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory = "gethistorialseguridadvial";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";
    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";
    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";
    String serverActionGetMyExtraHoursChekingLabor = "getmishorasextras";
    String serverActionValidateFillDiagnosic = "validarautodiagnosticousuario";
    String serverActionGetReservationConfig = "getconfiguracionreservas";
    String serverActionGetReservationsCategories = "getcategoriasreservas";
    String serverActionGetClubesAsociatedReservations = "getclubesasociadosreserva";
    String serverActionGetConfigRequestCaddies = "getconfiguracioncaddies";
    String serverActionGetClubesRequestCaddies = "getclubescaddies";
    String serverActionGetServicesRequestCaddies = "getservicioscaddies";
    String serverActionGetDatesRequestCaddies = "getfechasdisponiblesserviciocaddies";
    String serverActionGetHourElementsRequestCaddies = "getdisponibilidadelementoserviciocaddie";
    String serverActionGetCaddiesRequestCaddies = "getcaddiesdisponiblescaddies";
    String serverActionGetStatusRequestCaddies = "getestadosolicitudcaddierappi";
    String serverActionGetMemberRequestCaddies = "getmisreservascaddiessocio";
    String serverActionGetEmployeeRequestCaddies = "getmisreservascaddiesempleado";
    String serverActionGetScheduleCaddies = "getmiagendacaddie";
    String serverActionGetEmployeeClubesRequestCaddies = "getclubesagendacaddies";
    String serverActionRaffleServices = "getserviciossorteoturnos";
    String serverActionRaffleDates = "getfechassorteoturnos";
    String serverActionRaffleMembers = "getsociossorteosclub";
    String serverActionRaffleElements = "getelementofechasorteoturnos";
    String serverActionGetUserRaffleServices = "getmisreservasorteoturnos";
    String serverActionGetConfigCarpool = "getconfiguracioncarpool";
    String serverActionGetCarpoolAvalaibles = "getviajescarpooldisponibles";
    String serverActionGetMyPublicationsCarpool = "getmisviajespublicadoscarpool";
    String serverActionGetMyRequestCarpool = "getmisviajessolicitadoscarpool";
    String serverActionReservationsTimeTableConfig = "getconfiguracionreservahorario";
    String serverActionReservationsTimeTableServices = "getserviciosreservahorario";
    String serverActionReservationsTimeTableChildList = "gethijosreservahorario";
    String serverActionReservationsTimeTableMyReservations = "getmisreservashorario";
    String serverActionReservationsTimeTableElements = "gethoraselementosreservahorario";
    String serverActionPayReservationParameters = "getparametrospagoreserva";
    String servergetActionTicketDiscountReservation = "getticketsdescuentoservicio";
    String servergetActionExternalGuestReservation = "getcamposinvitadoexterno";
    String servergetActionPublicConfigNews = "getconfiguracionnoticiaspublicas";
    String servergetActionPublicNews = "getnoticiaspublicas";
    String serverActionValidateChangePhoto = "validarcambiofotoperfilusuario";
    String serverActionGetReservationRecords = "gethistorialmisreservas";
    String serverActionGetConfigBilling = "getconfiguracionfactura";
    String servergetActionPrevExternalGuest = "getinvitadosexternosreservas";
    String serverActionGetConfigDeliveryMen = "getconfiguraciondomiciliarios";

    /**
     * ____________________     REST API Methods _______________________
     */

    String serverErrorResponse = "";
    /**
     * Used as the exception message when the server reports success but returns no data.
     */
    String serverErrorData = "";
    String serverErrorLoginData;

    /**
     * Returns null when gContext is null, when the response body is empty, or when the JSON fails
     * to parse. Parse failures are only logged.
     */
    public ClubInformation getSystemParameters(String mbrNo) throws IOException, TimeOutException, ServerDataException {
        String serverResponse;
        ClubInformation systemInfo = null;
        if(gContext != null) {

            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext ctx = app.getContext();

            try {
                String token = TokenHelper.getToken(this);
                // With no member number the request goes out without the member id fields. Both
                // branches send the same app version value "48".
                if(TextUtils.isEmpty(mbrNo)) {
                    serverResponse = proxy.getServerAction(serverActionSplash, ctx.getCurrentIdClub(),
                            "48", serverDeviceValue, ctx.getUserType(), token);
                } else {
                    serverResponse = proxy.getServerMemberUserAction(serverActionSplash, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(),
                            mbrNo, "48", serverDeviceValue, ctx.getUserType(), token);
                }

                // An empty body returns null with no exception, so callers must handle null as
                // well as exceptions.
                if(TextUtils.isEmpty(serverResponse)) {
                    return null;
                }

                if(mMapper != null) {
                    /*Parsers JSON to Java class */
                    ClubServerResponse<List<ClubInformation>> res = (ClubServerResponse<List<ClubInformation>>)mMapper.readValue(
                            serverResponse, new TypeReference<ClubServerResponse<List<ClubInformation>>>(){});

                    // On a false status the server's own message becomes the exception text.
                    if(!res.status) {
                        throw new ServerDataException(res.message);
                    } else if (res.data == null){
                        throw new ServerDataException(serverErrorData);
                    } else {
                        // Only the first element is used. An empty list throws
                        // IndexOutOfBoundsException, which the generic catch below turns into
                        // TimeOutException.
                        systemInfo = res.data.get(0);

                        // These writes persist the returned configuration into ClubContext before
                        // it is handed back to the caller.
                        ctx.writeSplash(systemInfo.splashes);
                        ctx.writeGeoGeneral(systemInfo.geoInfo);
                        ctx.writeInfoClub(systemInfo);

                        ctx.writeLabelsLoginHandicap(systemInfo);
                        ctx.writeAppModules(systemInfo.appDrawerModules,
                                systemInfo.appCenterModules);

                        // getInstance() may return null, so the notification is skipped in that
                        // case.
                        ModulesWriteDBManager modulesWriteDBManager = ModulesWriteDBManager.getInstance();
                        if (modulesWriteDBManager != null){
                            // Sent only after the modules are written above. Moving it earlier
                            // would signal before the new modules are stored.
                            modulesWriteDBManager.notifyWriteDB();
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this catch must come before the
                // IOException one or the code will not compile. Parse errors are swallowed here
                // and the method returns systemInfo.
                Log.d("info:json_Error", e.toString());
            } catch (IOException e) {
                Log.d("info:ioexception_Error", e.toString());
                // Network I/O errors are logged and then rethrown unchanged.
                throw e;
            }
            catch (Exception e) {
                // Every other exception, including ServerDataException thrown inside the try, is
                // replaced by TimeOutException and its cause is dropped.
                Log.d("info:exception_Error", e.toString());
                throw new TimeOutException();
            }
        }
        return systemInfo;
    }

    /**
     * Sends the membership number through scm.ednc and parses the reply through scm.decnc. Returns
     * null on no context, an empty body, a JSON error or a missing data field.
     */
    public ClubMember getInfoMember(String membershipNumber) throws IOException, TimeOutException, ServerDataException {
        ClubMember accountInfo = null;

        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext ctx = app.getContext();
            String data;
            String serverResponse;
            SCManager scm = SCManager.getInstance();

            // Runs before the try block, so an exception from ednc reaches the caller as is and is
            // not converted to TimeOutException.
            data = scm.ednc(membershipNumber);

            try {
                String token = TokenHelper.getToken(this);
                // LinkedMultiValueMap keeps insertion order, so the form fields are sent in the
                // order they are added.
                MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
                params.add("action", serverActionInfoMember);
                params.add("data", data);
                params.add(serverAppVersion, "48");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, ctx.getUserType());
                params.add("TokenID", token);
                params.add("IDClub", ctx.getCurrentIdClub());
                params.add("LANG", ctx.getCurrentLocaleLanguage());
                // Depends on a session token already stored by ctx.writeSessionToken during login.
                params.add("TokenSesion", ctx.getSessionToken());

                serverResponse = proxy.setServerPost(params);

                if(TextUtils.isEmpty(serverResponse)) {
                    return null;
                }
                if(mMapper != null) {
                    /*Parsers JSON to Java class */
                    ClubServerResponse<String> loginRes = (ClubServerResponse<String>)mMapper.readValue(
                            serverResponse, new TypeReference<ClubServerResponse>(){});

                    // A false status throws the server's message. The explicit rethrow below keeps
                    // it from being turned into TimeOutException.
                    if(!loginRes.status) {
                        throw new ServerDataException(loginRes.message);
                    } else if (loginRes.data != null){
                        /* __________  Decryptation for data response ___________ */
                        String infoDataResponse = scm.decnc(loginRes.data);

                        ClubMember infoMemberRes =
                                (ClubMember)mMapper.readValue(infoDataResponse,
                                        new TypeReference<ClubMember>(){});
                        accountInfo = infoMemberRes;
                        // Stored in ClubContext before returning, so later reads of member info
                        // see this response.
                        ctx.writeMemberInfo(infoMemberRes);
                    }
                }
            } catch (JsonProcessingException e) {
                // Parse failures are only logged, and the method returns whatever accountInfo
                // holds at that point.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Anything else, such as a ClassCastException or an exception from decnc, is
                // reported as TimeOutException.
                throw new TimeOutException();
            }
        }
        return accountInfo;
    }

    /**
     * Returns null when gContext or its ClubContext is null, when the body is empty, when JSON
     * fails to parse, or when data is null.
     */
    public ClubMember login(String loginInfo) throws IOException, TimeOutException, ServerDataException {

        ClubMember accountInfo = null;
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext ctx = app.getContext();
            String serverResponse;

            // Checked before any network call, so a missing ClubContext never sends a request.
            if(ctx == null)
                return null;

            try {
                String token = TokenHelper.getToken(this);
                MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
                params.add("action", serverActionLogin);
                // loginInfo goes out as passed in. Unlike getInfoMember, it is not run through
                // scm.ednc here.
                params.add("data", loginInfo);
                params.add(serverAppVersion, "48");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, ctx.getUserType());
                params.add("TokenID", token);
                params.add("IDClub", ctx.getCurrentIdClub());
                // Device model and instance id are sent only on login, together with the
                // credentials.
                params.add("Modelo", android.os.Build.MODEL);
                params.add("Identificador", ctx.getInstanceId());
                params.add("LANG", ctx.getCurrentLocaleLanguage());
                serverResponse = proxy.setServerPost(params);

                if(TextUtils.isEmpty(serverResponse)) {
                    return null;
                }

                if(mMapper != null) {
                    /*Parsers JSON to Java class */
                    ClubServerResponse<String> loginRes = (ClubServerResponse)mMapper.readValue(
                            serverResponse, new TypeReference<ClubServerResponse>(){});
                    if(!loginRes.status) {
                        throw new ServerDataException(loginRes.message);
                    } else if (loginRes.data != null){

                        /* __________  Decryptation for login data response ___________ */
                        SCManager scm = SCManager.getInstance();
                        // The reply payload must go through decnc before it can be parsed as a
                        // ClubMember.
                        String infoLoginRes = scm.decnc(loginRes.data);

                        ClubMember infoMemberRes =
                                (ClubMember)mMapper.readValue(infoLoginRes,
                                        new TypeReference<ClubMember>(){});
                        // The session token is stored first. getInfoMember sends it as TokenSesion
                        // on later requests.
                        ctx.writeSessionToken(infoMemberRes);
                        ctx.writeMemberInfo(infoMemberRes);
                        // Receives the raw loginInfo and the club id taken from the decrypted
                        // response.
                        ctx.logaxz(gContext, loginInfo, infoMemberRes.idClub);
                        accountInfo = infoMemberRes;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                // Rethrown as is so the caller can show the server's message instead of a timeout.
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return accountInfo;
    }

}
