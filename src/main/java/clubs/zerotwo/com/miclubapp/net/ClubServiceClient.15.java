package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. Every call follows one pattern: read the current club and
 * member, get a token, call the proxy, parse the JSON envelope into ClubServerResponse, then
 * return the data, return null or throw.
 */
public class ClubServiceClient  {

    /**
     * When gContext is null, every method returns null without making a request.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;

    /**
     * Sent as the device value on every request.
     */
    String serverDeviceValue = "Android";
	/**
	 * Used as the prefix of caddie error messages, joined to the server message with a space.
	 */
	String serverErrorResponse = "";
	String serverErrorData = "";

	/**
	 * These action names are sent to the server exactly as written, so a changed string points the
	 * call at a different server action.
	 */
	String  serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
	String  serverActionGetSecurityMovility = "getseguridadvial";
	String  serverActionGetSecurityMovilityHistory = "gethistorialseguridadvial";

	String serverActionGetConfigFedegolf ="getconfiguracionfedegolf";
	String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
	String serverActionGetServicesTickets = "gettalonerasrevicios";
	String serverActionGetStateAccountTickets = "getestadocuentataloneras";
	String serverActionValidateTicketBuy ="validapagotalonera";

	String servergetActionCaddiesReservation = "getcaddiesdisponibles";
	String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";

	String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
	String serverActionGetMyCheckingLabor = "getmicheckinglaboral";

	/**
	 * A non-static inner class, so code outside ClubServiceClient must create it through an
	 * instance (client.new ServerDataException(...)). Its message is the one the server sent.
	 */
	public class ServerDataException extends Exception
	{
		public ServerDataException(String msg)
		{
			super(msg);
		}
	}
	/**
	 * Carries no message and no cause. Every method throws it for any failure it does not rethrow
	 * as-is, not only for timeouts.
	 */
	public class TimeOutException extends Exception
	{
		public TimeOutException()
		{
		}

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
						ClubServerResponse serverResponse = mMapper.readValue(responseString, new TypeReference<ClubServerResponse>() {
						});
						return  serverResponse;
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
		}  catch (Exception ex) {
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

}
