package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.homedbManager.ModulesWriteDBManager;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGalleryPhoto;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeneralFilter;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiePreReservationResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestConfig;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesScheduleCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolConfig;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborExtraHour;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMenConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosicValidation;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.editprofile.ClubPhotoValidation;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCity;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCountry;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangesConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryConfig;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ExcelGroupGuestResponse;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelDate;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResType;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.HotelOnlyDay;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubFlagLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubResponseFlagNotification;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationLaterReservation;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiFont;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSCategory;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRService;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNews;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElementsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubAssociatedReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationWaitingList;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResGuestPrev;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHours;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.myrecords.ClubMyResRecord;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets.TicketDiscount;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;

import com.dingo.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.rest.spring.annotations.RestService;

/**
 * Client for the club web service. Each call adds the club id, the literal API version "48", the
 * device value and the user type from ClubContext, plus a token. It parses the JSON reply into a
 * ClubServerResponse envelope and returns its data, or throws when status is false.
 */
@EBean
public class ClubServiceClient {

    /**
     * ____________________     REST API Variables _______________________
     */

    private ObjectMapper mMapper;
    /**
     * Injected by AndroidAnnotations before init() runs.
     */
    @RestService
    ClubServiceRestPort proxy;

    /**
     * The default of the service URL; ClubContext's service_url setting overrides it in init().
     */
    String baseUrl = "https://www.service-host.example/services/club.php";
    /**
     * When this is null, each request method skips the network call and returns null.
     */
    @RootContext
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

