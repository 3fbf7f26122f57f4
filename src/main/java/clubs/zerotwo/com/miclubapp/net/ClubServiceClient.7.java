package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.HotelOnlyDay;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

// Calls the club server for ads, exchanges, school permissions, deliveries and hotel data, and parses the replies.
public class ClubServiceClient {
  /**
   * Every request goes through proxy. When mMapper is null, no reply is parsed and each method
   * returns null.
   */
  ClubServiceRestPort proxy;
  private ObjectMapper mMapper;

  /**
   * The methods that take no Activity use this. Its application context must be a ClubApplication.
   * When it is null, those methods return null without calling the server.
   */
  Context gContext;

  /**
   * These are field names for the form sent by sendPostHotelResAction and verifyOnlyDayResAction.
   */
  String serverAppVersion = "AppVersion";
  String serverDevice = "Dispositivo";
  String serverTypeApp = "TipoApp";
  String serverDeviceValue = "Android";
  String serverErrorResponse = "";

  /**
   * These action names go as the first argument of the proxy calls.
   */
  String serverActionAds = "getpublicidad";
  String serverActionClubExchange = "getlistaclubes";
  String serverActionExchangeMember = "getsolicitudcanje";
  String serverActionSchoolStudents = "getestudiantes";
  String serverActionSchoolValidate = "validasegundaclave";
  String serverActionAuthsMember = "getmisautorizacionessalida";
  String serverActionSchoolDelete  = "cancelaautorizacionsalida";

  String serverActionRoomsHotel  = "getvalidafecha";
  String serverActionGuestHotel  = "getmisinvitadoshotel";
  String serverActionHotelResMember = "getmisreservashotel";

  String serverActionConfHotel = "getconfiguracionhotel";

  /**
   * This is an inner, non-static class, so it can only be created through a ClubServiceClient
   * instance. It carries the server's message when a reply comes back with a false status.
   */
  public class ServerDataException extends Exception {
    public ServerDataException(String message) {
      super(message);
    }
  }

  /**
   * This is also non-static and has no message. Callers can only tell that the failure was not an
   * IO, parse or server-status one.
   */
  public class TimeOutException extends Exception {}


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
      ClubServerResponse rspStudents = null;
      try {
        String token = TokenHelper.getToken(this);
        // The proxy receives secondKey before firstKey, the reverse of this method's parameters.
        // Keep that mapping if either signature is reordered.
        String jsonStudentResponse = proxy.schoolValidatePwd(serverActionSchoolValidate, gClubContext.getKeyParamWSUserId(), secondKey, firstKey, gClubContext.getCurrentIdClub(),
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonStudentResponse != null &&  !TextUtils.isEmpty(jsonStudentResponse) && mMapper != null) {
          rspStudents = mMapper.readValue(jsonStudentResponse, new TypeReference<ClubServerResponse>() {
          });
          if (rspStudents.status) {
            return rspStudents;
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
      ClubServerResponse rspStudents = null;
      try {
        String token = TokenHelper.getToken(this);
        // The keys go in the same reversed order as in validatePwd: secondKey first, then
        // firstKey.
        String jsonStudentResponse = proxy.schoolDeletePwd(serverActionSchoolDelete, secondKey, firstKey, gClubContext.getCurrentIdClub(),
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonStudentResponse != null &&  !TextUtils.isEmpty(jsonStudentResponse) && mMapper != null) {
          rspStudents = mMapper.readValue(jsonStudentResponse, new TypeReference<ClubServerResponse>() {
          });
          if (rspStudents.status) {
            return rspStudents;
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
        String jsonConfPresponse = proxy.getServerAction(serverActionConfHotel, gClubContext.getCurrentIdClub(),
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonConfPresponse != null &&  !TextUtils.isEmpty(jsonConfPresponse) && mMapper != null) {
          rspConf = mMapper.readValue(jsonConfPresponse, new TypeReference<ClubServerResponse<List<ClubHotelConfiguration>>>() {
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
      ClubServerResponse<List<ClubHotelGuess>> rspStudents = null;
      try {
        String token = TokenHelper.getToken(this);
        String jsonStudentResponse = proxy.getServerMemberAction(serverActionGuestHotel, gClubContext.getCurrentIdClub(), memberId,
                "48", this.serverDeviceValue, gClubContext.getUserType(), token);
        if (jsonStudentResponse != null &&  !TextUtils.isEmpty(jsonStudentResponse) && mMapper != null) {
          rspStudents = mMapper.readValue(jsonStudentResponse, new TypeReference<ClubServerResponse<List<ClubHotelGuess>>>() {
          });
          if (rspStudents.status) {
            return rspStudents.data;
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
        // typeReservation is passed ahead of IDMember, matching this method's parameter order.
        String jsonHotelResponse = proxy.getServerMemberActionIdReservation(serverActionHotelResMember, gClubContext.getCurrentIdClub(), typeReservation, IDMember,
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
}
