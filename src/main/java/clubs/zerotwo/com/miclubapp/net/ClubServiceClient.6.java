package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Thin client over ClubServiceRestPort. Every method follows the same steps: read the ClubContext
 * from gContext, fetch a token, call proxy, parse the JSON into ClubServerResponse and unwrap
 * data. A null (or 0) result can mean any of these: gContext is unset, the body is empty, mMapper
 * is null or the JSON could not be parsed.
 */
public class ClubServiceClient {
    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";

    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";
    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";

    Context gContext;

    /**
     * This is an inner, non-static class, so an instance needs an enclosing ClubServiceClient. The
     * last catch in each method throws it with no message or cause, so it covers any unexpected
     * exception, not only timeouts.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Thrown when the server answers with status false, with the server's message appended. Each
     * method's catch chain rethrows it unchanged.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String detailMessage) {
            super(detailMessage);
        }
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

                if (info.data != null) {
                    ClubFedegolfUser mUser = info.data.get(0);
                    return mUser;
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
                    ClubFedegolfHandicapDetail mDetail = info.data.get(0);
                    return mDetail;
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


}
