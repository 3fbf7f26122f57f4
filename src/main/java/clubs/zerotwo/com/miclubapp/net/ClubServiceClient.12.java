package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/*
 * Client for the club web service: each method reads the club context,
 * calls the proxy, and maps the JSON reply to its wrapper type.
 */
public class ClubServiceClient
{
    // ws service
    ClubServiceRestPort proxy;
    /**
     * Every method checks this first. While it is null, all calls return null or do nothing,
     * without making a request.
     */
    Context gContext;

    /**
     * When this is null, replies are never parsed, so methods return null even after a successful
     * request.
     */
    private ObjectMapper mMapper;

    // Server data
    // Actions
    String serverDeviceValue = "Android";
    /**
     * This is the exception message used when status is true but data is missing, in the
     * diagnostic and payment configuration calls.
     */
    String serverErrorData = "";
    /**
     * These action names are sent to the server as they stand and must match the server's names
     * exactly; a changed string selects a different action or none.
     */
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    // Movility
    String serverActionGetMovilityFields = "getmovilidad";
    String serverActionGetMovilityConfig = "getconfiguracionmovilidad";
    String serverActionGetMovilityHistory = "getmovilidadhistorial";
    // Acknowledge
    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";
    //Reservations
    String serverActionGetReservationsTurnTypes = "gettiporeserva";

    // Diagnostic
    String serverActionGetDiagnosicHistory = "getmisdiagnosticos";

    // Pa sala lpagina
    String serverActionGetPasalapaginaInfo = "getconfiguracionpasalapagina";

    String serverActionGetPaGoConfig = "getconfiguracionpago";

    /**
     * This is thrown when the server answers with status false or without the expected data. The
     * message is normally the server's own text and may be null.
     */
    public class ServerDataException extends Exception
    {
        public ServerDataException(String s)
        {
            super(s);
        }
    }

    /**
     * This carries no message. Both exception types are inner, non-static classes, so code outside
     * this class can only create one through an instance, as in client.new TimeOutException().
     */
    public class TimeOutException extends Exception
    {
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
                    ClubServerResponse<List<ClubFaqConfig>> fertConfigResponse =
                            mMapper.readValue(responseFaqConfig, new TypeReference<ClubServerResponse<List<ClubFaqConfig>>>() {});
                    if (fertConfigResponse.status && fertConfigResponse.data != null
                            && fertConfigResponse.data.size() > 0)
                    {
                        // The server sends the configuration as a list and only its first element
                        // is used; extra entries are ignored. An empty or missing list throws with
                        // the server's message even when status is true.
                        return fertConfigResponse.data.get(0);
                    }
                    else
                    {
                        throw new ServerDataException(fertConfigResponse.message);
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
                final String responseGetCategoryAknowledge = proxy.getServerMemberUserActionTag(
                        serverGetAknowledgeGroup, mContext.getCurrentIdClub(),
                        mContext.getKeyParamWSUserId(), id_member, userId,
                        "48",
                        serverDeviceValue, mContext.getUserType(), token);

                //Serialize json
                if (responseGetCategoryAknowledge != null &&
                        !TextUtils.isEmpty(responseGetCategoryAknowledge) && mMapper != null)
                {
                    ClubServerResponse<List<ClubAcknowledgeGroup>> acknowledgeCategoryResponse =
                            mMapper.readValue(responseGetCategoryAknowledge, new TypeReference<ClubServerResponse<List<ClubAcknowledgeGroup>>>() {});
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
                // The reservation date goes right after the club id, ahead of the user id and the
                // branch, service and professional ids. Keep that order if the call changes.
                String token = TokenHelper.getToken(this);
                //Read data from server
                final String responseGetReservationsTurn = proxy.getServerDateReservationValidateAction(serverActionGetReservationsTurnTypes,
                        mContext.getCurrentIdClub(), date_reserva,
                        mContext.getKeyParamWSUserId(), id_sucursal, id_service, id_profesional, "48",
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
                ClubServerResponse<List<PayPaGoConfig>> diagnosicHistory =
                        mMapper.readValue(jsonGetPGConfig, new TypeReference<ClubServerResponse<List<PayPaGoConfig>>>() {});
                if (diagnosicHistory.status)
                {
                    if (diagnosicHistory.data != null && diagnosicHistory.data.size() != 0)
                    {
                        // Only the first configuration in the list is used. A null or empty list
                        // with status true throws with serverErrorData as its message.
                        return diagnosicHistory.data.get(0);
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorData);
                    }
                }
                else
                {
                    // Status false carries the server's message rather than serverErrorData.
                    throw new ServerDataException(diagnosicHistory.message);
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

}
