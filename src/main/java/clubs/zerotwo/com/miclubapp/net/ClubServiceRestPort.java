/*
 * Turns each call the app makes to the club server into one request, built by AndroidAnnotations
 * from the annotations here and sent through Spring's RestTemplate. A caller sets the root URL
 * with setRootUrl first and then calls a method. Each @Path argument is bound by its parameter
 * name, not by its position, to the placeholder of the same name, and the query is appended to the
 * root URL. The reply body comes back through StringHttpMessageConverter as a String for the
 * caller to parse. The only shared state is that root URL and the RestTemplate reached through
 * RestClientSupport, and each call blocks its thread until the server answers or the template
 * throws.
 */
package clubs.zerotwo.com.miclubapp.net;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * The club web service as AndroidAnnotations sees it. Every request goes to the one root URL
 * (set with setRootUrl) and names the server action in the action query parameter. Replies are
 * returned as raw JSON strings. {keyUserId} is not a value but the name of the member-id
 * parameter (ClubContext.getKeyParamWSUserId()), so it sits in key position.
 */
@Rest(converters = { StringHttpMessageConverter.class, FormHttpMessageConverter.class })
public interface ClubServiceRestPort extends RestClientRootUrl, RestClientSupport {

    // This is the smallest query: the action, the club and the four values that every GET here
    // ends with (app version, device, app type and token). With action a and idClub 8 the request
    // reads root?action=a&IDClub=8&AppVersion=… and no member identity reaches the server.
    @Get("?action={action}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerAction(@Path String action, @Path String idClub, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Works like getServerAction plus one member pair whose key is chosen at run time. With
    // keyUserId K and idMember 42, the pair K=42 sits right after IDClub. If the caller swaps the
    // two arguments, the id is sent as the key and the key name as the value.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberUserAction(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // This is the only POST. It targets the root URL itself with no query string, so the action,
    // club, token and any other fields must travel as entries of formData.
    // FormHttpMessageConverter writes the map as application/x-www-form-urlencoded when every
    // value is a String, and as multipart/form-data when any value is not, such as a file
    // resource. A key with several values is sent once per value, and the reply is still read as a
    // String.
    @Post("")
    String setServerPost(@Body MultiValueMap<String, Object> formData);

    // Here the member key is the literal IDSocio rather than keyUserId, and it is sent next to
    // Correo. Both keys appear in every request because they are fixed parts of the template,
    // whatever values the caller supplies.
    @Get("?action={action}&IDSocio={idMember}&Correo={email}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String recoverPassword(@Path String action, @Path String idMember, @Path String email, @Path String idClub,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Adds IDModulo before the club; the member pair is keyed by keyUserId as in
    // getServerMemberUserAction. The arguments run idModule, idClub, keyUserId, idMember, and
    // because binding is by name, only the caller's order against this signature decides which
    // value lands on which key.
    @Get("?action={action}&IDModulo={idModule}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberUserActionModuleID(@Path String action, @Path String idModule, @Path String idClub,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Extends getServerMemberUserActionModuleID with IDSeccion, placed between module and club.
    // That makes ten arguments, the first three being action, module and section.
    @Get("?action={action}&IDModulo={idModule}&IDSeccion={idSection}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberUserActionModuleIDSectionAction(@Path String action, @Path String idModule,
            @Path String idSection, @Path String idClub, @Path String keyUserId, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Has the same shape as the section variant, except that the third value is sent under
    // IDDocumento instead of IDSeccion.
    @Get("?action={action}&IDModulo={idModule}&IDDocumento={idDocument}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerPageAction(@Path String action, @Path String idModule, @Path String idDocument, @Path String idClub,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Adds IDGrupo after the member pair, and two more pairs after the token, Fecha and IDEvento.
    // Their place after TokenID changes nothing in a query string. The last two arguments, date
    // and then idEvent, must still be given in that order to land on the right keys.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDGrupo={idGroup}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&Fecha={date}&IDEvento={idEvent}")
    String getServerEventSectionDateFilterAction(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String idGroup, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token, @Path String date, @Path String idEvent);

    // Matches getServerEventSectionDateFilterAction without Fecha and IDEvento: action, club,
    // member key and id, then IDGrupo before the common tail.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDGrupo={idGroup}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerSectionAction(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String idGroup, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends module and group without any member key, so as far as this request goes the reply
    // depends only on club, module and group.
    @Get("?action={action}&IDClub={idClub}&IDModulo={idModule}&IDGrupo={idGroup}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerQueryActionWithModule(@Path String action, @Path String idClub, @Path String idModule,
            @Path String idGroup, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Fixes the member key as IDSocio instead of taking keyUserId, so the id is sent under IDSocio
    // whatever the user type. getServerPlateAction builds the identical query; the two differ only
    // in the action string the caller passes.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberAction(@Path String action, @Path String idClub, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends IDSocio plus IDInvitacion. The invitation id is the fourth argument, after the member,
    // and the action string the caller supplies decides what the server does with it.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDInvitacion={idInvitation}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String cancelGuestInvitationAction(@Path String action, @Path String idClub, @Path String idMember,
            @Path String idInvitation, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Mirrors cancelGuestInvitationAction with IDAutorizacion in place of IDInvitacion. The
    // argument positions match, so only the key name of the fourth value differs.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDAutorizacion={idAuthorization}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String cancelAutorizationAction(@Path String action, @Path String idClub, @Path String idMember,
            @Path String idAuthorization, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends two module ids, IDModuloServicio and IDModuloActividad, before the member pair. Both
    // keys are literal in the template, so both always appear in the URL with whatever values the
    // caller gives.
    @Get("?action={action}&IDClub={idClub}&IDModuloServicio={idServiceModule}&IDModuloActividad={idActivityModule}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getReservationsUserAction(@Path String action, @Path String idClub, @Path String idServiceModule,
            @Path String idActivityModule, @Path String keyUserId, @Path String idMember, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Carries two user ids: the member pair keyed by keyUserId, and a separate IDUsuario, with
    // IDModulo between them. With keyUserId K, idMember 42, idModule 7 and idUser 9, the middle of
    // the query reads K=42&IDModulo=7&IDUsuario=9.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDModulo={idModule}&IDUsuario={idUser}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberUserSubModuleAction(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String idModule, @Path String idUser, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Queries a service for a club and an associated club. IDClubAsociado and IDServicio follow
    // IDClub, with no member and no date.
    @Get("?action={action}&IDClub={idClub}&IDClubAsociado={idAssociatedClub}&IDServicio={idService}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerServiceAction(@Path String action, @Path String idClub, @Path String idAssociatedClub,
            @Path String idService, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // This is the widest query here, with fifteen arguments. The filter and range values (Filtro,
    // FechaInicio, FechaFin, Turno, IDFiltro, TipoBusqueda) are spread around the fixed tail, and
    // the member pair sits after TokenID. The arguments follow the URL only loosely: filter and
    // endDate come before idClub, and startDate comes after idService. Callers must match this
    // signature, not the order of keys in the URL.
    @Get("?action={action}&Filtro={filter}&FechaFin={endDate}&IDClub={idClub}&Turno={turn}&IDServicio={idService}&FechaInicio={startDate}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&{keyUserId}={idMember}&IDFiltro={idFilter}&TipoBusqueda={searchType}")
    String getServerDateServiceAction(@Path String action, @Path String filter, @Path String endDate,
            @Path String idClub, @Path String turn, @Path String idService, @Path String startDate,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token,
            @Path String keyUserId, @Path String idMember, @Path String idFilter, @Path String searchType);

    // {keyUserId} names the parameter that carries idMember.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDFiltro={idFilter}&Texto={text}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&Fecha={date}")
    String getFilterElementInDatesReservation(@Path String action, @Path String idClub, @Path String idMember,
            @Path String idFilter, @Path String text, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token, @Path String keyUserId, @Path String date);

    // {keyUserId} names the parameter that carries idMember.
    @Get("?action={action}&IDClub={idClub}&IDFiltro={idFilter}&IDServicio={idService}&Fecha={date}&Turno={turn}&{keyUserId}={idMember}&Filtro={filter}&IDClubAsociado={idAssociatedClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&TipoBusqueda={searchType}&Origen={source}")
    String getServerServiceDateTurnsAction(@Path String action, @Path String idClub, @Path String idFilter,
            @Path String idService, @Path String date, @Path String turn, @Path String idMember, @Path String filter,
            @Path String keyUserId, @Path String idAssociatedClub, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token, @Path String searchType, @Path String source);

    // Sends a service and a date for a club and its associated club, with no member. Compared with
    // getServerServiceAction it only adds Fecha after IDServicio.
    @Get("?action={action}&IDClub={idClub}&IDClubAsociado={idAssociatedClub}&IDServicio={idService}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerServiceDateAction(@Path String action, @Path String idClub, @Path String idAssociatedClub,
            @Path String idService, @Path String date, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Extends getServerServiceDateAction with IDElemento and puts the member pair after TokenID.
    // keyUserId is the eleventh argument and idMember the twelfth.
    @Get("?action={action}&IDClub={idClub}&IDClubAsociado={idAssociatedClub}&IDServicio={idService}&Fecha={date}&IDElemento={idElement}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&{keyUserId}={idMember}")
    String getHourElementAction(@Path String action, @Path String idClub, @Path String idAssociatedClub,
            @Path String idService, @Path String date, @Path String idElement, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token, @Path String keyUserId,
            @Path String idMember);

    // Looks up hours without an element. It takes Turno and sends the member under the fixed key
    // IDSocio, so unlike in getHourElementAction the member key cannot vary with user type.
    @Get("?action={action}&IDClub={idClub}&IDClubAsociado={idAssociatedClub}&IDServicio={idService}&Fecha={date}&Turno={turn}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHourWithoutElementAction(@Path String action, @Path String idClub, @Path String idAssociatedClub,
            @Path String idService, @Path String date, @Path String turn, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends a service, a date and Hora for a club and its associated club, with no member. The
    // hour is passed as text, so its format is whatever the caller builds.
    @Get("?action={action}&IDClub={idClub}&IDClubAsociado={idAssociatedClub}&IDServicio={idService}&Fecha={date}&Hora={hour}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getActionDateHourAction(@Path String action, @Path String idClub, @Path String idAssociatedClub,
            @Path String idService, @Path String date, @Path String hour, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Matches getServerServiceDateAction with IDCampo appended after Fecha; the course id is the
    // sixth argument.
    @Get("?action={action}&IDClub={idClub}&IDClubAsociado={idAssociatedClub}&IDServicio={idService}&Fecha={date}&IDCampo={idCourse}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getGolfElements(@Path String action, @Path String idClub, @Path String idAssociatedClub,
            @Path String idService, @Path String date, @Path String idCourse, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Carries two member ids: IDSocioBusqueda for the member being searched, and IDSocio for the
    // one asking, as the third and eighth arguments. Filtro, Texto, IDGrupo and IDSubgrupo between
    // them narrow the search.
    @Get("?action={action}&IDClub={idClub}&IDSocioBusqueda={idSearchedMember}&Filtro={filter}&Texto={text}&IDGrupo={idGroup}&IDSubgrupo={idSubgroup}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getSearchMemberServiceQuery(@Path String action, @Path String idClub, @Path String idSearchedMember,
            @Path String filter, @Path String text, @Path String idGroup, @Path String idSubgroup,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // {keyUserId} names the parameter that carries idMember.
    @Get("?action={action}&IDClub={idClub}&IDClubAsociado={idAssociatedClub}&{keyUserId}={idMember}&IDServicio={idService}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerDateReservationValidateAction(@Path String action, @Path String idClub,
            @Path String idAssociatedClub, @Path String keyUserId, @Path String idService, @Path String date,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends the fixed IDSocio key with one IDReserva, so each call covers a single reservation.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDReserva={idReservation}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberActionIdReservation(@Path String action, @Path String idClub, @Path String idMember,
            @Path String idReservation, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Adds TipoAsociacion after IDReserva. The same reservation can be queried under another
    // association type by changing only the fifth argument.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDReserva={idReservation}&TipoAsociacion={associationType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerServiceAssociateReservationsAction(@Path String action, @Path String idClub, @Path String idMember,
            @Path String idReservation, @Path String associationType, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends the member pair keyed by keyUserId, then Filtro. getLaborApprovalVacations uses the
    // same template, so for the same arguments both send identical queries apart from the action
    // string.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&Filtro={filter}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerPQRAction(@Path String action, @Path String idClub, @Path String keyUserId, @Path String idMember,
            @Path String filter, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Works like getServerAction with IDServicio appended after TokenID. The service id is the
    // last argument.
    @Get("?action={action}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&IDServicio={idService}")
    String getServerActionIDType(@Path String action, @Path String idClub, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token, @Path String idService);

    // Besides hour, date, service and element, it sends Empleado, NombreArchivo and RutaImagen
    // after the token. The file name and image path travel as plain query values on a GET, not as
    // an upload.
    @Get("?action={action}&IDClub={idClub}&Hora={hour}&Fecha={date}&IDServicio={idService}&IDElemento={idElement}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&Empleado={employee}&NombreArchivo={fileName}&RutaImagen={imagePath}")
    String getActionDateHourActionWL(@Path String action, @Path String idClub, @Path String hour, @Path String date,
            @Path String idService, @Path String idElement, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token, @Path String employee, @Path String fileName,
            @Path String imagePath);

    // Sends only a service id and an element id with the club, with no date, hour or member.
    @Get("?action={action}&IDClub={idClub}&IDServicio={idService}&IDElemento={idElement}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerActionIDElement(@Path String action, @Path String idClub, @Path String idService,
            @Path String idElement, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends IDDispositivo, an id supplied by the caller, next to IDSocio. It is separate from the
    // Dispositivo value that every call carries in the common tail.
    @Get("?action={action}&IDClub={idClub}&IDDispositivo={idDevice}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerQueryActionUser(@Path String action, @Path String idClub, @Path String idDevice,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Splits the name into Nombre, SegundoNombre and Apellido and adds NumeroDocumento and Llave.
    // idClub is the fifth argument, between second name and last name, even though it sits later
    // in the URL.
    @Get("?action={action}&Llave={key}&Nombre={firstName}&SegundoNombre={secondName}&IDClub={idClub}&Apellido={lastName}&NumeroDocumento={documentNumber}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getBeneficiaries(@Path String action, @Path String key, @Path String firstName, @Path String secondName,
            @Path String idClub, @Path String lastName, @Path String documentNumber, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // {keyUserId} names the parameter that carries idMember.
    @Get("?action={action}&IDClubAsociado={idAssociatedClub}&IDClub={idClub}&{keyUserId}={idMember}&Periodo={accountingPeriod}&IDFactura={idBilling}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerBillingDetailAction(@Path String action, @Path String idAssociatedClub, @Path String idClub,
            @Path String idMember, @Path String accountingPeriod, @Path String keyUserId, @Path String idBilling,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends a single Codigo value with the club, with no member.
    @Get("?action={action}&IDClub={idClub}&Codigo={code}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getFedegolfActionCode(@Path String action, @Path String idClub, @Path String code, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Looks up by Nombre alone with the club. No member is sent, so the result is not tied to the
    // caller's identity in this request.
    @Get("?action={action}&IDClub={idClub}&Nombre={name}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHandicapUserByName(@Path String action, @Path String idClub, @Path String name, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends Texto plus IDClubFedegolf: the text is the third argument and the other club id the
    // fourth.
    @Get("?action={action}&IDClub={idClub}&Texto={text}&IDClubFedegolf={idFedegolfClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getFieldFedeGolf(@Path String action, @Path String idClub, @Path String text, @Path String idFedegolfClub,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends IDCancha together with two text values, Texto and TextoDetalle, which are the third
    // and fifth arguments.
    @Get("?action={action}&IDClub={idClub}&Texto={text}&IDCancha={idField}&TextoDetalle={detailText}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getBrandFedeGolf(@Path String action, @Path String idClub, @Path String text, @Path String idField,
            @Path String detailText, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends a chain of ids: IDPais, IDDepartamento, IDClubFedegolf, IDCancha and IDMarca, each a
    // separate argument in that order after idClub.
    @Get("?action={action}&IDClub={idClub}&IDPais={idCountry}&IDDepartamento={idState}&IDClubFedegolf={idFedegolfClub}&IDCancha={idField}&IDMarca={idBrand}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHandicapFedeGolf(@Path String action, @Path String idClub, @Path String idCountry, @Path String idState,
            @Path String idFedegolfClub, @Path String idField, @Path String idBrand, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends IDSocio and IDTipo. The member key here is fixed rather than taken from keyUserId.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDTipo={idType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getListHandicapsAction(@Path String action, @Path String idClub, @Path String idMember, @Path String idType,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends three ids after the club, IDCarne, IDJuegoHandicap and IDJuego, with no member.
    @Get("?action={action}&IDClub={idClub}&IDCarne={idCard}&IDJuegoHandicap={idGameHandicap}&IDJuego={idGame}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHandicapDetailGamesAction(@Path String action, @Path String idClub, @Path String idCard,
            @Path String idGameHandicap, @Path String idGame, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&{keyUserId}=&Inicio={startIndex}&Cantidad={count}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerActionDelivery(@Path String action, @Path String keyUserId, @Path String startIndex,
            @Path String count, @Path String idClub, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&Extra={extra}&IDClub={idClub}&{keyUserId}=&IDPedido={idOrder}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerDeliveryMemberAction(@Path String action, @Path String extra, @Path String idClub,
            @Path String keyUserId, @Path String idOrder, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&Tag={tag}&IDClub={idClub}&{keyUserId}=&IDRestaurante={idRestaurant}&Extra={extra}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerDeliverySearchMemberAction(@Path String action, @Path String tag, @Path String idClub,
            @Path String keyUserId, @Path String idRestaurant, @Path String extra, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Pages with Cantidad and Inicio and carries no member key at all. Here count comes before
    // startIndex, while getServerActionDelivery takes startIndex before count, so values passed by
    // position must be swapped between the two.
    @Get("?action={action}&Cantidad={count}&Inicio={startIndex}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getDeliveryHoursAction(@Path String action, @Path String count, @Path String startIndex, @Path String idClub,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Works like getServerActionDelivery but fills the member id in after keyUserId, so the pair
    // reads K=42 instead of a bare K=. Here startIndex comes before count.
    @Get("?action={action}&{keyUserId}={idMember}&Inicio={startIndex}&Cantidad={count}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerActionDeliveryQR(@Path String action, @Path String keyUserId, @Path String idMember,
            @Path String startIndex, @Path String count, @Path String idClub, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends IDSocio with two free filters, Filtro1 and Filtro2, as the fourth and fifth arguments.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&Filtro1={filter1}&Filtro2={filter2}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerExchangesClubesAction(@Path String action, @Path String idClub, @Path String idMember,
            @Path String filter1, @Path String filter2, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&{keyUserId}=&SegundaClave={secondKey}&PrimeraClave={firstKey}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String schoolValidatePwd(@Path String action, @Path String keyUserId, @Path String secondKey, @Path String firstKey,
            @Path String idClub, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends the same two keys as schoolValidatePwd, SegundaClave then PrimeraClave, but with no
    // member key at all, not even a bare one.
    @Get("?action={action}&SegundaClave={secondKey}&PrimeraClave={firstKey}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String schoolDeletePwd(@Path String action, @Path String secondKey, @Path String firstKey, @Path String idClub,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&Localizador={locator}&{keyUserId}=&ClaveAutorizacion={authKey}&IDWebService={idWebService}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String deleteDelivery(@Path String action, @Path String locator, @Path String keyUserId, @Path String authKey,
            @Path String idWebService, @Path String idClub, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}=&FechaInicio={startDate}&FechaFin={endDate}&NumeroProgramacion={programNumber}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getDateInitEndHotelValidateAction(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String startDate, @Path String endDate, @Path String programNumber, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends Perfil with the member pair. The profile is the third argument, before keyUserId and
    // idMember.
    @Get("?action={action}&IDClub={idClub}&Perfil={profile}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHotelAvailableDates(@Path String action, @Path String idClub, @Path String profile,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&Texto={text}&IDCategoria={idCategory}&Orden={orderBy}&{keyUserId}=&Pagina={page}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getClassified(@Path String action, @Path String idClub, @Path String text, @Path String idCategory,
            @Path String orderBy, @Path String keyUserId, @Path String page, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // The reference is the first argument and the action the second, although action leads the
    // URL. Binding is by name, so the query still starts with action=. A caller who passes values
    // in the order used by the other methods would send the action under Referencia.
    // validatePayHotel builds the same query.
    @Get("?action={action}&Referencia={reference}&IDClub={idClub}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String validatePayReservation(@Path String reference, @Path String action, @Path String idClub,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // The call passes no action name, so it is fixed here.
    @Get("?action=validapagodomicilio&IDDomicilio={idDelivery}&IDClubAsociado={idAssociatedClub}&TokenComando={commandToken}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String validatePayDelivery(@Path String idDelivery, @Path String idAssociatedClub, @Path String commandToken,
            @Path String idClub, @Path String keyUserId, @Path String idMember, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // The call passes no action name, so it is fixed here.
    @Get("?action=validapagoevento&IDEvento={idEvent}&IDSubClub={idSubClub}&IDClub={idClub}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String validatePayEvent(@Path String idEvent, @Path String idSubClub, @Path String idClub, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Has the same template and argument order as validatePayReservation: reference first, then
    // action, with the member under the fixed key IDSocio.
    @Get("?action={action}&Referencia={reference}&IDClub={idClub}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String validatePayHotel(@Path String reference, @Path String action, @Path String idClub, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Takes IDContacto as the first argument and the action as the second, followed by the club.
    @Get("?action={action}&IDContacto={idContact}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getContactComments(@Path String idContact, @Path String action, @Path String idClub, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends the same keys as getServerMemberUserActionModuleID, in a different order within the
    // query. Here idModule is the first argument and action the fourth.
    @Get("?action={action}&IDModulo={idModule}&{keyUserId}={idMember}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getSubmodules(@Path String idModule, @Path String keyUserId, @Path String idMember, @Path String action,
            @Path String idClub, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // The first argument, url, is sent as the Url query value. It does not change where the
    // request goes, which is still the root URL.
    @Get("?action={action}&Url={url}&IDModulo={idModule}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getModuleMemberInfo(@Path String url, @Path String action, @Path String idModule, @Path String idClub,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends IDInvitado with the club and the associated club; the guest id comes first among the
    // arguments.
    @Get("?action={action}&IDInvitado={idGuest}&IDClubAsociado={idAssociatedClub}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHistoryGuestv1(@Path String idGuest, @Path String action, @Path String idAssociatedClub,
            @Path String idClub, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Builds exactly the same query as getHistoryGuestv1, with the same argument order. Which
    // history the server returns depends only on the action string passed.
    @Get("?action={action}&IDInvitado={idGuest}&IDClubAsociado={idAssociatedClub}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHistoryGuestv2(@Path String idGuest, @Path String action, @Path String idAssociatedClub,
            @Path String idClub, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends IDContratista and Fecha: the contractor id is first, the action second and the date
    // third.
    @Get("?action={action}&IDContratista={idContractor}&Fecha={date}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHistoryContractors(@Path String idContractor, @Path String action, @Path String date, @Path String idClub,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends a Documento value with the club, with no member.
    @Get("?action={action}&Documento={document}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getGuestDocument(@Path String action, @Path String document, @Path String idClub, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends the member pair keyed by keyUserId, followed by one Fecha.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerDateMemberAction(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String date, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends IDEmpleado and IDReserva in place of a member key. Titulo sits between Dispositivo and
    // TipoApp, so the title is the seventh argument.
    @Get("?action={action}&IDClub={idClub}&IDEmpleado={idEmployee}&IDReserva={idReservation}&AppVersion={appVersion}&Dispositivo={device}&Titulo={title}&TipoApp={typeApp}&TokenID={token}")
    String getServerEmployeeMemberActionIdReservation(@Path String action, @Path String idClub, @Path String idEmployee,
            @Path String idReservation, @Path String appVersion, @Path String device, @Path String title,
            @Path String typeApp, @Path String token);

    // Sends IDCorrespondencia as the third argument, with no member.
    @Get("?action={action}&IDClub={idClub}&IDCorrespondencia={idMail}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerQueryAction(@Path String action, @Path String idClub, @Path String idMail, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&{keyUserId}=&IDEncuesta={idPoll}&IDOpcion={idOption}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getPollsVotings(@Path String action, @Path String keyUserId, @Path String idPoll, @Path String idOption,
            @Path String idClub, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends the member pair, then IDEncuesta. Unlike getPollsVotings, the member id is filled in.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDEncuesta={idPoll}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getPollConfig(@Path String action, @Path String idClub, @Path String keyUserId, @Path String idMember,
            @Path String idPoll, @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // {keyUserId} names the parameter that carries idMember.
    @Get("?action={action}&IDClub={idClub}&IDSucursal={idBranch}&IDCategoria={idCategory}&{keyUserId}={idMember}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getBenefit(@Path String action, @Path String idClub, @Path String idBranch, @Path String idCategory,
            @Path String idMember, @Path String keyUserId, @Path String date, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // {keyUserId} names the parameter that carries idMember.
    @Get("?action={action}&IDClub={idClub}&IDSucursal={idBranch}&IDCategoria={idCategory}&{keyUserId}={idMember}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getMissingObj(@Path String action, @Path String idClub, @Path String idBranch, @Path String idCategory,
            @Path String idMember, @Path String keyUserId, @Path String date, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Carries four hotel values right after the action: IDInvitado, IDHotel, IDReserva and a
    // free-text Motivo. The club and the member pair follow, for twelve arguments in all.
    @Get("?action={action}&IDInvitado={idGuest}&IDHotel={idHotel}&IDReserva={idReservation}&Motivo={reason}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String removeHotelGuest(@Path String action, @Path String idGuest, @Path String idHotel, @Path String idReservation,
            @Path String reason, @Path String idClub, @Path String keyUserId, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Uses the same template as getServerMemberAction: the fixed key IDSocio and no other ids.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerPlateAction(@Path String action, @Path String idClub, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends the member pair keyed by keyUserId, followed by a Tag value.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&Tag={tag}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberUserActionTag(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String tag, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends the member pair keyed by keyUserId, followed by IDRuta.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDRuta={idRoute}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberUserActionRoute(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String idRoute, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&IDCategoria={idCategory}&IDNamespace={idNamespace}&{keyUserId}=&IDFormulario={idForm}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getFaqQuestion(@Path String action, @Path String idClub, @Path String idCategory, @Path String idNamespace,
            @Path String keyUserId, @Path String idForm, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Puts the date range, FechaInicio and FechaFin, before the club; the member pair follows
    // IDClub.
    @Get("?action={action}&FechaInicio={startDate}&FechaFin={endDate}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHistoryMovility(@Path String action, @Path String startDate, @Path String endDate, @Path String idClub,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // {keyUserId} names the parameter that carries idMember.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDNamespace={idNamespace}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerMemberAknowledgeAction(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idNamespace, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&IDArea={idArea}&IDElemento={idElement}&FechaInicio={startDate}&FechaFin={endDate}&IDZona={idZone}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&{keyUserId}=&EstadoUsuario={userState}")
    String getServiceElementAction(@Path String action, @Path String idClub, @Path String idArea,
            @Path String idElement, @Path String startDate, @Path String endDate, @Path String idZone,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token,
            @Path String keyUserId, @Path String userState);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}=&FechaInicio={startDate}&FechaFin={endDate}&IDLaboral={idLabor}&IDPerfil={idProfile}&CantidadDias={days}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getLaborEndDate(@Path String action, @Path String idClub, @Path String keyUserId, @Path String startDate,
            @Path String endDate, @Path String idLabor, @Path String idProfile, @Path String days,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends Dominio, Puestos and Grupo before the club, with no member key. The seat count is
    // passed as a String like every value here, so any number formatting is left to the caller.
    @Get("?action={action}&Dominio={domain}&Puestos={seats}&Grupo={group}&IDClub={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getGuestAccess2Action(@Path String action, @Path String domain, @Path String seats, @Path String group,
            @Path String idClub, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}=&Grupo={group}&Filtro={filter}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerBagsAction(@Path String action, @Path String idClub, @Path String keyUserId, @Path String group,
            @Path String filter, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends the same query as getServerPQRAction: IDClub, the member pair, then Filtro.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&Filtro={filter}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getLaborApprovalVacations(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String filter, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends IDActividad, IDClub, IDCalidad, then the member pair. The activity id comes before the
    // club both in the URL and among the arguments.
    @Get("?action={action}&IDActividad={idActivity}&IDClub={idClub}&IDCalidad={idQuality}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getWorkAidRejectedTypesUserAction(@Path String action, @Path String idActivity, @Path String idClub,
            @Path String idQuality, @Path String keyUserId, @Path String idMember, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends IDFormulario before the club, then the member pair.
    @Get("?action={action}&IDFormulario={idForm}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getFormCarSecurityMovility(@Path String action, @Path String idForm, @Path String idClub,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends the member pair, then IDCompra; the purchase id is the fifth argument.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDCompra={idPurchase}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String validateTicketBuy(@Path String action, @Path String idClub, @Path String keyUserId, @Path String idMember,
            @Path String idPurchase, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&IDServicio={idService}&Fecha={date}&HoraDesde={timeFrom}&HoraHasta={timeTo}&Jugadores={players}&Hoyos={holes}&IDCaddie={idCaddie}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&{keyUserId}=&IDDeporte={idSport}")
    String getCaddieServiceAction(@Path String action, @Path String idClub, @Path String idService, @Path String date,
            @Path String timeFrom, @Path String timeTo, @Path String players, @Path String holes, @Path String idCaddie,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token,
            @Path String keyUserId, @Path String idSport);

    // No member id is passed: {keyUserId} is sent as a bare key with no value.
    @Get("?action={action}&IDClub={idClub}&IDDeporte={idSport}&Fecha={date}&Horas={hours}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&{keyUserId}=&IDCaddie={idCaddie}")
    String getCategoryCaddieServiceAction(@Path String action, @Path String idClub, @Path String idSport,
            @Path String date, @Path String hours, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token, @Path String keyUserId, @Path String idCaddie);

    // Sends IDTipo and IDPais with the club, with no member.
    @Get("?action={action}&IDClub={idClub}&IDTipo={idType}&IDPais={idCountry}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerExchangesCitiesAction(@Path String action, @Path String idClub, @Path String idType,
            @Path String idCountry, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends IDCaddie, then the member pair keyed by keyUserId.
    @Get("?action={action}&IDClub={idClub}&IDCaddie={idCaddie}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServiceCaddie(@Path String action, @Path String idClub, @Path String idCaddie, @Path String keyUserId,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Adds IDServicio after IDCaddie, compared with getServiceCaddie.
    @Get("?action={action}&IDClub={idClub}&IDCaddie={idCaddie}&IDServicio={idService}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getDatesCaddie(@Path String action, @Path String idClub, @Path String idCaddie, @Path String idService,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Adds Fecha after IDServicio, compared with getDatesCaddie. keyUserId and idMember are the
    // sixth and seventh arguments.
    @Get("?action={action}&IDClub={idClub}&IDCaddie={idCaddie}&IDServicio={idService}&Fecha={date}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getHoursElementCaddies(@Path String action, @Path String idClub, @Path String idCaddie,
            @Path String idService, @Path String date, @Path String keyUserId, @Path String idMember,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // This is the fullest caddie call. After caddie, service, date and Hora it sends
    // CaddieSolicitado and SolicitudDoble, then the member pair, for fourteen arguments. With that
    // many values of the same type, a slip in position goes unnoticed until the server answers.
    @Get("?action={action}&IDClub={idClub}&IDCaddie={idCaddie}&IDServicio={idService}&Fecha={date}&Hora={hour}&CaddieSolicitado={requestedCaddie}&SolicitudDoble={doubleRequest}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getCaddiesRequest(@Path String action, @Path String idClub, @Path String idCaddie, @Path String idService,
            @Path String date, @Path String hour, @Path String requestedCaddie, @Path String doubleRequest,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends Fecha, then the member pair, with no caddie or service id.
    @Get("?action={action}&IDClub={idClub}&Fecha={date}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getCaddiesMemberRequest(@Path String action, @Path String idClub, @Path String date, @Path String keyUserId,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Sends NumeroEncuesta, the member pair and then Fecha; the poll number is the third argument.
    @Get("?action={action}&IDClub={idClub}&NumeroEncuesta={pollNumber}&{keyUserId}={idMember}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerPollsDateMemberAction(@Path String action, @Path String idClub, @Path String pollNumber,
            @Path String keyUserId, @Path String idMember, @Path String date, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends IDServicio, then the member pair keyed by keyUserId.
    @Get("?action={action}&IDClub={idClub}&IDServicio={idService}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getDateRaffle(@Path String action, @Path String idClub, @Path String idService, @Path String keyUserId,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Places the search fields Nombre, Apellido and Celular around the member pair. The name is
    // the third argument, keyUserId and idMember the fourth and fifth, then surname and mobile
    // number.
    @Get("?action={action}&IDClub={idClub}&Nombre={name}&{keyUserId}={idMember}&Apellido={surname}&Celular={mobileNumber}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getSearchMemberRaffleQuery(@Path String action, @Path String idClub, @Path String name,
            @Path String keyUserId, @Path String idMember, @Path String surname, @Path String mobileNumber,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token);

    // Sends the member pair, then IDFechaSorteo and IDServicio.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&IDFechaSorteo={idRaffleDate}&IDServicio={idService}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getRaffleElements(@Path String action, @Path String idClub, @Path String keyUserId, @Path String idMember,
            @Path String idRaffleDate, @Path String idService, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends IDPrestamo, then the member pair.
    @Get("?action={action}&IDClub={idClub}&IDPrestamo={idLoan}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getLaborRejectedTypesUserAction(@Path String action, @Path String idClub, @Path String idLoan,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Puts HoraInicio and HoraFin before the club; the member pair follows IDClub.
    @Get("?action={action}&HoraInicio={startHour}&HoraFin={endHour}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getCarpoolAvalaiblesAction(@Path String action, @Path String startHour, @Path String endHour,
            @Path String idClub, @Path String keyUserId, @Path String idMember, @Path String appVersion,
            @Path String device, @Path String typeApp, @Path String token);

    // Sends the member pair and appends Instancia after TokenID; the instance is the last
    // argument.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&Instancia={instance}")
    String getReservationsTimeTableServices(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token, @Path String instance);

    // Sends the member pair, with Tipo and ID after the token. The generic ID key receives the
    // last argument.
    @Get("?action={action}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&Tipo={type}&ID={id}")
    String getReservationsTimeTableElements(@Path String action, @Path String idClub, @Path String keyUserId,
            @Path String idMember, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token, @Path String type, @Path String id);

    // Sends IDReserva before the club and the member pair.
    @Get("?action={action}&IDReserva={idReservation}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getReservationPayParams(@Path String action, @Path String idReservation, @Path String idClub,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends service, Hora and Fecha, in that order in both the URL and the arguments, with no
    // member.
    @Get("?action={action}&IDClub={idClub}&IDServicio={idService}&Hora={hour}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getServerServiceMemberAction(@Path String action, @Path String idClub, @Path String idService,
            @Path String hour, @Path String date, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token);

    // Here the action is the last argument although it leads the URL; binding is by name, so the
    // query still starts with action=. Valor and IDInstalacion are sent along with the service and
    // date.
    @Get("?action={action}&IDServicio={idService}&Fecha={date}&IDClub={idClub}&Valor={value}&IDInstalacion={idFacility}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getReservationHoursAction(@Path String idService, @Path String date, @Path String idClub, @Path String value,
            @Path String idFacility, @Path String appVersion, @Path String device, @Path String typeApp,
            @Path String token, @Path String action);

    // getUserBillings passes its idBilling, billingState, dateInit and dateEnd, which carry the
    // billing list's start date, end date, family flag and page.
    @Get("?action={action}&IDModulo={idModule}&IDClub={idClub}&{keyUserId}={idMember}&FechaInicio={startDate}&FechaFin={endDate}&Familiar={family}&Pagina={page}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getDateInitEndMemberAction(@Path String action, @Path String idModule, @Path String idClub,
            @Path String keyUserId, @Path String idMember, @Path String startDate, @Path String endDate,
            @Path String family, @Path String page, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);

    // Sends a service and a date, then Hora and IDInvitado after the token. The hour and the guest
    // id are the last two arguments.
    @Get("?action={action}&IDClub={idClub}&IDServicio={idService}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}&Hora={hour}&IDInvitado={idGuest}")
    String getServicePrevGuest(@Path String action, @Path String idClub, @Path String idService, @Path String date,
            @Path String appVersion, @Path String device, @Path String typeApp, @Path String token, @Path String hour,
            @Path String idGuest);

    // The call passes no action name, so it is fixed here.
    @Get("?action=getdetallefoto&IDFoto={idPhoto}&IDAlbum={idAlbum}&IDClub={idClub}&{keyUserId}={idMember}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}&TokenID={token}")
    String getGalleryDetailPhoto(@Path String idPhoto, @Path String idAlbum, @Path String idClub,
            @Path String keyUserId, @Path String idMember, @Path String appVersion, @Path String device,
            @Path String typeApp, @Path String token);
}