    @AfterInject
    public void init() {
        baseUrl = ((ClubApplication) gContext.getApplicationContext()).getContext()
                .getSetting(ClubContext.SETTING_SERVICE_URL, baseUrl);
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
        // Spring for Android 1.0 starts a RestTemplate with no interceptor list.
        proxy.getRestTemplate().setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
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
                    ClubServerResponse<List<ClubInformation>> res = mMapper.readValue(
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
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                // Every other exception is replaced by TimeOutException and its cause is dropped.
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
                    ClubServerResponse<String> loginRes = mMapper.readValue(
                            serverResponse, new TypeReference<ClubServerResponse>(){});

                    // A false status throws the server's message. The explicit rethrow below keeps
                    // it from being turned into TimeOutException.
                    if(!loginRes.status) {
                        throw new ServerDataException(loginRes.message);
                    } else if (loginRes.data != null){
                        /* __________  Decryptation for data response ___________ */
                        String infoDataResponse = scm.decnc(loginRes.data);

                        ClubMember infoMemberRes =
                                mMapper.readValue(infoDataResponse,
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
                    ClubServerResponse<String> loginRes = mMapper.readValue(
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
                                mMapper.readValue(infoLoginRes,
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
    public List<ClubContact> getContacts(String directoryModule, String moduleID, String directoryDocument, String action)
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
                    stringResponse = proxy.getServerSectionAction(directoryModule,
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
                    stringResponse = proxy.getServerQueryActionWithModule(directoryModule,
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

    /**
     * Posts a guest list and parses the body as ClubServerResponse of ExcelGroupGuestResponse.
     * Unlike the other posts, status is not checked here, so a false status is returned to the
     * caller as a normal response.
     */
    public ClubServerResponse sendPostGuestList(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // The token is fetched before the gContext check, so a failing token lookup surfaces
            // even when the method would otherwise return null.
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            if (gContext == null)
                return null;
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // params.add appends to the key's value list rather than replacing it, so passing the
            // same map to a second call sends each common key twice. The caller's map is modified
            // in place.
            params.add("IDClub", appContext.getCurrentIdClub());
            // The same literal is sent under the app-version key by every request builder in this
            // class; changing it in one place leaves the others sending the old value.
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, appContext.getUserType());
            params.add("TokenID", tokenID);
            params.add("LANG", appContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", appContext.getSessionToken());

            String response = proxy.setServerPost(params);
            // An empty body or a null mMapper ends in a null return with nothing thrown, which
            // callers cannot tell apart from a parse failure.
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    return mMapper.readValue(response, new TypeReference<ClubServerResponse<ExcelGroupGuestResponse>>() {
                    });
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            // JsonProcessingException is a subclass of IOException, so this catch has to stay
            // ahead of the IOException one. A malformed body is only logged, and the method falls
            // through to return null.
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            // Catches whatever escapes the clauses above and reports it uniformly as
            // TimeOutException. The original exception is not kept.
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Uses the passed context rather than gContext, so it works without gContext. A null context
     * fails inside the try and comes out as TimeOutException.
     */
    public ClubServerResponse sendPostPayEventAction(Context context, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            ClubContext appContext = ((ClubApplication) context.getApplicationContext()).getContext();
            params.add("IDClub", appContext.getCurrentIdClub());
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, appContext.getUserType());

            params.add("TokenID", tokenID);
            params.add("LANG", appContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", appContext.getSessionToken());

            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<PayResponse>>() {
                    });
                    // A false status becomes ServerDataException, which the catch below rethrows
                    // unchanged.
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubServerResponse<CaddiePreReservationResponse> sendPostPayCaddieAction(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // Map.putAll replaces the whole value list per key, so the general parameters
            // overwrite any of the same keys the caller already set, instead of adding duplicates.
            params.putAll(getPostGeneralParams());
            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<CaddiePreReservationResponse> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<CaddiePreReservationResponse>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);

                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;

    }

    /**
     * Builds the club, app, device, token, language and session parameters shared by the post
     * calls. When gContext is null the map comes back empty.
     */
    private MultiValueMap getPostGeneralParams() {
        MultiValueMap params = new LinkedMultiValueMap();
        try {
            if (gContext != null) {
                // The token is fetched before anything is added, so if getToken throws, the
                // returned map is empty. Its checked failures are logged here and not passed on,
                // while runtime exceptions still propagate.
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

                params.add("IDClub", appContext.getCurrentIdClub());
                params.add(serverAppVersion, "48");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, appContext.getUserType());
                params.add("TokenID", tokenID);
                params.add("LANG", appContext.getCurrentLocaleLanguage());
                params.add("TokenSesion", appContext.getSessionToken());
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException serverDataException) {
            serverDataException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeOutException timeOutException) {
            timeOutException.printStackTrace();
        }

        return params;
    }

    /**
     * General parameters plus the member id, sent under the key name supplied by
     * appContext.getKeyParamWSUserId().
     */
    private MultiValueMap getPostGeneralUserParams() {
        MultiValueMap params = new LinkedMultiValueMap();

        try {
            if (gContext != null) {
                ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
                // Read before any parameter is added, so a failure here leaves the map empty.
                // Every exception in this method is logged and swallowed.
                String memberId = appContext.getMemberInfo(null).idMember;
                params.putAll(getPostGeneralParams());
                params.add(appContext.getKeyParamWSUserId(), memberId);
            }
        } catch (Exception e) {
            Log.d("json_Error", e.toString());
        }

        return params;
    }

    /**
     * Sends the caller's params merged with the general and member parameters and expects any data
     * payload. Because putAll is used, the merged keys win over caller-set ones.
     */
    public ClubServerResponse sendPostActionUserGeneralparams(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // If getPostGeneralUserParams returned an empty map, the request still goes out,
            // without the common or member keys.
            params.putAll(getPostGeneralUserParams());

            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<Object>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same parameter set as getPostGeneralParams, but taken from the passed context and appended
     * with add, so duplicates are possible if the caller already supplied these keys.
     */
    public ClubServerResponse sendPostAction(Context context, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            ClubContext appContext = ((ClubApplication) context.getApplicationContext()).getContext();

            params.add("IDClub", appContext.getCurrentIdClub());
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, appContext.getUserType());

            params.add("TokenID", tokenID);
            params.add("LANG", appContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", appContext.getSessionToken());

            String response = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<Object>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException ioException) {
            throw ioException;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns null when gContext is null, the body is empty, mMapper is null, or the JSON fails to
     * parse. The action name is supplied by the caller.
     */
    public List<ClubMyEvent> getUserEvents(String action, String userId) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                // GET-style calls pass the common values as separate arguments instead of a
                // parameter map, so TokenSesion and LANG are not sent here.
                String response = proxy.getServerMemberAction(action, appContext.getCurrentIdClub(), userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyEvent>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() {
                        });
                        if (!jsonResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        return jsonResponse.data;
                    }
                }
            } catch (JsonProcessingException jsonProcessingException) {
                Log.d("json_Error", jsonProcessingException.toString());
            } catch (IOException ioException) {
                throw ioException;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception eT) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Activity-based lookups take the ClubContext from activity.getApplication() and do not depend
     * on gContext.
     */
    public List<ClubMyReservationWaitingList> getReservationsWaitingList(Activity activity, String userId) throws IOException, TimeOutException, ServerDataException {
        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberAction(serverActionmMemberReservationsWaitingList, appContext.getCurrentIdClub(),
                    userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservationWaitingList>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservationWaitingList>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubMyReservation> getReservations(Activity activity, String userId) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberAction(serverActionMemberReservations, appContext.getCurrentIdClub(),
                    userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubMyReservation> getReservationsInGroup(Activity activity, String userId) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberAction(serverActionInGroupMemberReservations, appContext.getCurrentIdClub(),
                    userId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Uses the same action as getReservations with an extra reservation id, and still returns the
     * list as the server sends it.
     */
    public List<ClubMyReservation> getReservationById(Activity activity, String userId, String reservationId) throws IOException, TimeOutException, ServerDataException {
        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerMemberActionIdReservation(serverActionMemberReservations, appContext.getCurrentIdClub(),
                    userId, reservationId, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * The association type is forwarded as is to the associated-reservations action.
     */
    public List<ClubMyReservation> getAssociatedReservations(String associationType, String reservationId, String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                String response = proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations, appContext.getCurrentIdClub(),
                        userId, reservationId, associationType, "48", serverDeviceValue, appContext.getUserType(), tokenID);

                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                        });
                        if (!jsonResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        return jsonResponse.data;
                    }
                }
            } catch (JsonProcessingException jsonProcessingException) {
                Log.d("json_Error", jsonProcessingException.toString());
            } catch (IOException ioException) {
                throw ioException;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception eT) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubPQRSType> getPQRsTypes(Activity activity) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);

            String action = serverActionGetPQRTypes;

            // Users whose type equals "Empleado" in any letter case get the employee PQR types
            // action. A null user type throws here and is reported as TimeOutException.
            if (appContext.getUserType().equalsIgnoreCase("Empleado")) {
                action = serverActionGetPQREmployeeTypes;
            }

            String response = proxy.getServerAction(action, appContext.getCurrentIdClub(), "48", serverDeviceValue,
                    appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubPQRSType>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRSType>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    return jsonResponse.data;
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubPQR> getPQRs(String userId, String action) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenID = TokenHelper.getToken(ClubServiceClient.this);
                // The user id goes under the key name from getKeyParamWSUserId, so the server
                // reads it under whatever name the context supplies.
                String response = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), userId, "48",
                        serverDeviceValue, appContext.getUserType(), tokenID);

                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubPQR>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {
                        });
                        if (!jsonResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        return jsonResponse.data;
                    }
                }
            } catch (JsonProcessingException jsonProcessingException) {
                Log.d("json_Error", jsonProcessingException.toString());
            } catch (IOException ioException) {
                throw ioException;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception eT) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubPQR getPQRById(Activity activity, String userId, String filter, String action) throws IOException, TimeOutException, ServerDataException {

        if (activity == null)
            return null;

        ClubContext appContext = ((ClubApplication) activity.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(ClubServiceClient.this);
            String response = proxy.getServerPQRAction(action, appContext.getCurrentIdClub(),
                    appContext.getKeyParamWSUserId(), userId, filter, "48", serverDeviceValue, appContext.getUserType(), tokenID);

            if (response != null && !TextUtils.isEmpty(response)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubPQR>> jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {
                    });
                    if (!jsonResponse.status)
                        throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);

                    // Only the first record is returned. A null or empty data list throws here
                    // and, through the catch-all, reaches the caller as TimeOutException rather
                    // than a null result.
                    return jsonResponse.data.get(0);
                }
            }
        } catch (JsonProcessingException jsonProcessingException) {
            Log.d("json_Error", jsonProcessingException.toString());
        } catch (IOException ioException) {
            throw ioException;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception eT) {
            throw new TimeOutException();
        }
        return null;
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
                    ClubServerResponse<List<ClubPQRSCategory>> responseClubPQRCategories = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List<ClubPQRSCategory>>>() {});

                    if (!responseClubPQRCategories.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseClubPQRCategories.message);
                    else
                        categories = responseClubPQRCategories.data;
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
                    ClubServerResponse<List> responseChangedPhoto = mMapper.readValue(responseJson,
                            new TypeReference<ClubServerResponse<List>>() {});

                    if (!responseChangedPhoto.status)
                        throw new ServerDataException(serverErrorResponse + " " + responseChangedPhoto.message);
                    else
                        statusPhoto = responseChangedPhoto.status;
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
            catch (ServerDataException ex) {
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
    public ClubReservationMember getBeneficiaries(String btnNumId, String key, String firstName, String secondName, String lastName ) throws IOException,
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
                        firstName,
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

    /**
     * Lists federation clubs matching strSearchFilter, sent together with the current club id.
     * Returns null when no usable data comes back.
     */
    public List<ClubFedegolfClub> getFedegolfClub(String strSearchFilter) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        // Without gContext there is no ClubContext to read the club id and user type from. The
        // method returns before any network access.
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            // The token is fetched per request inside the try. Any exception from it that is not
            // an IOException is reported as TimeOutException.
            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getFedegolfActionCode(serverActionFedeClub, mContext.getCurrentIdClub(), strSearchFilter,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            // An empty body or a missing mapper skips parsing, and the method falls through to the
            // null return.
            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                // The anonymous TypeReference keeps the generic element type at runtime. Jackson
                // can then build ClubFedegolfClub objects rather than plain maps.
                ClubServerResponse<List<ClubFedegolfClub>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<ClubFedegolfClub>>>() {
                                });

                // The server reports a failure through status, which is turned into
                // ServerDataException here. This check comes before data is read, so a failed
                // response never returns data.
                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                if (info.data != null) {
                    return info.data;
                }

            }
        } catch (JsonProcessingException e) {
            // JsonProcessingException is a subclass of IOException, so this catch must stay ahead
            // of the IOException one. A malformed body is only logged, and the method then returns
            // null instead of throwing.
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            // Anything else is reported as TimeOutException with its cause dropped. That includes
            // runtime exceptions from the proxy, the token helper or the unwrapping.
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * idClub is sent as well as the current club id from the context. The two are separate
     * parameters of the request.
     */
    public List<ClubFedegolfField> getFedegolfField(String idClub, String strSearchFilter) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getFieldFedeGolf(serverActionFedeField, mContext.getCurrentIdClub(), strSearchFilter, idClub,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<ClubFedegolfField>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<ClubFedegolfField>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                if (info.data != null) {
                    return info.data;
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Brand lookup for idField. Both search filters are passed through unchanged.
     */
    public List<ClubFedegolfBrand> getFedegolfBrand(String idField, String strDetailSearchFilter, String strSearchFilter) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getBrandFedeGolf(serverActionFedeBrand, mContext.getCurrentIdClub(), strSearchFilter, idField, strDetailSearchFilter,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<ClubFedegolfBrand>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<ClubFedegolfBrand>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                if (info.data != null) {
                    return info.data;
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns the handicap as an int. 0 also comes back when gContext is unset, the body is empty,
     * the JSON fails to parse or data is null, so a 0 result is not proof of a real value of 0.
     */
    public int getHandicap(String idClub, String idCountry, String idState, String idField, String idBrand) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return 0;
        }

        try {

            String mToken = TokenHelper.getToken(this);
            String clubInfoResp = proxy.getHandicapFedeGolf(serverActionFedeHandicap, mContext.getCurrentIdClub(), idCountry, idState, idClub, idField, idBrand,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<Integer> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<Integer>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                if (info.data != null) {
                    // Auto-unboxing of the Integer. The null check just above keeps it from
                    // throwing.
                    return info.data;
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return 0;
    }


    /**
     * The server sends a list of users, and only the first entry is returned.
     */
    public ClubFedegolfUser getFedegolfCard(String idFedegolfPlayer) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getServerMemberAction(serverActionFedegolfCardUser, mContext.getCurrentIdClub(), idFedegolfPlayer,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<ClubFedegolfUser>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                if (info.data != null && !info.data.isEmpty()) {
                    return info.data.get(0);
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Unlike the other list methods, a response with status true but null data throws
     * ServerDataException here instead of returning null.
     */
    public List<ClubFedegolfHandicapGame> getHandicapGames(String idMember, String idType) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getListHandicapsAction(serverActionFedeGamesHandicap, mContext.getCurrentIdClub(), idMember, idType,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<ClubFedegolfHandicapGame>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapGame>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                if (info.data != null && info.data != null) {
                    return info.data;
                } else {
                    // Carries the server's message even though status was true, so the text may
                    // not describe the missing data.
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubFedegolfHandicapDetail getHandicapDetail(String idCard, String idGameHandicap, String idGame) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getHandicapDetailGamesAction(serverActionFedeDetailHandicap, mContext.getCurrentIdClub(), idCard, idGameHandicap, idGame,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<ClubFedegolfHandicapDetail>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapDetail>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // The size check keeps get(0) from throwing on an empty list, which the last catch
                // would report as TimeOutException. An empty list returns null instead.
                if (info.data != null && info.data.size() > 0) {
                    return info.data.get(0);
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Makes the same proxy call with the same arguments as getDeliveryDates; only the parsed type
     * differs. strRequestType must therefore ask for a response whose data is a list of
     * ProductCategory, or parsing fails and null is returned.
     */
    public List<ProductCategory> getProducts(String strRequestType, String strStartIndex, String strCountIndex) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getServerActionDelivery(strRequestType, mContext.getKeyParamWSUserId(), strStartIndex, strCountIndex, mContext.getCurrentIdClub(),
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<ProductCategory>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<ProductCategory>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // data is returned as received and may be null even when status is true.
                return info.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * strRequestTag selects the server action. strRequestName is passed after the current club id
     * and the user id.
     */
    public List<DeliveryRestaurant> getRestaurantsDeliveries(String strRequestTag, String strRequestName) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getServerMemberUserAction(strRequestTag, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), strRequestName,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<DeliveryRestaurant>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<DeliveryRestaurant>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // data is returned as received and may be null even when status is true.
                return info.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * strExtra is sent right after the action and before the club id. Callers must keep that
     * position in mind when building the request.
     */
    public List<OrderUser> getUserOrders(String strActionRequest, String idOrder, String strExtra) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getServerDeliveryMemberAction(strActionRequest, strExtra, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idOrder,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<OrderUser>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<OrderUser>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // data is returned as received and may be null even when status is true.
                return info.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * strRequestParam goes second and strRequestKeyId fifth in the proxy call. Their order differs
     * from this method's own parameter list.
     */
    public List<Product> getProductsDeliverySearchTag(String strActionRequest, String strRequestKeyId, String strRequestParam, String strExtra) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getServerDeliverySearchMemberAction(strActionRequest, strRequestParam, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), strRequestKeyId, strExtra,
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<Product>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<Product>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // data is returned as received and may be null even when status is true.
                return info.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Makes the same proxy call as getProducts and is parsed as a list of DelDate. strRequestType
     * decides which shape the server returns.
     */
    public List<DelDate> getDeliveryDates(String strRequestType, String strStartIndex, String strCountIndex) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getServerActionDelivery(strRequestType, mContext.getKeyParamWSUserId(), strStartIndex, strCountIndex, mContext.getCurrentIdClub(),
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<DelDate>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<DelDate>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // data is returned as received and may be null even when status is true.
                return info.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * The user id is not sent on this request, unlike getDeliveryDates.
     */
    public List<DelHour> getDeliveryHours(String strRequestType, String strStartIndex, String strCountIndex) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        try {

            String mToken = TokenHelper.getToken(this);

            // strCountIndex goes before strStartIndex here, the reverse of the
            // getServerActionDelivery calls. Keep this order matched to getDeliveryHoursAction.
            String clubInfoResp = proxy.getDeliveryHoursAction(strRequestType, strCountIndex, strStartIndex, mContext.getCurrentIdClub(),
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                ClubServerResponse<List<DelHour>> info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse<List<DelHour>>>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // data is returned as received and may be null even when status is true.
                return info.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * Returns the whole response rather than its data, so the caller can read the message as well
     * as the status.
     */
    public ClubServerResponse validateQRRestaurant(String strRequestType, String strStartIndex, String strCountIndex) throws IOException, TimeOutException, ServerDataException {

        ClubContext mContext;
        if (gContext != null) {
            mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        } else {
            return null;
        }

        // This is read outside the try, so an exception from getMemberInfo propagates as is
        // instead of becoming TimeOutException.
        String idMember = mContext.getMemberInfo(null).idMember;

        try {

            String mToken = TokenHelper.getToken(this);

            String clubInfoResp = proxy.getServerActionDeliveryQR(strRequestType, mContext.getKeyParamWSUserId(), idMember, strStartIndex, strCountIndex, mContext.getCurrentIdClub(),
                    "48", this.serverDeviceValue, mContext.getUserType(), mToken);

            if (clubInfoResp != null && !TextUtils.isEmpty(clubInfoResp)
                    && mMapper != null) {
                // Raw type with no type argument, so data has no declared element type here.
                ClubServerResponse info = mMapper
                        .readValue(
                                clubInfoResp,
                                new TypeReference<ClubServerResponse>() {
                                });

                if (!info.status) {
                    throw new ServerDataException(serverErrorResponse + " " + info.message);
                }

                // Only responses with status true reach this point; a false status has already
                // thrown.
                return info;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (final ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

  /**
   * These action names go as the first argument of the proxy calls.
   */
  String serverActionAds = "getpublicidad";


  /**
   * Returns null without calling the server when ctx is null. It also returns null when the reply
   * is null or empty, cannot be parsed, or has a true status with an empty list. A false status
   * throws ServerDataException.
   */
  public ClubAdResponse getAdsClub(Activity ctx, String adsParam) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<ClubAdResponse>> rspAds = null;
      try {
        String token = TokenHelper.getToken(this);
        // "48" is sent as the app version on every call here. The POST methods send the same
        // literal under serverAppVersion, so a change must be made in all of them.
        String jsonAdsResponse = proxy.getServerMemberUserAction(serverActionAds, gClubContext.getCurrentIdClub(),
                gClubContext.getKeyParamWSUserId(), adsParam, "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonAdsResponse != null &&  !TextUtils.isEmpty(jsonAdsResponse) && mMapper != null) {
          rspAds = mMapper.readValue(jsonAdsResponse, new TypeReference<ClubServerResponse<List<ClubAdResponse>>>() {
          });
          if (rspAds.status) {
            // only the first ad of the list is used
            if (rspAds.data != null && rspAds.data.size() > 0) {
              return rspAds.data.get(0);
            }
          } else {
            // The message is serverErrorResponse, then a space, then the server's message.
            throw new ServerDataException(serverErrorResponse + " " + rspAds.message);
          }
        }
      } catch (JsonProcessingException e) {
        // JsonProcessingException is a subclass of IOException, so this catch has to stay above
        // the IOException one. A reply that fails to parse is only logged, and the method then
        // returns null. Other IOExceptions reach the caller. Every method below keeps this same
        // order.
        Log.d("json_Error", e.toString());
      } catch (IOException e) {
        throw e;
      } catch (ServerDataException e) {
        throw e;
      } catch (Exception e) {
        // Any other exception reaches the caller as a TimeOutException with no message or cause.
        // This includes runtime ones, such as a NullPointerException when the parsed reply is
        // null.
        throw new TimeOutException();
      }
      return null;
    }

    return null;
  }


  /**
   * On a true status, data is returned as is and may be null.
   */
  public List<ClubExchange> getClubesExchanges(Activity ctx, String memberId, String firstFilter, String secondFilter) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      // missing filters are sent as empty strings
      String firstValue = firstFilter == null ? "" : firstFilter;
      String secondValue = secondFilter == null ? "" : secondFilter;
      ClubServerResponse<List<ClubExchange>> rspExchanges = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonExchangesResponse = proxy.getServerExchangesClubesAction(serverActionClubExchange, gClubContext.getCurrentIdClub(),
                memberId, firstValue, secondValue, "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonExchangesResponse != null &&  !TextUtils.isEmpty(jsonExchangesResponse) && mMapper != null) {
          rspExchanges = mMapper.readValue(jsonExchangesResponse, new TypeReference<ClubServerResponse<List<ClubExchange>>>() {
          });
          if (rspExchanges.status) {
            return rspExchanges.data;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspExchanges.message);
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
      return null;
    }

    return null;
  }


  /**
   * On a true status, data is returned as is and may be null.
   */
  public List<ClubExchangeStory> getExchangesMember(Activity ctx, String memberId) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<ClubExchangeStory>> rspStories = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonStoriesResponse = proxy.getServerMemberAction(serverActionExchangeMember, gClubContext.getCurrentIdClub(), memberId,
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonStoriesResponse != null &&  !TextUtils.isEmpty(jsonStoriesResponse) && mMapper != null) {
          rspStories = mMapper.readValue(jsonStoriesResponse, new TypeReference<ClubServerResponse<List<ClubExchangeStory>>>() {
          });
          if (rspStories.status) {
            return rspStories.data;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspStories.message);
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
      return null;
    }

    return null;
  }


  /**
   * Returns the students field of the data object. A true status with no data raises a
   * NullPointerException, which the catch-all turns into TimeOutException.
   */
  public List<SchoolStudent> getStudents(Activity ctx, String memberId) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<SchoolStudentResponse> rspStudents = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonStudentResponse = proxy.getServerMemberAction(serverActionSchoolStudents, gClubContext.getCurrentIdClub(), memberId,
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonStudentResponse != null &&  !TextUtils.isEmpty(jsonStudentResponse) && mMapper != null) {
          rspStudents = mMapper.readValue(jsonStudentResponse, new TypeReference<ClubServerResponse<SchoolStudentResponse>>() {
          });
          if (rspStudents.status) {
            return rspStudents.data.students;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspStudents.message);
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
      return null;
    }

    return null;
  }


  /**
   * The raw ClubServerResponse is returned whole on a true status, with data left untyped.
   */
  public ClubServerResponse validatePwd(Activity ctx, String firstKey, String secondKey) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse rspValidate = null;
      try {
        String token = TokenHelper.getToken(this);
        // The proxy receives secondKey before firstKey, the reverse of this method's parameters.
        // Keep that mapping if either signature is reordered.
        String jsonValidateResponse = proxy.schoolValidatePwd(serverActionSchoolValidate, gClubContext.getKeyParamWSUserId(), secondKey, firstKey, gClubContext.getCurrentIdClub(),
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonValidateResponse != null &&  !TextUtils.isEmpty(jsonValidateResponse) && mMapper != null) {
          rspValidate = mMapper.readValue(jsonValidateResponse, new TypeReference<ClubServerResponse>() {
          });
          if (rspValidate.status) {
            return rspValidate;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspValidate.message);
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
      return null;
    }

    return null;
  }


  /**
   * On a true status, data is returned as is and may be null.
   */
  public List<SchoolAuth> getAuthsSchoolMember(Activity ctx, String memberId) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<SchoolAuth>> rspAuths = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonAuthsResponse = proxy.getServerMemberAction(serverActionAuthsMember, gClubContext.getCurrentIdClub(), memberId,
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonAuthsResponse != null &&  !TextUtils.isEmpty(jsonAuthsResponse) && mMapper != null) {
          rspAuths = mMapper.readValue(jsonAuthsResponse, new TypeReference<ClubServerResponse<List<SchoolAuth>>>() {
          });
          if (rspAuths.status) {
            return rspAuths.data;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspAuths.message);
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
      return null;
    }

    return null;
  }



  /**
   * The whole raw response is returned on a true status.
   */
  public ClubServerResponse deleteAuth(Activity ctx, String firstKey, String secondKey) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse rspDelete = null;
      try {
        String token = TokenHelper.getToken(this);
        // The keys go in the same reversed order as in validatePwd: secondKey first, then
        // firstKey.
        String jsonDeleteResponse = proxy.schoolDeletePwd(serverActionSchoolDelete, secondKey, firstKey, gClubContext.getCurrentIdClub(),
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonDeleteResponse != null &&  !TextUtils.isEmpty(jsonDeleteResponse) && mMapper != null) {
          rspDelete = mMapper.readValue(jsonDeleteResponse, new TypeReference<ClubServerResponse>() {
          });
          if (rspDelete.status) {
            return rspDelete;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspDelete.message);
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
      return null;
    }

    return null;
  }

  /**
   * Fetches the delivery configuration; only the first entry of the reply is returned.
   */
  public DelConfig getDeliveryConfig(String action, String webServiceID, String locator)
    throws IOException, TimeOutException, ServerDataException {
    // This depends on gContext rather than an Activity. A null gContext returns null without a
    // request.
    if (gContext != null) {
      final ClubApplication gClubbingApp = (ClubApplication) gContext.getApplicationContext();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<DelConfig>> rspConfig = null;
      try {
        String token = TokenHelper.getToken(this);
        // The action name comes from the caller here, not from a field.
        String jsonConfiguration = proxy.getServerDeliveryMemberAction(action, locator, gClubContext.getCurrentIdClub(), gClubContext.getKeyParamWSUserId(), webServiceID,
                                                                       "48", serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonConfiguration != null && !TextUtils.isEmpty(jsonConfiguration) && mMapper != null) {
          rspConfig = mMapper.readValue(jsonConfiguration, new TypeReference<ClubServerResponse<List<DelConfig>>>() {
          });
          if (rspConfig.status) {
            if (rspConfig.data != null && rspConfig.data.size() > 0) {
              return rspConfig.data.get(0);
            }
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspConfig.message);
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
      return null;
    }

    return null;
  }

  /**
   * Returns null without a request when gContext is null. On a true status the whole raw response
   * is returned.
   */
  public ClubServerResponse deleteDelivery(String action, String authKey, String webServiceID, String locator)
    throws IOException, TimeOutException, ServerDataException {
    if (gContext != null) {
      final ClubApplication gClubbingApp = (ClubApplication) gContext.getApplicationContext();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse rspDelete = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonDeleteResponse = proxy.deleteDelivery(action, locator, gClubContext.getKeyParamWSUserId(),
                                                         authKey, webServiceID, gClubContext.getCurrentIdClub(),
                                                         "48",
                                                         this.serverDeviceValue, gClubContext.getUserType(), token);

        if (jsonDeleteResponse != null &&  !TextUtils.isEmpty(jsonDeleteResponse) && mMapper != null) {
          rspDelete = mMapper.readValue(jsonDeleteResponse, new TypeReference<ClubServerResponse>() {
          });

          if (rspDelete.status) {
            return rspDelete;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspDelete.message);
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
      return null;
    }

    return null;
  }


  /**
   * Errors here carry only the server message, with no serverErrorResponse prefix. A true status
   * with a null first entry still throws ServerDataException. An empty or missing list returns
   * null.
   */
  public ClubHotelConfiguration getConfigHotel() throws IOException, TimeOutException, ServerDataException {
    if (gContext != null) {
      final ClubApplication gClubbingApp = (ClubApplication) gContext.getApplicationContext();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<ClubHotelConfiguration>> rspConf = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonConfResponse = proxy.getServerAction(serverActionConfHotel, gClubContext.getCurrentIdClub(),
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonConfResponse != null &&  !TextUtils.isEmpty(jsonConfResponse) && mMapper != null) {
          rspConf = mMapper.readValue(jsonConfResponse, new TypeReference<ClubServerResponse<List<ClubHotelConfiguration>>>() {
          });
          if (rspConf.status) {
            if (rspConf.data != null && rspConf.data.size() > 0) {
              ClubHotelConfiguration confHotel = rspConf.data.get(0);
              if(confHotel!= null)
                return confHotel;
              else
                throw new ServerDataException(rspConf.message);
            }

          } else {
            throw new ServerDataException(rspConf.message);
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
      return null;
    }

    return null;
  }


  /**
   * The whole response is returned rather than just data, so callers can still read its message.
   */
  public ClubServerResponse<List<ClubHotelResponse>> getRoomsAvalaible(Activity ctx, String dateStart, String dateEnd, String numProg) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<ClubHotelResponse>> rspHotel = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonHotelResponse = proxy.getDateInitEndHotelValidateAction(serverActionRoomsHotel, gClubContext.getCurrentIdClub(),
                gClubContext.getKeyParamWSUserId(),dateStart,dateEnd,numProg, "48", this.serverDeviceValue,
                gClubContext.getUserType(), token);
        if (jsonHotelResponse != null &&  !TextUtils.isEmpty(jsonHotelResponse) && mMapper != null) {
          rspHotel = mMapper.readValue(jsonHotelResponse, new TypeReference<ClubServerResponse<List<ClubHotelResponse>>>() {
          });
          if (rspHotel.status) {
            return rspHotel;
          } else {
            // This message starts with a single space and does not include serverErrorResponse.
            throw new ServerDataException(" " + rspHotel.message);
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
      return null;
    }

    return null;
  }


  /**
   * On a true status, data is returned as is and may be null.
   */
  public List<ClubHotelGuess> getGuestHotel(Activity ctx, String memberId) throws IOException, TimeOutException, ServerDataException {
    if (ctx != null) {
      final ClubApplication gClubbingApp = (ClubApplication)ctx.getApplication();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<ClubHotelGuess>> rspGuests = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonGuestsResponse = proxy.getServerMemberAction(serverActionGuestHotel, gClubContext.getCurrentIdClub(), memberId,
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonGuestsResponse != null &&  !TextUtils.isEmpty(jsonGuestsResponse) && mMapper != null) {
          rspGuests = mMapper.readValue(jsonGuestsResponse, new TypeReference<ClubServerResponse<List<ClubHotelGuess>>>() {
          });
          if (rspGuests.status) {
            return rspGuests.data;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspGuests.message);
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
      return null;
    }

    return null;
  }


  /**
   * ctx is not null-checked here, and its application context must be a ClubApplication. The
   * caller's map is changed in place.
   */
  public ClubServerResponse sendPostHotelResAction(Context ctx,MultiValueMap acStrings) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
    ClubServerResponse<List<ClubHotelReservation>> rspPost = null;
    try {
      String token = TokenHelper.getToken(this);
      final ClubApplication gClubbingApp = (ClubApplication) ctx.getApplicationContext();
      final ClubContext gClubContext = gClubbingApp.getContext();

      // MultiValueMap.add appends to a key's values rather than replacing them. Passing the same
      // map in twice sends each of these fields twice.
      acStrings.add("IDClub",gClubContext.getCurrentIdClub());
      acStrings.add(serverAppVersion, "48");
      acStrings.add(serverDevice, this.serverDeviceValue);
      acStrings.add(serverTypeApp,gClubContext.getUserType());
      acStrings.add("TokenID", token);
      acStrings.add("LANG",gClubContext.getCurrentLocaleLanguage());
      acStrings.add("TokenSesion",gClubContext.getSessionToken());

      String jsonStrings = proxy.setServerPost(acStrings);
      // A separate null check on jsonStrings is not needed, because TextUtils.isEmpty treats null
      // as empty.
      if (!TextUtils.isEmpty(jsonStrings) && mMapper != null) {
        rspPost = mMapper.readValue(jsonStrings, new TypeReference<ClubServerResponse<List<ClubHotelReservation>>>() {
        });

        if (rspPost.status) {
          return rspPost;
        } else {
          throw new ServerDataException(serverErrorResponse + " " + rspPost.message);
        }
      }
    } catch (JsonProcessingException e) {
      Log.d("json_Error", e.toString());
    }catch (ServerDataException e) {
      throw e;
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new TimeOutException();
    }
    return null;
  }


  /**
   * Returns null without posting when gContext is null. Otherwise the caller's map gets the same
   * appended fields as in sendPostHotelResAction.
   */
  public ClubServerResponse<HotelOnlyDay> verifyOnlyDayResAction(MultiValueMap acStrings) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
    ClubServerResponse<HotelOnlyDay> rspPost = null;
    try {
      if (gContext != null) {
        String token = TokenHelper.getToken(this);
        final ClubApplication gClubbingApp = (ClubApplication) gContext.getApplicationContext();
        final ClubContext gClubContext = gClubbingApp.getContext();

        acStrings.add("IDClub",gClubContext.getCurrentIdClub());
        acStrings.add(serverAppVersion, "48");
        acStrings.add(serverDevice, this.serverDeviceValue);
        acStrings.add(serverTypeApp,gClubContext.getUserType());
        acStrings.add("TokenID", token);
        acStrings.add("LANG",gClubContext.getCurrentLocaleLanguage());
        acStrings.add("TokenSesion",gClubContext.getSessionToken());

        String jsonStrings = proxy.setServerPost(acStrings);
        if (!TextUtils.isEmpty(jsonStrings) && mMapper != null) {
          rspPost = mMapper.readValue(jsonStrings, new TypeReference<ClubServerResponse<HotelOnlyDay>>() {
          });

          if (rspPost.status) {
            return rspPost;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspPost.message);
          }
        }
      }
    } catch (JsonProcessingException e) {
      Log.d("json_Error", e.toString());
    }catch (ServerDataException e) {
      throw e;
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new TimeOutException();
    }
    return null;
  }


  /**
   * Returns null without a request when gContext is null. On a true status, data is returned as is
   * and may be null.
   */
  public List<ClubHotelMemReservation> getHotelMemberReservations(String typeReservation, String IDMember) throws IOException, TimeOutException, ServerDataException {
    if (gContext != null){
      final ClubApplication gClubbingApp = (ClubApplication)gContext.getApplicationContext();
      final ClubContext gClubContext = gClubbingApp.getContext();
      ClubServerResponse<List<ClubHotelMemReservation>> rspHotels = null;
      try {
        String token = TokenHelper.getToken(this);
        // IDMember goes as the member id, typeReservation in the reservation slot.
        String jsonHotelResponse = proxy.getServerMemberActionIdReservation(serverActionHotelResMember, gClubContext.getCurrentIdClub(), IDMember, typeReservation,
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonHotelResponse != null &&  !TextUtils.isEmpty(jsonHotelResponse) && mMapper != null) {
          rspHotels = mMapper.readValue(jsonHotelResponse, new TypeReference<ClubServerResponse<List<ClubHotelMemReservation>>>() {
          });
          if (rspHotels.status) {
            return rspHotels.data;
          } else {
            throw new ServerDataException(serverErrorResponse + " " + rspHotels.message);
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
      return null;
    }

    return null;
  }

    /**
     * Fetches the hotel dates open for the given reservation type. Uses gContext, not an Activity,
     * so gContext must be set first. If it is null, no request is made and the result is null.
     */
    public List<ClubHotelDate> getAvailableHotelDates(ClubHotelResType type) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            // This line and the next run outside the try, so a failure here reaches the caller as
            // is and is not turned into TimeOutException.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            // Only the two known reservation types are sent; anything else goes as empty
            String perfil = "";
            // The match ignores case but the value sent is always one of the two canonical
            // spellings. For example "ESTADIA" is sent as "Estadia", while "Otro" or a null type
            // is sent as "".
            if (type != null && type.type != null) {
                if (type.type.equalsIgnoreCase("Estadia")) {
                    perfil = "Estadia";
                } else if (type.type.equalsIgnoreCase("Pasadia")) {
                    perfil = "Pasadia";
                }
            }
            try {
                String userToken = TokenHelper.getToken(this);
                // "48" is the same value sent under AppVersion in sendPostPayAction. Every call
                // here repeats it, so a change has to be made in all of them.
                String jsonResponse = proxy.getHotelAvailableDates(serverActionAvailableDatesHotel, clubContext.getCurrentIdClub(), perfil, clubContext.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, clubContext.getUserType(), userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelDate>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubHotelDate>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                // JsonProcessingException is a subclass of IOException in Jackson, so this clause
                // must stay ahead of the IOException clause. Malformed JSON is only logged, and
                // the method returns null.
                Log.d("json_Error",ex.toString());
            }catch (IOException ex) {
                throw ex;
            }catch (ServerDataException ex) {
                // This clause must come before the catch of Exception. Without it, an error status
                // from the server would reach the caller as TimeOutException.
                throw ex;
            }catch (Exception ex) {
                // Any other exception becomes TimeOutException with no message or cause. That
                // includes runtime errors from the token lookup, the proxy or the mapper.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Loads notifications for the member id m_id. The club id, user type and token come from the
     * application context.
     */
    public List<ClubNotification> getNotificationsUser(Activity contextActivity, String m_id) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberAction(serverActionMemberNotification, clubContext.getCurrentIdClub(), m_id, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubNotification>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubNotification>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                        // With a success status this returns data even when it is null, unlike
                        // getCategoriesClassified, which throws in that case.
                        return response.data;
                    }
                }
            }catch (JsonProcessingException ex) {
                Log.d("json_Error",ex.toString());
            }catch (IOException ex) {
                throw ex;
            }catch (ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Sends a payment form as a POST. The caller's map is changed in place: the common fields are
     * appended with add, so passing the same map twice sends each of those keys twice.
     */
    public ClubServerResponse sendPostPayAction(Context c, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
            try {
            String userToken = TokenHelper.getToken(this);
            // Unlike the other calls, the context is used inside the try. A null c therefore fails
            // here and surfaces as TimeOutException.
            ClubApplication application = (ClubApplication) c.getApplicationContext();
            ClubContext clubContext = application.getContext();
            params.add("IDClub",clubContext.getCurrentIdClub());
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp,clubContext.getUserType());
            params.add("TokenID", userToken);
            params.add("LANG",clubContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", clubContext.getSessionToken());

            String jsonResponse = proxy.setServerPost(params);
            // TextUtils.isEmpty also treats null as empty, so a null body skips parsing and the
            // method returns null.
            if (!TextUtils.isEmpty(jsonResponse)) {
                if (mMapper != null) {
                    ClubServerResponse<PayReservationRes> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<PayReservationRes>>() {
                    });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        // Returns the whole wrapper, not only data, so the caller reads the
                        // PayReservationRes from response.data.
                        return response;
                    }
                }
            }

        }catch (JsonProcessingException ex) {

            Log.d("json_Error",ex.toString());

        }catch (ServerDataException ex) {

            throw ex;

        }catch (IOException ex){

            throw ex;

        }catch (Exception ex) {

            throw new TimeOutException();
        }

        return null;
    }

    /**
     * Loads the classified categories. A success status with null data is treated as a server
     * error, so callers get either a list or an exception, except for the null cases shared by
     * every call.
     */
    public List<ClassifiedCategory> getCategoriesClassified(Activity contextActivity, String m_id) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionCategoryClassifieds, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),m_id, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClassifiedCategory>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClassifiedCategory>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else if (response.data != null) {
                            return response.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            } catch (Exception ex) {

                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Loads one page of classifieds. The search text, category, ordering and page offset are
     * passed through as strings, without checks.
     */
    public List<Classified> getClassifieds(Activity contextActivity, String idCategory, String searchStr, String orderBy, String offsetPage) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getClassified(serverActionClassifieds, clubContext.getCurrentIdClub(), searchStr, idCategory, orderBy, clubContext.getKeyParamWSUserId(), offsetPage, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<Classified>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<Classified>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return response.data;
                        } else {
                            // Null data with a success status throws, using the server message as
                            // the exception text.
                            throw new ServerDataException(response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Asks the server to end the session for m_id. Returns the wrapper only when status is true.
     */
    public ClubServerResponse closeSession(Activity contextActivity, String m_id) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionCloseSession,  clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),m_id, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            return response;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Unlike the list calls, the status is not checked. The wrapper is returned even for a failed
     * validation, and this method never throws ServerDataException, so callers must read
     * response.status themselves.
     */
    public ClubServerResponse validatePayReservation(Activity contextActivity, String payerId, String payReference) throws IOException, TimeOutException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayReservation(payReference, serverActionValidatePayRes, clubContext.getCurrentIdClub(), payerId, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Uses gContext, so gContext must be set or the result is null. The s_idClub argument and the
     * current club id are both sent, as separate values.
     */
    public ClubServerResponse validatePayDelivery(String s_idClub, String s_idMember, String s_idDelivery, String tokenCmd) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayDelivery(s_idDelivery, s_idClub, tokenCmd, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        // The status is not checked here; the caller inspects the returned
                        // wrapper.
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Uses gContext. The status is not checked here; a failed validation still comes back as a
     * wrapper.
     */
    public ClubServerResponse validatePayEvent(String s_idSubClub, String s_idMember, String s_idEvent) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayEvent(s_idEvent, s_idSubClub, clubContext.getCurrentIdClub(), s_idMember, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Same flow as validatePayReservation, but with the hotel validation action. The status is not
     * checked.
     */
    public ClubServerResponse validatePayHotel(Activity contextActivity, String payerId, String payReference) throws IOException, TimeOutException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayHotel(payReference, serverActionValidatePayHotel, clubContext.getCurrentIdClub(),  payerId, "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        return mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Shares the proxy call with getContactMemberComments. Only the action name differs.
     */
    public List<ClubContactComment> getContactComments (Activity contextActivity, String s_idContact) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getContactComments(s_idContact, serverContactComments, clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubContactComment>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            // With a success status, data is returned even if null.
                            return response.data;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Same request as getContactComments, but with the member-comments action.
     */
    public List<ClubContactComment> getContactMemberComments (Activity contextActivity, String s_idContact) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getContactComments(s_idContact,serverContactMemberComments, clubContext.getCurrentIdClub(),  "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubContactComment>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            return response.data;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Loads the submodules of idModule. The allowsubmodule value is passed in the proxy's
     * idMember slot.
     */
    public List<ClubSubmodule> getSubModules (Activity contextActivity, String idModule, String allowsubmodule) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getSubmodules(idModule,clubContext.getKeyParamWSUserId(),allowsubmodule,serverGetSubmodules, clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSubmodule>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubSubmodule>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            return response.data;
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Returns only the first entry of the data list. The status is never checked, so an error
     * response with no data simply gives null.
     */
    public ClubWebView getWebViewModuleInfo(Activity contextActivity, String idModule, String urlModule) throws IOException, TimeOutException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getModuleMemberInfo(urlModule,serverActionWebModule,idModule,clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubWebView>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubWebView>>>() {
                        });
                        // An empty list and null data both lead to the final return null.
                        if (response.data != null && response.data.size() > 0) {
                            return response.data.get(0);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Loads guest entry and exit history with the first action. The idClub argument is sent
     * alongside the current club id. Null data with a success status throws.
     */
    public List<ClubHistoryGuest> getHistoryGuestV1(Activity contextActivity, String idClub, String idInvitado) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getHistoryGuestv1(idInvitado,serverActionHistoryGuestV1,idClub,clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHistoryGuest>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return (response.data);
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

    /**
     * Same as getHistoryGuestV1, but with the authorizations action.
     */
    public List<ClubHistoryGuest> getHistoryGuestV2(Activity contextActivity, String idClub, String idInvitado) throws IOException, TimeOutException, ServerDataException {
        if (contextActivity != null) {
            ClubApplication application = (ClubApplication) contextActivity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String userToken = TokenHelper.getToken(this);
                String jsonResponse = proxy.getHistoryGuestv2(idInvitado,serverActionHistoryGuestV2,idClub,clubContext.getCurrentIdClub(), "48", serverDeviceValue, clubContext.getUserType(),userToken);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHistoryGuest>> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data != null) {
                            return response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    }
                }
            }catch (JsonProcessingException ex) {

                Log.d("json_Error",ex.toString());

            }catch (IOException ex){

                throw ex;

            }catch (ServerDataException ex) {

                throw ex;

            }catch (Exception ex) {

                throw new TimeOutException();

            }
        }
        return null;
    }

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
                    ClubServerResponse<ClubAccessResponse> accessResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                    });
                    if (!accessResponse.status) throw new ServerDataException(accessResponse.message);
                    return accessResponse.data;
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

                            ClubServerResponse<List<ClubMailResponse>> mailResponse = mMapper.readValue(responseJSON, new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
                            });
                            if (!mailResponse.status) throw new ServerDataException(mailResponse.message);

                            if (mailResponse.data != null && mailResponse.data.size() > 0) {
                                return mailResponse.data.get(0);

                            } else {
                                throw new ServerDataException(mailResponse.message);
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

    public List<ClubField> getGuestDynamicFields(Activity parentActivity) throws IOException, TimeOutException, ServerDataException {
        List<ClubField> fields = null;

        if (parentActivity != null) {
            // The cast sits outside the try, so an application that is not a ClubApplication
            // throws ClassCastException straight to the caller rather than TimeOutException.
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                // The id sent is the current member's own, not one passed in by the caller as in
                // the other member actions.
                String idEmp = mContext.getMemberInfo(null).idMember;
                // A token is fetched anew for each request. Any failure while fetching it ends up
                // as TimeOutException.
                String token = TokenHelper.getToken(this);
                // "48" and serverDeviceValue are sent unchanged with every request in this class.
                String sResponse = proxy.getServerMemberUserAction(serverGetGuestDynamic, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idEmp, "48", serverDeviceValue, mContext.getUserType(), token);
                // A null or empty body, or a missing mapper, skips parsing entirely, so the caller
                // gets null with no exception.
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    // The anonymous TypeReference subclass keeps the full generic type, so Jackson
                    // builds ClubField items rather than plain maps.
                    ClubServerResponse<List<ClubField>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                    });
                    // When status is true but data is null, this method returns null instead of
                    // throwing, unlike most methods below.
                    if (response.status) {
                        fields = response.data;
                    } else {
                        throw new ServerDataException(response.message);
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this clause must stay
                // ahead of the IOException one or it could never be reached. A body that fails to
                // parse is only logged, and the method goes on to return null instead of throwing.
                // The same holds in every method below.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // Network and read errors reach the caller unchanged.
                throw e;
            } catch (ServerDataException e) {
                // Rethrown here so that the catch-all below does not turn a server-reported
                // failure into a TimeOutException.
                throw e;
            } catch (Exception e) {
                // Every other exception, runtime ones included, reaches the caller as
                // TimeOutException, and the original cause is dropped. This covers a
                // NullPointerException from the member lookup, the proxy or the token helper, not
                // only real timeouts.
                throw new TimeOutException();
            }
        }

        // Null here means one of these cases: no activity, an empty body, no mapper, a body that
        // could not be parsed, or success with null data.
        return fields;

    }

    public List<ClubField> getContractorDynamicFields(Activity parentActivity) throws IOException, TimeOutException, ServerDataException {
        List<ClubField> fields = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // getServerAction sends only club-level values, with no member id or user key.
                String sResponse = proxy.getServerAction(serverGetContractorDynamic, mContext.getCurrentIdClub(), "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubField>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                    });
                    if (response.status) {
                        fields = response.data;
                    } else {
                        throw new ServerDataException(response.message);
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

        return fields;
    }

    /* BENEFITS METHODS */

    public List<BenefitCategory> getCategoriesBenefit(Activity parentActivity, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        // Null is returned only for no activity, an empty body, a missing mapper or a parse
        // failure. A success without data throws.
        List<BenefitCategory> benefitCate = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String sResponse = proxy.getServerMemberUserAction(serverActionCategoryBenefits, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<BenefitCategory>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<BenefitCategory>>>() {
                    });
                    if (response.status) {
                        // A success with no data is still treated as a failure. Callers get a
                        // list, an exception, or null only from the early exits above.
                        if (response.data != null) {
                            benefitCate = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return benefitCate;
    }

    public List<Benefit> getBenefits(Activity parentActivity, String idCate, String idBranch, String idUserClub, String dateBenefit) throws IOException, TimeOutException, ServerDataException {
        List<Benefit> benefits = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The proxy receives idBranch before idCate, which is the reverse of this method's
                // parameter order.
                String sResponse = proxy.getBenefit(serverActionBenefits, mContext.getCurrentIdClub(), idBranch, idCate, idUserClub, mContext.getKeyParamWSUserId(), dateBenefit, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<Benefit>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<Benefit>>>() {
                    });
                    if (response.status) {
                        if (response.data != null) {
                            benefits = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return benefits;
    }

    /* MISSING OBJECT METHODS */

    public MissingObjConfig getMissingObjConfiguration(Activity parentActivity, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        // This returns the first configuration entry, or null when the list is empty.
        MissingObjConfig oMissingObjConfiguration = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String sResponse = proxy.getServerMemberUserAction(serverMissingObjConfig, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<MissingObjConfig>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<MissingObjConfig>>>() {
                    });
                    if (response.status) {
                        // Only the first entry is used. An empty or missing list on success yields
                        // null, not an exception.
                        if (response.data != null && response.data.size() > 0) {
                            oMissingObjConfiguration = response.data.get(0);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return oMissingObjConfiguration;
    }

    public List<MissingObjCategory> getCategoriesMissingObj(Activity parentActivity, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        List<MissingObjCategory> missingObjCategories = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String sResponse = proxy.getServerMemberUserAction(serverActionCategoryMissing, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<MissingObjCategory>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<MissingObjCategory>>>() {
                    });
                    if (response.status) {
                        if (response.data != null) {
                            missingObjCategories = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return missingObjCategories;
    }

    public List<MissingObj> getMissingObj(Activity parentActivity, String idCate, String idBranch, String idUserClub, String dateObject) throws IOException, TimeOutException, ServerDataException {
        List<MissingObj> missingObjs = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // As in getBenefits, idBranch goes to the proxy ahead of idCate.
                String sResponse = proxy.getMissingObj(serverActionMissingObj, mContext.getCurrentIdClub(), idBranch, idCate, idUserClub, mContext.getKeyParamWSUserId(), dateObject, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<MissingObj>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    });
                    if (response.status) {
                        if (response.data != null) {
                            missingObjs = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return missingObjs;
    }

    public List<MissingObj> getMemberMissingRequests(Activity parentActivity, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        List<MissingObj> missingObjs = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String sResponse = proxy.getServerMemberUserAction(serverActionMissingUserObj, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<MissingObj>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    });
                    if (response.status) {
                        if (response.data != null) {
                            missingObjs = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return missingObjs;
    }

    /*------------------
    PERSONAL DOCUMENTS
    ------------------*/

    public List<ClubFilePersonalDocument> getPersonalDocuments(Activity parentActivity, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        // Null data on success throws ServerDataException, the same as the benefit and
        // missing-object lists.
        List<ClubFilePersonalDocument> documents = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String sResponse = proxy.getServerMemberUserAction(serverActionPersonalDocuments, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubFilePersonalDocument>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>>() {
                    });
                    if (response.status) {
                        if (response.data != null) {
                            documents = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return documents;
    }
	
	/* JOB VACANCIES */
	
    public JobVacancyConfig getJobObjConfiguration(String action, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        JobVacancyConfig oJobVacancyConfiguration = null;

        // This method and getJobsUser take the application from gContext instead of an Activity.
        // With gContext null they return null without calling the server.
        if (gContext != null) {
            ClubApplication oClubApplication = (ClubApplication) gContext.getApplicationContext();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The action name comes from the caller, so the reply must match the
                // JobVacancyConfig shape or parsing fails and null is returned.
                String sResponse = proxy.getServerMemberUserAction(action, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<JobVacancyConfig>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<JobVacancyConfig>>>() {
                    });
                    if (response.status) {
                        if (response.data != null && response.data.size() > 0) {
                            oJobVacancyConfiguration = response.data.get(0);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return oJobVacancyConfiguration;
    }

    public List<JobVacancy> getJobsUser(String action, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        List<JobVacancy> jobVacancies = null;

        if (gContext != null) {
            ClubApplication oClubApplication = (ClubApplication) gContext.getApplicationContext();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String sResponse = proxy.getServerMemberUserAction(action, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<JobVacancy>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<JobVacancy>>>() {
                    });
                    if (response.status) {
                        // Null data on success is passed back as null.
                        jobVacancies = response.data;
                    } else {
                        throw new ServerDataException(response.message);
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

        return jobVacancies;
    }

    /**
     * The reason and the reservation and hotel ids are passed through to the server as given.
     */
    public ClubServerResponse removeHotelGuest(Activity parentActivity, String idGuest, String idUserClub, String idHotel, String idReservation, String reason) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse gResponse = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String sResponse = proxy.removeHotelGuest(serverRemoveHotelGuest, idGuest, idHotel, idReservation, reason, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    // This uses the raw envelope type, so data is not bound to any element class.
                    // The whole envelope is returned so the caller can read its fields.
                    ClubServerResponse response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse>() {
                    });
                    if (response.status) {
                        // A false status throws, so a non-null result here always has status true.
                        gResponse = response;
                    } else {
                        throw new ServerDataException(response.message);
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

        return gResponse;
    }

    /*-----
    DOORS
    -----*/
    public List<ClubSectionDoor> getDoors(Activity parentActivity, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        // A success without data throws, so a caller that gets no exception and no null always has
        // a list.
        List<ClubSectionDoor> sections = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // getServerPlateAction sends idUserClub without the user key parameter.
                String sResponse = proxy.getServerPlateAction(serverActionDoors, mContext.getCurrentIdClub(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubSectionDoor>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubSectionDoor>>>() {
                    });
                    if (response.status) {
                        if (response.data != null) {
                            sections = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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

        return sections;
    }

    /*--------------
    VEHICLE METHODS
    --------------*/

    public List<ClubReqVehicle> getVehicles(Activity parentActivity, String idUserClub) throws IOException, TimeOutException, ServerDataException {
        // Null data on success throws ServerDataException, the same as getDoors.
        List<ClubReqVehicle> vehicles = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // getServerPlateAction sends idUserClub without the user key parameter, as
                // getDoors does.
                String sResponse = proxy.getServerPlateAction(serverActionGetReqVehicles, mContext.getCurrentIdClub(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubReqVehicle>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubReqVehicle>>>() {
                    });
                    if (response.status) {
                        if (response.data != null){
                            vehicles = response.data;
                        } else {
                            throw new ServerDataException(response.message);
                        }
                    } else {
                        throw new ServerDataException(response.message);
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
        return vehicles;
    }

    public ClubParkingConfig getParkingConfig(Activity parentActivity) throws IOException, TimeOutException, ServerDataException {
        ClubParkingConfig clubParkingConfig = null;

        if (parentActivity != null) {
            ClubApplication oClubApplication = (ClubApplication) parentActivity.getApplication();
            ClubContext mContext = oClubApplication.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // This is a club-wide lookup, so the member id and user key are not sent.
                String sResponse = proxy.getServerAction(serverGetParkingConfig, mContext.getCurrentIdClub(), "48", serverDeviceValue, mContext.getUserType(), token);
                if (sResponse != null && !TextUtils.isEmpty(sResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubParkingConfig>> response = mMapper.readValue(sResponse, new TypeReference<ClubServerResponse<List<ClubParkingConfig>>>() {
                    });
                    // Unlike the other configuration lookups, an empty or missing list throws
                    // ServerDataException even when status is true. A non-null result is therefore
                    // always the first entry of a successful reply.
                    if (response.status && response.data != null && response.data.size() > 0) {
                        clubParkingConfig = response.data.get(0);
                    } else {
                        throw new ServerDataException(response.message);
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

        return clubParkingConfig;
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
     * This has the same shape as getConfigVoting, with idPoll added, through getPollConfig.
     */
    public ClubPollConfig getConfigPoll(Activity context, String idMember, String idPoll) throws IOException,
            TimeOutException, ServerDataException {
        if (context != null) {
            ClubContext ctx = ((ClubApplication) context.getApplication()).getContext();
            try {
                String serverResponse;
                ClubServerResponse<List<ClubPollConfig>> serv;
                String token = TokenHelper.getToken(this);
                serverResponse = proxy.getPollConfig(serverActionPollConfig, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, idPoll, "48", serverDeviceValue,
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
        String notificationValues, response_str;
        MultiValueMap<String, Object> requestParams;

        // Everything, including the context cast, runs inside the try, so a null context or a null
        // list surfaces as TimeOutException.
        try {
            String token = TokenHelper.getToken(this);
            ClubContext ctx = ((ClubApplication) context.getApplicationContext()).getContext();
            requestParams = new LinkedMultiValueMap<String, Object>();
            requestParams.add("action", setFlagsAction);
            // Builds a JSON-style array of the notification values
            notificationValues = "[";
            for (ClubLocalNotification object : notificationList) {
                // A comma goes before every element except the first. For example, values 3 and 7
                // give "[3,7]", and an empty list gives "[]".
                if (!notificationValues.equals("[")) notificationValues += ",";
                notificationValues += object.getNotificationValue();
            }
            notificationValues += "]";
            // The member-id parameter name comes from getKeyParamWSUserId, so it matches the key
            // the GET methods send.
            requestParams.add(ctx.getKeyParamWSUserId(), ctx.getMemberInfo(null).idMember);
            requestParams.add("IDNotificacion", notificationValues);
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
                    return serv.data.respNot;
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

    // FAQS


    /**
     * @param member_id Id of member login
     * @return Object with messages and url of imagen.
     */
    public ClubFaqConfig getConfigFaqs(String member_id) throws IOException, TimeOutException, ServerDataException
    {
        // Without a context no request is made and the method returns null. Callers therefore have
        // to handle a null result as well as the declared exceptions.
        if (gContext != null)
        {
            // The application context must be a ClubApplication. This cast runs before the try
            // block, so a ClassCastException here reaches the caller unchanged.
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try
            {
                // A fresh token is requested for every call; this class does not reuse one between
                // requests.
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseFaqConfig = proxy.getServerMemberUserAction(
                        serverActionGetFaqConfig, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), member_id,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseFaqConfig != null &&
                        !TextUtils.isEmpty(responseFaqConfig) && mMapper != null)
                {
                    // An empty reply or a null mapper skips parsing, and the method returns null
                    // even though the request succeeded.
                    ClubServerResponse<List<ClubFaqConfig>> faqConfigResponse =
                            mMapper.readValue(responseFaqConfig, new TypeReference<ClubServerResponse<List<ClubFaqConfig>>>() {});
                    if (faqConfigResponse.status && faqConfigResponse.data != null
                            && faqConfigResponse.data.size() > 0)
                    {
                        // The server sends the configuration as a list and only its first element
                        // is used; extra entries are ignored. An empty or missing list throws with
                        // the server's message even when status is true.
                        return faqConfigResponse.data.get(0);
                    }
                    else
                    {
                        throw new ServerDataException(faqConfigResponse.message);
                    }
                }

            }
            catch (JsonProcessingException e)
            {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // above the IOException one; moved below it, the code no longer compiles. A reply
                // that cannot be parsed is only logged. The method then falls through to return
                // null instead of throwing, so callers see the same null as when there is no
                // context.
                Log.d("json_Error", e.toString());
            }
            catch (IOException e)
            {
                // Network and other I/O errors are rethrown unchanged so callers can tell them
                // apart from TimeOutException.
                throw e;
            }
            catch (ServerDataException e)
            {
                // This is rethrown here so the generic Exception catch below does not turn it into
                // a TimeOutException. The order of these catches decides which type the caller
                // receives.
                throw e;
            }
            catch (Exception e)
            {
                // Anything not caught above reaches the caller as a TimeOutException. That
                // includes runtime failures from the context, the token helper or the proxy, so
                // this type means "any other failure", not only an expired wait.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * A null result means either no context, a null mapper, an empty reply, or a reply that could
     * not be parsed.
     */
    public List<ClubFaqCategory> getCategoriesFaq(String id_namespace) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseFaqCategories = proxy.getServerMemberUserAction(
                        serverActionCategoryFaq, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_namespace,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseFaqCategories != null &&
                        !TextUtils.isEmpty(responseFaqCategories) && mMapper != null)
                {
                    ClubServerResponse<List<ClubFaqCategory>> categoryServerResponse =
                            mMapper.readValue(responseFaqCategories, new TypeReference<ClubServerResponse<List<ClubFaqCategory>>>() {});
                    // When status is true, null data still throws. An empty list is returned as it
                    // is.
                    if (categoryServerResponse.status)
                    {
                        if (categoryServerResponse.data != null)
                        {
                            return categoryServerResponse.data;
                        }
                        else
                        {
                            throw new ServerDataException(categoryServerResponse.message);
                        }

                    }
                    else
                    {
                        throw new ServerDataException(categoryServerResponse.message);
                    }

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
        }
        return null;
    }

    public List<ClubFaqQuestion> getFaqQuestions(String id_namespace, String id_category, String id_form) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try
            {
                // The proxy takes id_category before id_namespace, with id_form after the user id.
                // That differs from this method's parameter order, so keep the positions when
                // editing the call.
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseFaqQuestion = proxy.getFaqQuestion(
                        serverActionGetQuestionsFaq, mContext.getCurrentIdClub(), id_category,
                        id_namespace, mContext.getKeyParamWSUserId(), id_form,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseFaqQuestion != null &&
                        !TextUtils.isEmpty(responseFaqQuestion) && mMapper != null)
                {
                    ClubServerResponse<List<ClubFaqQuestion>> faqQuestionServerResponse =
                            mMapper.readValue(responseFaqQuestion, new TypeReference<ClubServerResponse<List<ClubFaqQuestion>>>() {});
                    if (faqQuestionServerResponse.status)
                    {
                        if (faqQuestionServerResponse.data != null)
                        {
                            return faqQuestionServerResponse.data;
                        }
                        else
                        {
                            throw new ServerDataException(faqQuestionServerResponse.message);
                        }

                    }
                    else
                    {
                        throw new ServerDataException(faqQuestionServerResponse.message);
                    }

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
        }
        return null;
    }

    // Movility

    public List<ClubMovility> getMovility() throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // The member id is read outside the try block. A runtime failure while reading the
            // member info reaches the caller unchanged rather than as a TimeOutException.
            String id_membership = mContext.getMemberInfo(null).idMember;
            try
            {
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseMovility = proxy.getServerMemberUserAction(
                        serverActionGetMovilityFields, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_membership,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);
                //Serialize json
                if (responseMovility != null && !TextUtils.isEmpty(responseMovility) && mMapper != null)
                {
                    ClubServerResponse<List<ClubMovility>> movilityServerResponse =
                            mMapper.readValue(responseMovility, new TypeReference<ClubServerResponse<List<ClubMovility>>>() {
                            });
                    if (movilityServerResponse.status)
                    {
                        // When status is true and data is null, this returns null. The caller
                        // cannot tell that apart from a missing context or an unparsed reply.
                        return movilityServerResponse.data;
                    }
                    else
                    {
                        throw new ServerDataException(movilityServerResponse.message);
                    }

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
        }
        return null;
    }


    /**
     * The membership id comes from the context, so this method takes no arguments and always
     * queries the logged-in member.
     */
    public MovilityConfig getConfigMovility() throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String id_membership = mContext.getMemberInfo(null).idMember;
            try
            {
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseMovilityConfig = proxy.getServerMemberUserAction(
                        serverActionGetMovilityConfig, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_membership,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);
                //Serialize json
                if (responseMovilityConfig != null && !TextUtils.isEmpty(responseMovilityConfig) && mMapper != null)
                {
                    // Here data is a single object rather than a list, unlike the other
                    // configuration calls.
                    ClubServerResponse<MovilityConfig> movilityConfigServerResponse =
                            mMapper.readValue(responseMovilityConfig, new TypeReference<ClubServerResponse<MovilityConfig>>() {
                            });
                    if (movilityConfigServerResponse.status)
                    {
                        return movilityConfigServerResponse.data;
                    }
                    else
                    {
                        throw new ServerDataException(movilityConfigServerResponse.message);
                    }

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
        }
        return null;
    }

    /**
     * The dates are passed to the server as the caller formats them, and the result follows the
     * same status rules as getMovility.
     */
    public List<MovilityHistory> getMovilityHistory(String dateFrom, String dateTo) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String id_membership = mContext.getMemberInfo(null).idMember;
            try
            {
                // In this proxy call the two dates come first, before the club id. They are passed
                // through without any format check.
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseMovilityHistory = proxy.getHistoryMovility(
                        serverActionGetMovilityHistory, dateFrom, dateTo, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_membership,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseMovilityHistory != null &&
                        !TextUtils.isEmpty(responseMovilityHistory) && mMapper != null)
                {
                    ClubServerResponse<List<MovilityHistory>> movilityHistoryResponse =
                            mMapper.readValue(responseMovilityHistory, new TypeReference<ClubServerResponse<List<MovilityHistory>>>() {});
                    if (movilityHistoryResponse.status)
                    {
                        return movilityHistoryResponse.data;

                    }
                    else
                    {
                        throw new ServerDataException(movilityHistoryResponse.message);
                    }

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
        }
        return null;
    }

    // Acknoledge

    public ClubAcknowledgeConfig getAcknowledge(String id_member) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseGetAcknowledge = proxy.getServerMemberUserAction(
                        serverGetAknowledge, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_member,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseGetAcknowledge != null &&
                        !TextUtils.isEmpty(responseGetAcknowledge) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAcknowledgeConfig>> acknowledgeConfigResponse =
                            mMapper.readValue(responseGetAcknowledge, new TypeReference<ClubServerResponse<List<ClubAcknowledgeConfig>>>() {});
                    if (acknowledgeConfigResponse.status && acknowledgeConfigResponse.data != null
                            && acknowledgeConfigResponse.data.size() > 0)
                    {
                        // As with the FAQ configuration, only the first list element is returned.
                        // An empty list counts as a failure and throws.
                        return acknowledgeConfigResponse.data.get(0);
                    }
                    else
                    {
                        throw new ServerDataException(acknowledgeConfigResponse.message);
                    }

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
        }
        return null;
    }

    /**
     * This uses a separate proxy call that carries both the namespace and the member id after the
     * user id.
     */
    public List<ClubAcknowledgeCategory> getAcknowledgeCategories(String id_namespace, String id_member) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseGetCategoryAknowledge = proxy.getServerMemberAknowledgeAction(
                        serverGetCategoryAknowledge, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_namespace, id_member,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseGetCategoryAknowledge != null &&
                        !TextUtils.isEmpty(responseGetCategoryAknowledge) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAcknowledgeCategory>> acknowledgeCategoryResponse =
                            mMapper.readValue(responseGetCategoryAknowledge, new TypeReference<ClubServerResponse<List<ClubAcknowledgeCategory>>>() {});
                    // An empty list is accepted. Only status false or null data throws.
                    if (acknowledgeCategoryResponse.status && acknowledgeCategoryResponse.data != null)
                    {
                        return acknowledgeCategoryResponse.data;
                    }
                    else
                    {
                        throw new ServerDataException(acknowledgeCategoryResponse.message);
                    }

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
        }
        return null;
    }

    // Acknowledge

    public List<ClubAcknowledgeGroup> getAcknowledgeGroups(String userId) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token = TokenHelper.getToken(this);
                // Unlike in the mobility methods, this read happens inside the try, so a runtime
                // failure here surfaces as a TimeOutException. The member id comes from the
                // context, and the userId argument is sent right after it.
                String id_member = mContext.getMemberInfo(null).idMember;
                //Read data from server
                final String responseGetAknowledgeGroup = proxy.getServerMemberUserActionTag(
                        serverGetAknowledgeGroup, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_member, userId,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseGetAknowledgeGroup != null &&
                        !TextUtils.isEmpty(responseGetAknowledgeGroup) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAcknowledgeGroup>> acknowledgeGroupResponse =
                            mMapper.readValue(responseGetAknowledgeGroup, new TypeReference<ClubServerResponse<List<ClubAcknowledgeGroup>>>() {});
                    if (acknowledgeGroupResponse.status && acknowledgeGroupResponse.data != null)
                    {
                        return acknowledgeGroupResponse.data;
                    }
                    else
                    {
                        throw new ServerDataException(acknowledgeGroupResponse.message);
                    }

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
        }
        return null;
    }

    // AcknoledgeHistory

    public List<ClubAcknowledgeHistory> getAcknowledgeHistory(String id_member) throws IOException, TimeOutException, ServerDataException
    {
        // Status false or null data throws with the server's message, and an empty list is
        // returned as it is.
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseGetAcknHistory = proxy.getServerMemberUserAction(
                        serverActionAcknowledgeHistory, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_member,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseGetAcknHistory != null &&
                        !TextUtils.isEmpty(responseGetAcknHistory) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAcknowledgeHistory>> acknowledgeHistoryResponse =
                            mMapper.readValue(responseGetAcknHistory, new TypeReference<ClubServerResponse<List<ClubAcknowledgeHistory>>>() {});
                    if (acknowledgeHistoryResponse.status && acknowledgeHistoryResponse.data != null)
                    {
                        return acknowledgeHistoryResponse.data;
                    }
                    else
                    {
                        throw new ServerDataException(acknowledgeHistoryResponse.message);
                    }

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
        }
        return null;
    }

    // Reservations

    public List<ClubResTurnType> getReservationsTurn(String id_sucursal, String id_service, String id_profesional,
                                                     String date_reserva) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try
            {
                // The branch goes as the associated club, then the service, the reservation date
                // and the professional in the member-id key.
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseGetReservationsTurn = proxy.getServerDateReservationValidateAction(serverActionGetReservationsTurnTypes,
                        mContext.getCurrentIdClub(), id_sucursal,
                        mContext.getKeyParamWSUserId(), id_service, date_reserva, id_profesional, "48",
                        serverDeviceValue, mContext.getUserType(), token);
                //Serialize json
                if (responseGetReservationsTurn != null &&
                        !TextUtils.isEmpty(responseGetReservationsTurn) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResTurnType>> reservationTurnTypesResponse =
                            mMapper.readValue(responseGetReservationsTurn,
                                    new TypeReference<ClubServerResponse<List<ClubResTurnType>>>() {});
                    if (reservationTurnTypesResponse.status)
                    {
                        // When status is true, data is returned as it is, null or empty included.
                        return reservationTurnTypesResponse.data;
                    }
                    else
                    {
                        throw new ServerDataException(reservationTurnTypesResponse.message);
                    }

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
        }
        return null;
    }

    // Diagnostic

    // Read the diagnostic history from server and store it in the club context
    public void getDiagnosicHistory(String id_member) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext == null)
        {
            return ;
        }

        ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try
        {

            // action, id_namespace, user_id, id_member, id_lenguage, device, user_type, token;
            String token = TokenHelper.getToken(this);
            // Each call repeats the literal "48" and the device value in the same position, so a
            // change to either has to be made in every method.
            String id_namespace = mContext.getCurrentIdClub();
            //Read data from server
            final String jsonGetDigHistory = proxy.getServerMemberUserAction(
                    serverActionGetDiagnosicHistory, id_namespace,
                    mContext.getKeyParamWSUserId(), id_member,
                    "48", serverDeviceValue,
                    mContext.getUserType(), token);

            // TextUtils.isEmpty is also true for null, so this covers the null check the other
            // methods spell out separately.
            if (!TextUtils.isEmpty(jsonGetDigHistory) && mMapper != null)
            {
                ClubServerResponse<List<ClubHistoryDiagnosic>> diagnosicHistory =
                    mMapper.readValue(jsonGetDigHistory, new TypeReference<ClubServerResponse<List<ClubHistoryDiagnosic>>>() {});
                    if (diagnosicHistory.status)
                    {
                        if (diagnosicHistory.data != null)
                        {
                            // The history is not returned but stored in the club context. Nothing
                            // is written when the reply is empty, cannot be parsed, or reports a
                            // failure, so the previously stored history stays in place. A parse
                            // failure here is dropped without logging.
                            mContext.writeDiagnosic(diagnosicHistory.data);
                        }
                        else
                        {
                            // The message is serverErrorData, not text from the server.
                            throw new ServerDataException(serverErrorData);
                        }
                    }
                    else
                    {
                        // Status false carries the server's message.
                        throw new ServerDataException(diagnosicHistory.message);
                    }

            }

        }
        catch (JsonProcessingException e)
        {
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (ServerDataException e) {
            throw e;
        }
        catch (Exception e)
        {
            throw new TimeOutException();
        }

    }


    /**
     * Unlike most methods here, this one returns null explicitly both for a missing context and
     * for an empty reply.
     */
    public PayPaGoConfig getPGConfig() throws IOException, TimeOutException, ServerDataException
    {
        if (gContext == null)
        {
            return null;
        }

        ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try
        {

            String token = TokenHelper.getToken(this);
            // getServerAction sends only the club id, the shared literal, the device, the user
            // type and the token; no user or member id goes with this request.
            String id_namespace = mContext.getCurrentIdClub();
            //Read data from server
            final String jsonGetPGConfig = proxy.getServerAction(
                    serverActionGetPaGoConfig, id_namespace,
                    "48", serverDeviceValue,
                    mContext.getUserType(), token);

            if (!TextUtils.isEmpty(jsonGetPGConfig) && mMapper != null)
            {
                ClubServerResponse<List<PayPaGoConfig>> pgConfigResponse =
                        mMapper.readValue(jsonGetPGConfig, new TypeReference<ClubServerResponse<List<PayPaGoConfig>>>() {});
                if (pgConfigResponse.status)
                {
                    if (pgConfigResponse.data != null && pgConfigResponse.data.size() != 0)
                    {
                        // Only the first configuration in the list is used. A null or empty list
                        // with status true throws with serverErrorData as its message.
                        return pgConfigResponse.data.get(0);
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorData);
                    }
                }
                else
                {
                    // Status false carries the server's message rather than serverErrorData.
                    throw new ServerDataException(pgConfigResponse.message);
                }

            }
            else
            {
                // An empty reply or a null mapper returns null here directly, instead of falling
                // through to the end of the method.
                return null;
            }

        }
        catch (JsonProcessingException e)
        {
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (ServerDataException e) {
            throw e;
        }
        catch (Exception e)
        {
            throw new TimeOutException();
        }
        return null;
    }

    //Get Pa sala la pagina Data
    public PasalapaginaInfo getPasalapaginaIngo(String member_ID) throws IOException, TimeOutException
    {
        // This method does not declare ServerDataException; failures come back as null,
        // TimeOutException or IOException only.
        if (gContext != null)
        {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try
            {
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseGetMPasalapagina = proxy.getServerMemberUserAction(
                        serverActionGetPasalapaginaInfo, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), member_ID,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseGetMPasalapagina != null &&
                        !TextUtils.isEmpty(responseGetMPasalapagina) && mMapper != null)
                {
                    ClubServerResponse<List<PasalapaginaInfo>> pasaPaginaResponse =
                            mMapper.readValue(responseGetMPasalapagina, new TypeReference<ClubServerResponse<List<PasalapaginaInfo>>>() {});
                    // Status is not consulted here: any reply with at least one entry returns its
                    // first one. Every other outcome, including status false, ends in null, and no
                    // ServerDataException is thrown from this method.
                    if (pasaPaginaResponse.data != null && pasaPaginaResponse.data.size() > 0)
                    {
                        return pasaPaginaResponse.data.get(0);
                    }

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
            catch (Exception e)
            {
                // Any runtime failure, including one in the token helper, becomes a
                // TimeOutException here.
                throw new TimeOutException();
            }
        }
        return null;
    }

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
        catch (ServerDataException e) {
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

    /**
     * Objects suggested for a guest in the access2 flow. Returns the response list as given, which
     * may be null or empty.
     */
    public List<ClubAccess2Object> getObjectsAccess2Guest(String domain, String seats, String group) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                // The literal "48" sits in the app-version position of every proxy call in this
                // class. It is also the value sent under serverAppVersion in sendCreateObject, so
                // change them together.
                String serverObject = proxy.getGuestAccess2Action(serverActionGetObjectsAccess2, domain, seats, group, context.getCurrentIdClub(), "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        // An anonymous TypeReference keeps the full generic type. Jackson can then
                        // build ClubAccess2Object elements rather than plain maps.
                        ClubServerResponse<List<ClubAccess2Object>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<ClubAccess2Object>>>(){});
                        // With status false, the server message becomes a ServerDataException.
                        // That exception passes through the catch clauses below unchanged.
                        if(resp.status)
                        {
                        	return resp.data;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException. Its clause must come
                // before the IOException one, or it would be unreachable. A malformed body is only
                // logged, and the method falls through to return null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                // Runtime failures inside the try are reported as TimeOutException, including
                // those from TokenHelper, the proxy or a missing status field. Context lookups
                // before the try are not covered.
                throw new TimeOutException();
            }
        }
        // Reached when gContext is null, the body is empty, mMapper is null or parsing failed.
        return null;
    }

    /**
     * Guest access history. It uses the same proxy call and argument order as
     * getObjectsAccess2Guest, with a different action name.
     */
    public List<ClubLogGuest> getStoryGuest2(String domain, String seats, String group) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
           
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getGuestAccess2Action(serverActionGetStoryAccess2, domain, seats, group, context.getCurrentIdClub(), "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<ClubLogGuest>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<ClubLogGuest>>>(){});
                        if(resp.status)
                        {
                            return resp.data;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Posts the caller's form with the club, device, user-type, token, language and session fields
     * appended. On success it returns the whole response wrapper, not just its data.
     */
    public ClubServerResponse<ClubAccess2Object> sendCreateObject(Context context, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException
    {
        try {
            String  token = TokenHelper.getToken(this);
        	

            // This uses the passed Context, not gContext, and has no null check on it. A null
            // context ends up as TimeOutException.
            ClubContext tokenContext = ((ClubApplication)context.getApplicationContext()).getContext();
            
            // MultiValueMap.add appends rather than replaces. Passing the same map twice therefore
            // sends each of these keys twice, and the caller's map keeps the added entries.
            params.add("IDClub", tokenContext.getCurrentIdClub());
            
            params.add(serverAppVersion, "48");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, tokenContext.getUserType());
            params.add("TokenID", token);
            params.add("LANG", tokenContext.getCurrentLocaleLanguage());
            params.add("TokenSesion", tokenContext.getSessionToken());
			String resp = proxy.setServerPost(params);
            // TextUtils.isEmpty treats null as empty, so a null reply from the proxy returns null.
            if(!TextUtils.isEmpty(resp))
            {
                if(mMapper != null)
                {
                	ClubServerResponse<ClubAccess2Object> response = mMapper.readValue(resp, new TypeReference<ClubServerResponse<ClubAccess2Object>>(){});
                    if(response.status)
                    {
                        return response;
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " +response.message);
                    }
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e)
        {
            throw e;
        } catch (IOException e) {
            throw e;
        }
        catch (Exception e){
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * Bag store configuration. The server sends a list, but only its first element is returned.
     */
    public StoreConfig getConfigBag(String action) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            // This runs outside the try. A failure in getMemberInfo reaches the caller as-is
            // rather than as TimeOutException, and the same holds in every method that reads
            // idMember this way.
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                String serverObject = proxy.getServerMemberUserAction(action, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<StoreConfig>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<StoreConfig>>>(){});
                        if(resp.status)
                        {
                            // A missing or empty list yields null, so callers cannot tell "no
                            // config" from "no response".
                            if(resp.data != null && (resp.data.size()>0))
                                return resp.data.get(0);
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Bag places for the current member. The action name comes from the caller.
     */
    public List<BagPlace> getPlacesBag(String action) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getServerMemberUserAction(action, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<BagPlace>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<BagPlace>>>(){});
                        if(resp.status)
                        {
                            // Null data stays null. An empty list from the server is returned as
                            // an empty list.
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Bags for a group, optionally narrowed by a filter. Unlike the other methods, this sends no
     * member id.
     */
    public List<BagUser> getUserBags(String action, String group, String filter) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            // A null filter is sent as an empty string, so the proxy never receives null here.
            filter = filter == null? "":filter;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getServerBagsAction(action, context.getCurrentIdClub(), context.getKeyParamWSUserId(), group, filter, "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<BagUser>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<BagUser>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

        /**
         * Pending labor requests for approval. The filter is passed on unchanged and may be null,
         * unlike in getUserBags.
         */
        public List<VacationAppovalRequest> getVacationsRequest(String filter) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                
            	String  token = TokenHelper.getToken(this);
            	
                String serverObject = proxy.getLaborApprovalVacations(serverActionGetVacationsApproval, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, filter, "48", serverDeviceValue,
                                                              context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<VacationAppovalRequest>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<VacationAppovalRequest>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }




    /**
     * Filter options for the approval list above. It uses the member-action call with the fixed
     * filter action name.
     */
    public List<ClubFilter> getVacationsFilters() throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
           
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getServerMemberUserAction(serverActionGetVacationsApprovalFilter, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "48", serverDeviceValue,
                        context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<ClubFilter>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<ClubFilter>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }



    /**
     * Working-aid configuration for one activity. As in getConfigBag, only the first list element
     * is returned, and an empty list gives null.
     */
    public WorkingAidConfig getConfigWorkingAid(String action, String activityID) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                // The activity id follows the action name as the module argument of this proxy
                // call.
                String serverObject = proxy.getServerMemberUserActionModuleID(action,activityID, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember,  "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidConfig>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<WorkingAidConfig>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null && (resp.data.size()>0))
                                return resp.data.get(0);
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Working aids for the given activity module, as a list that may be null.
     */
    public List<WorkingAid> getWorkingAids(String action, String activityID) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getServerMemberUserActionModuleID(action,activityID, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember,  "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAid>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<WorkingAid>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Requests awaiting approval. activityToApprove goes in the same module position that
     * activityID uses in the methods above.
     */
    public List<WorkingAidAppovalRequest> getWorkingAidRequest(String action, String activityToApprove) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getServerMemberUserActionModuleID(action,activityToApprove, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember,  "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidAppovalRequest>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<WorkingAidAppovalRequest>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Rejection reasons for a working aid, scoped by activity and quality id.
     */
    public List<WorkingAidRejectType> getWorkingAidRejectTypes(String action, String activityID, String qualityID) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                // qualityID sits between the club id and the user key, unlike the module-id calls.
                // The proxy's arguments are positional, so the order must match its signature.
                String serverObject = proxy.getWorkAidRejectedTypesUserAction(action,activityID, context.getCurrentIdClub(), qualityID, context.getKeyParamWSUserId(), idMember,  "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidRejectType>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<WorkingAidRejectType>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The current member's own working-aid requests, fetched through the module-id call with
     * myActivitiesID.
     */
    public List<WorkingAidsMyRequest> getMyWorkingAidsRequest(String action, String myActivitiesID) throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getServerMemberUserActionModuleID(action,myActivitiesID, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember,  "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidsMyRequest>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<WorkingAidsMyRequest>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }



    /**
     * Road-safety cars for the member. It uses a fixed action name rather than one from the
     * caller.
     */
    public List<ClubSecurityCar> getSecurityCars() throws IOException, TimeOutException, ServerDataException
    {
        if (this.gContext != null) {
            ClubContext context = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String  token = TokenHelper.getToken(this);
            	
                
                
                String serverObject = proxy.getServerMemberUserAction(serverActionGetSecurityCars, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "48", serverDeviceValue, context.getUserType(), token );
                if(serverObject!=null && !TextUtils.isEmpty(serverObject))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse<List<ClubSecurityCar>> resp = mMapper.readValue(serverObject, new TypeReference<ClubServerResponse<List<ClubSecurityCar>>>(){});
                        if(resp.status)
                        {
                            if(resp.data != null)
                                return resp.data;
                            else
                                return null;
                        }
                        else
                        {
                            throw new ServerDataException(resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e)
            {
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

	/**
	 * Returns null when there is no context, no mapper, an empty body, unparseable JSON, or a
	 * successful status with null data. Throws ServerDataException when the status is false.
	 */
	public ClubSecurityMovilityConfig getSecurityVialConfig()  throws IOException, TimeOutException,ServerDataException
	{

		if (gContext != null){
			// The club and member lookup runs before the try, so a failed cast or a null member
			// info escapes as a runtime exception instead of becoming TimeOutException.
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				// The token is fetched inside the try, so a non-IO failure here becomes
				// TimeOutException.
				token = TokenHelper.getToken(this);
				// The same "48" literal is passed in every request in this class. Changing it
				// means editing every call site.
				String responseString = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityConfig,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						// The anonymous TypeReference keeps the generic type, so Jackson binds
						// data to ClubSecurityMovilityConfig instead of a plain map.
						ClubServerResponse<ClubSecurityMovilityConfig> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<ClubSecurityMovilityConfig>>() {
						});
						// A true status with null data falls through to the final return null.
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}else {
							if(serverResponse.data != null){
								return serverResponse.data;
							}
						}
					}
				}
			} catch (JsonProcessingException e) {
				// JsonProcessingException extends IOException. This catch must come before the
				// IOException catch, or the code won't compile. It makes bad JSON log and return
				// null instead of throwing.
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				// Rethrown here so the catch-all below does not turn a server-reported error into
				// TimeOutException.
				throw ex;
			}catch (Exception ex) {
				// Runtime exceptions end up here as well. The original exception is dropped.
				throw new TimeOutException();
			}
		}
		return null;
	}

    public ClubSecurityMovilityFormsResponse getSecurityVialForms(String idFormCar)   throws IOException, TimeOutException,ServerDataException
    {

        if (gContext != null){
            final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
            final String idMember = club.getMemberInfo(null).idMember;
            String token = "";
            try {
                token = TokenHelper.getToken(this);
                // This proxy method takes idFormCar right after the action name. The other
                // arguments follow the usual order.
                String responseString = proxy.getFormCarSecurityMovility(serverActionGetSecurityMovility,idFormCar,
                        club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
                        "48",serverDeviceValue, club.getUserType(),token);
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubSecurityMovilityFormsResponse> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<ClubSecurityMovilityFormsResponse>>() {
                        });
                        if(!serverResponse.status){
                            throw new ServerDataException(serverResponse.message);
                        }else {
                            if(serverResponse.data != null){
                                return serverResponse.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }  catch (IOException ex) {
                throw ex;
            }  catch (ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * A successful status with null data returns null, not an empty list.
     */
    public List<ClubSecurityHistory> getSecurityHistory()  throws IOException, TimeOutException,ServerDataException
    {

        if (gContext != null){
            final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
            final String idMember = club.getMemberInfo(null).idMember;
            String token = "";
            try {
                token = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityHistory,
                        club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
                        "48",serverDeviceValue, club.getUserType(),token);
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSecurityHistory>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubSecurityHistory>>>() {
                        });
                        if(!serverResponse.status){
                            throw new ServerDataException(serverResponse.message);
                        }else {
                            if(serverResponse.data != null){
                                return serverResponse.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }  catch (IOException ex) {
                throw ex;
            }  catch (ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

	/**
	 * The server sends the configuration as a list, and only its first element is used.
	 */
	public ClubFedegolfConfiguration getConfigFedegolf()   throws IOException, TimeOutException,ServerDataException {

		if (gContext != null) {
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
            final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberUserAction(serverActionGetConfigFedegolf,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubFedegolfConfiguration>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubFedegolfConfiguration>>>() {
						});
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}
						// An empty or null list returns null.
						if (serverResponse.data != null && serverResponse.data.size() > 0) {
							return serverResponse.data.get(0);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * As with Fedegolf, only the first element of the returned list is used.
	 */
	public ClubTicketsReservationsConfig getConfigServicesTickets()   throws IOException, TimeOutException,ServerDataException {

		if (gContext != null) {
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberUserAction(serverActionGetConfigServicesTickets,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubTicketsReservationsConfig>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubTicketsReservationsConfig>>>() {
						});
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}
						if (serverResponse.data != null && serverResponse.data.size() > 0) {
							return serverResponse.data.get(0);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubServiceTicket> getServicesTickets()   throws IOException, TimeOutException,ServerDataException
	{

		if (gContext != null){
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberUserAction(serverActionGetServicesTickets,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubServiceTicket>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubServiceTicket>>>() {
						});
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}else {
							if(serverResponse.data != null){
								return  serverResponse.data;
							}
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}


	/**
	 * Same flow as getServicesTickets, but with the account-state action and ClubServiceBuyTicket
	 * items.
	 */
	public List<ClubServiceBuyTicket> getServicesTicketsStateAccount()   throws IOException, TimeOutException,ServerDataException
	{

		if (gContext != null){
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberUserAction(serverActionGetStateAccountTickets,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubServiceBuyTicket>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubServiceBuyTicket>> >() {
						});
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}else {
							if(serverResponse.data != null){
								return  serverResponse.data;
							}
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Returns the raw envelope without checking status, so the caller must read status and message
	 * itself. Nothing here throws ServerDataException.
	 */
	public ClubServerResponse validateTicketBuy(String idBuy)  throws IOException, TimeOutException
	{

		if (gContext != null){
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				// idBuy sits between idMember and "48" in this proxy signature.
				String responseString = proxy.validateTicketBuy(serverActionValidateTicketBuy,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,idBuy,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						// A raw TypeReference, so data is bound by Jackson's default untyped
						// mapping.
						return mMapper.readValue(responseString, new TypeReference<ClubServerResponse>() {
						});
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * No member id is sent. All parameters are passed through as strings, unchanged.
	 */
	public List<ServiceCaddie> getCadiesServiceReservation(String date,String timeFrom,String timeTo,String players,String holes,String idWhsCaddie,
														   String idSport,String idService) throws IOException, TimeOutException, ServerDataException {

		if (gContext != null) {

			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				// Argument order here differs from the member calls: token comes before the
				// user-id key, and idSport comes last. Match the proxy signature, not the pattern
				// above.
				String responseString = proxy.getCaddieServiceAction(servergetActionCaddiesReservation,
						club.getCurrentIdClub(), idService,date,timeFrom,timeTo,players,holes, idWhsCaddie,
						"48", serverDeviceValue, club.getUserType(),
						token,club.getKeyParamWSUserId(),idSport);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<List<ServiceCaddie>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ServiceCaddie>>>() {
						});
						if(!serverResponse.status){
							// A false status or null data both throw, so this method returns null
							// only when there is no context, no mapper, an empty body or
							// unparseable JSON.
							throw new ServerDataException(serverErrorResponse +" "+ serverResponse.message);
						}else {
							if(serverResponse.data != null){
								return serverResponse.data;
							}else{
								// Unlike most methods here, a successful status with null data is
								// an error.
								throw new ServerDataException(serverErrorResponse +" "+ serverResponse.message);
							}
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}


	/**
	 * hoursIds is passed through unchanged. No member id is sent.
	 */
	public List<ServiceCategoryCaddie> getCategoriesCadies(String date,String hoursIds,String idWhsCaddie,String idSport) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				// In this proxy call idSport comes right after the club id and idWhsCaddie comes
				// last.
				String responseString = proxy.getCategoryCaddieServiceAction(servergetActionCategoryCaddiesReservation,
						club.getCurrentIdClub(),idSport,date,hoursIds,"48", serverDeviceValue, club.getUserType(),
						token,club.getKeyParamWSUserId(),idWhsCaddie);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<List<ServiceCategoryCaddie>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ServiceCategoryCaddie>>>() {
						});
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}else {
							if(serverResponse.data != null){
								return  serverResponse.data;
							}
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * The caller chooses the server action, so the same parsing serves any action that returns
	 * BagHistory items for a member and date.
	 */
	public List<BagHistory> getBagHistory(String serverAction,String date)  throws IOException, TimeOutException, ServerDataException {
		if (gContext == null) {
			return null;
		}
		final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
		final String idMember = club.getMemberInfo(null).idMember;
		String token = "";
		try {
			token = TokenHelper.getToken(this);
			String responseString = proxy.getServerDateMemberAction(serverAction,
					club.getCurrentIdClub(), club.getKeyParamWSUserId(), idMember, date,
					"48", serverDeviceValue, club.getUserType(), token);
			// TextUtils.isEmpty returns true for null, so a null body skips parsing here too.
			if (!TextUtils.isEmpty(responseString)) {
				if (mMapper != null) {
					ClubServerResponse<List<BagHistory>> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<BagHistory>>>() {
					});
					if(!serverResponse.status){
						throw new ServerDataException(serverResponse.message);
					}else {
						if(serverResponse.data != null){
							return  serverResponse.data;
						}else{
							// A successful status with null data raises an error whose message is
							// serverErrorData.
							throw new ServerDataException(serverErrorData);
						}
					}
				}
			}
		} catch (JsonProcessingException e) {
		} catch (IOException ex) {
			throw ex;
		}  catch (ServerDataException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * Returns null on a successful status with null data. Throws ServerDataException on a false
	 * status.
	 */
	public ClubCheckingLaborConfig getCheckingLaborConfig()   throws IOException, TimeOutException,ServerDataException
	{

		if (gContext != null){
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberUserAction(serverActionGetConfigCheckinLabor,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<ClubCheckingLaborConfig> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<ClubCheckingLaborConfig>>() {
						});
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}else {
							if(serverResponse.data != null){
								return serverResponse.data;
							}
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Same flow as getCheckingLaborConfig, but with the member's own check-in action and
	 * ClubCheckingMember data.
	 */
	public ClubCheckingMember getCheckingLaborUser()   throws IOException, TimeOutException,ServerDataException
	{

		if (gContext != null){
			final ClubContext club = ((ClubApplication) gContext.getApplicationContext()).getContext();
			final String idMember = club.getMemberInfo(null).idMember;
			String token = "";
			try {
				token = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberUserAction(serverActionGetMyCheckingLabor,
						club.getCurrentIdClub(),club.getKeyParamWSUserId(),idMember,
						"48",serverDeviceValue, club.getUserType(),token);
				if (responseString != null && !TextUtils.isEmpty(responseString)) {
					if (mMapper != null) {
						ClubServerResponse<ClubCheckingMember> serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse<ClubCheckingMember>>() {
						});
						if(!serverResponse.status){
							throw new ServerDataException(serverResponse.message);
						}else {
							if(serverResponse.data != null){
								return serverResponse.data;
							}
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error",e.toString());
			}  catch (IOException ex) {
				throw ex;
			}  catch (ServerDataException ex) {
				throw ex;
			}catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

    /*
       Request for PQR form configuration.
     */

    public ClubPQRConfig getPQRConfig() throws  IOException, TimeOutException, ServerDataException {
        // Returns null when gContext is unset, the response is empty, mMapper is null, the JSON
        // cannot be parsed, or data is absent. Throws ServerDataException with the server message
        // when status is false.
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
                        return res.data;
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
                        return res.data;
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
                        return res.data.get(0);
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
                        return res.data.get(0);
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
                        return res.data.get(0);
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
                        return res.data;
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
                        return res.data;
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
	 * Returns the caddie services, or null when there is no context, the body is empty, there is
	 * no mapper, the data is null, or the JSON is malformed. A status of false becomes a
	 * ServerDataException that carries the server message.
	 */
	public List<CaddiesRequestServices> getServicesCaddies(String idCaddie) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			// These lookups run before the try. Anything they throw, such as a failed cast or a
			// null member info, reaches the caller unwrapped and does not become a
			// TimeOutException.
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getServiceCaddie(serverActionGetServicesRequestCaddies, clubContext.getCurrentIdClub(), idCaddie, clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				// An empty or null body is not an error here. It falls through to return null.
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<CaddiesRequestServices>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesRequestServices>>>(){});
						// The status is checked before the data, so a failed response always
						// throws, even when it also carries data.
						if (!serverResponse.status) {
							throw new ServerDataException(serverResponse.message);
						}
						if (serverResponse.data != null) {
							return serverResponse.data;
						}
					}
				}
			}catch (JsonProcessingException e) {
				// JsonProcessingException is a subclass of IOException. It must be caught before
				// IOException, or that clause would be unreachable and the code would not compile.
				// Malformed JSON is only logged, and the method returns null.
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				// This clause must stay above catch (Exception). Otherwise the server message
				// would be swallowed into a TimeOutException.
				throw e;
			} catch (Exception e) {
				// Any other failure inside the try, runtime exceptions included, is reported as
				// TimeOutException. The type alone does not prove that a timeout happened.
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Same contract as getServicesCaddies, with the service id added to the request.
	 */
	public List<CaddiesRequestDates> getDatesCaddies(String idCaddie, String serviceCaddie) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getDatesCaddie(serverActionGetDatesRequestCaddies, clubContext.getCurrentIdClub(), idCaddie, serviceCaddie, clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<CaddiesRequestDates>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesRequestDates>>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverResponse.message);
						}
						if (serverResponse.data != null) {
							return serverResponse.data;
						}
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Same contract as getServicesCaddies. The availability is filtered by service and date.
	 */
	public List<CaddiesRequestHourElement> getHourElementsCaddies(String idCaddie, String serviceCaddie, String date) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getHoursElementCaddies(serverActionGetHourElementsRequestCaddies, clubContext.getCurrentIdClub(), idCaddie, serviceCaddie, date,  clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<CaddiesRequestHourElement>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesRequestHourElement>>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverResponse.message);
						}
						if (serverResponse.data != null) {
							return serverResponse.data;
						}
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Same contract as getServicesCaddies. All six arguments are passed through to the proxy
	 * unchanged.
	 */
	public List<CaddiesRequestCaddies> getCaddiesRequest(String idCaddie, String serviceCaddie, String dateCaddie, String timeRequest, String caddieRequest, String doubleRequest) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getCaddiesRequest(serverActionGetCaddiesRequestCaddies, clubContext.getCurrentIdClub(), idCaddie, serviceCaddie, dateCaddie, timeRequest, caddieRequest, doubleRequest, clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<CaddiesRequestCaddies>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesRequestCaddies>>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverResponse.message);
						}
						if (serverResponse.data != null) {
							return serverResponse.data;
						}
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Unlike its siblings, this returns the whole envelope, so the status and message stay
	 * available. Its data may be null, and callers must check it.
	 */
	public ClubServerResponse<List<CaddiesStatusRequest>> getStateCaddiesRequest() throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getServerMemberUserAction(serverActionGetStatusRequestCaddies, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<CaddiesStatusRequest>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesStatusRequest>>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverResponse.message);
						}
						// No null check on data here, since the envelope itself is what the caller
						// gets.
						return serverResponse;
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<CaddiesReservationRequest> getCaddiesMemberReservation(String dateRequest) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Members and employees use different actions. The comparison ignores case, so
				// "empleado" also selects the employee action.
				String action = serverActionGetMemberRequestCaddies;
				// This runs inside the try. If the user type is null, the resulting
				// NullPointerException reaches the caller as a TimeOutException.
				if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
					action = serverActionGetEmployeeRequestCaddies;
				}
				// Llamar al proxy
				String response = proxy.getCaddiesMemberRequest(action, clubContext.getCurrentIdClub(), dateRequest, clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<CaddiesReservationRequest>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesReservationRequest>>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverResponse.message);
						}
						if (serverResponse.data != null) {
							return serverResponse.data;
						}
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Returns a single schedule object, not a list. It follows the same null rules as
	 * getServicesCaddies.
	 */
	public CaddiesScheduleCaddie getCaddiesSchedule() throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getServerMemberUserAction(serverActionGetScheduleCaddies, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<CaddiesScheduleCaddie> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<CaddiesScheduleCaddie>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverResponse.message);
						}
						if (serverResponse.data != null) {
							return serverResponse.data;
						}
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * The action name comes from the caller, not from a field. Missing data is an error here and
	 * is not returned as null.
	 */
	public List<PollHistory> getPollsHistory(String action, String date, String numberPoll) throws IOException, TimeOutException, ServerDataException {
		if (gContext == null) return null;
		
		ClubApplication club = (ClubApplication) gContext.getApplicationContext();
		ClubContext clubContext = club.getContext();
		String user_uuid = clubContext.getMemberInfo(null).idMember;

		try {
			String token = TokenHelper.getToken(this);
			// Llamar al proxy
			String idClub = clubContext.getCurrentIdClub();

			String response = proxy.getServerPollsDateMemberAction(action, idClub, numberPoll,
					clubContext.getKeyParamWSUserId(), user_uuid, date, "48",
					serverDeviceValue, clubContext.getUserType(), token);
			
			if (!TextUtils.isEmpty(response)) {
				if (mMapper != null) {
					ClubServerResponse<List<PollHistory>>  serverResponse= mMapper.readValue(response, new TypeReference<ClubServerResponse<List<PollHistory>>>() {});
					
					if (!serverResponse.status) {
						throw new ServerDataException(serverResponse.message);
					}
					
					// A successful status with no data still throws, and uses serverErrorData as
					// its message.
					if (serverResponse.data == null) {
						throw new ServerDataException(serverErrorData);
					}
					
					return serverResponse.data;
				}
			}

		} catch (JsonProcessingException e) {
		} catch (IOException e) {
			// Malformed JSON is caught in the empty clause just above with no logging, so it ends
			// in return null.
			throw e;
		} catch (ServerDataException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TimeOutException();
		}
		
		return null;
	}
	
	/**
	 * Same contract as getPollsHistory, without a poll number.
	 */
	public List<VotingHistory> getVotingHistory(String action, String date) throws IOException, TimeOutException, ServerDataException {
		if (gContext == null) return null;
		
		ClubApplication club = (ClubApplication) gContext.getApplicationContext();
		ClubContext clubContext = club.getContext();
		String user_uuid = clubContext.getMemberInfo(null).idMember;
		
		try {
			// Crear la firma a partir del token
			String token = TokenHelper.getToken(this);
			
			// Llamar al proxy
			String idClub = clubContext.getCurrentIdClub();
			
			String response = proxy.getServerDateMemberAction(action, idClub,
					clubContext.getKeyParamWSUserId(), user_uuid, date, "48",
					serverDeviceValue, clubContext.getUserType(), token);
			
			if (!TextUtils.isEmpty(response)) {
				if (mMapper != null) {
					ClubServerResponse<List<VotingHistory>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<VotingHistory>>>() {});
					
					if (!serverResponse.status) {
						throw new ServerDataException(serverResponse.message);
					}
					
					if (serverResponse.data == null) {
						throw new ServerDataException(serverErrorData);
					}
					
					return serverResponse.data;
				}
			}
			
		} catch (JsonProcessingException e) {
		} catch (IOException e) {
			throw e;
		} catch (ServerDataException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TimeOutException();
		}
		
		return null;
		
	}

	/**
	 * Returns the data as it is after a successful status, so the result can be null even when the
	 * server reported success.
	 */
	public List<ClubRaffleService> getRaffleServices() throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication club = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = club.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getServerMemberUserAction(serverActionRaffleServices, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue,
						clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubRaffleService>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRaffleService>>>(){});
						if (!serverResponse.status) {
							// The server message is prefixed with serverErrorResponse and a space.
							throw new ServerDataException(serverErrorResponse+ " " + serverResponse.message);
						}
						return serverResponse.data;
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}


	/**
	 * Like getRaffleServices, a successful response with null data returns null.
	 */
	public List<ClubRaffleDate> getDatesRaffle(String idService) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = clubApp.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getDateRaffle(serverActionRaffleDates, clubContext.getCurrentIdClub(), idService, clubContext.getKeyParamWSUserId(), user, "48", serverDeviceValue, clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubRaffleDate>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRaffleDate>>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
						}
						return serverResponse.data;
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * All three filters are passed to the proxy unchanged. A successful response with no data is
	 * treated as an error and does not return null.
	 */
	public List<ClubMember> getClubMembersRaffleFilter(String name, String surname, String mobileNumber) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = clubApp.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getSearchMemberRaffleQuery(serverActionRaffleMembers, clubContext.getCurrentIdClub(), name, clubContext.getKeyParamWSUserId(), user, surname, mobileNumber, "48", serverDeviceValue, clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMember>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMember>>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
						}
						if (serverResponse.data == null) {
							throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
						}

						return serverResponse.data;
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * The elements arrive wrapped in a ClubRaffleElementsResponse. Only its elements list is
	 * returned.
	 */
	public List<ClubRaffleElement> getElementsRaffle(String idDateRaffle, String idService) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
			ClubContext clubContext = clubApp.getContext();
			String user = clubContext.getMemberInfo(null).idMember;

			try {
				// Crear la firma a partir del token
				String token = TokenHelper.getToken(this);
				// Llamar al proxy
				String response = proxy.getRaffleElements(serverActionRaffleElements, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), user, idDateRaffle, idService, "48", serverDeviceValue, clubContext.getUserType(), token);
				if (response != null && !TextUtils.isEmpty(response)) {
					if (mMapper != null) {
						ClubServerResponse<ClubRaffleElementsResponse> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubRaffleElementsResponse>>(){});
						if (!serverResponse.status) {
							throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
						}

						// A missing wrapper and a missing list both throw, so a non-null return
						// always has elements to read.
						if (serverResponse.data == null || serverResponse.data.elements == null) {
							throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
						}

						return serverResponse.data.elements;
					}
				}
			}catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			}  catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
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
                // A null or empty data field falls through to return null rather than throwing,
                // unlike a false status.
                if (result.data != null && !result.data.isEmpty()){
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
