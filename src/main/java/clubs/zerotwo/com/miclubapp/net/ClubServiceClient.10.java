package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Each method follows the same pattern. It reads the club id, user key and user type from the
 * application's ClubContext, fetches a token, calls one server action through proxy and unwraps
 * the ClubServerResponse envelope. A method returns null when there is no activity or context,
 * when the body is empty, or when the body cannot be parsed. A false status gives
 * ServerDataException, IOException passes through unchanged, and anything else becomes
 * TimeOutException.
 */
public class ClubServiceClient {
    /**
     * Every method calls this inside its try block, so if it is null the caller sees
     * TimeOutException.
     */
    ClubServiceRestPort proxy;

    /**
     * This is an inner class, so it can only be created with an enclosing ClubServiceClient. It
     * carries no message and stands for every failure that is not IO, parsing or a server-reported
     * error.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * The message is the one sent back in the server envelope.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * When this is null, every method skips parsing and returns null.
     */
    private ObjectMapper mMapper;
    String serverDeviceValue = "Android";

    /**
     * These are server action names. Each method sends exactly one of them.
     */
    String serverGetGuestDynamic = "getcamposinvitados";
    String serverGetContractorDynamic = "getcamposcontratista";
    String serverActionBenefits = "getbeneficio";
    String serverActionCategoryBenefits = "getcategoriabeneficio";

    /* MISSING OBJECTS */
    String serverMissingObjConfig = "getconfiguracionobjetosperdidos";
    String serverActionCategoryMissing = "getcategoriaobjetosperdidos";
    String serverActionMissingObj = "getobjetosperdidos";
    String serverActionMissingUserObj = "getmissolictudesobjetosperdidos";

    /* PERSONAL DOCUMENTS */
    String serverActionPersonalDocuments = "getdocumentopersonal";

    /* HOTEL SERVER METHODS */
    String serverRemoveHotelGuest = "seteliminainvitadohotel";

    /* DOORS */
    String serverActionDoors = "getpuertas";

    /* VALET PARKING */
    String serverActionGetReqVehicles = "getsolicitudentrega";
    String serverGetParkingConfig = "getconfiguracionvalet";
    /**
     * Only the job vacancy methods read this. The other methods take their context from the
     * Activity argument.
     */
    Context gContext;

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
                // getServerQueryAction sends idUserClub without the user key parameter.
                String sResponse = proxy.getServerQueryAction(serverActionDoors, mContext.getCurrentIdClub(), idUserClub, "48", serverDeviceValue, mContext.getUserType(), token);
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

}
