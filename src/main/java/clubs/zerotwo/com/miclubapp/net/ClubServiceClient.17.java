package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesScheduleCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest;
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElementsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service's caddie, poll, voting and raffle actions. Every call sends the
 * current club, member id, device value, user type and a fresh token, and then reads a
 * ClubServerResponse envelope with Jackson. Callers must handle three outcomes: a list or object,
 * null, or one of the two checked exceptions.
 */
public class ClubServiceClient {
	
	// ------------------------------------------------------------------------
	// Excepciones
	// ------------------------------------------------------------------------
	
	public class TimeOutException extends Exception {
		
	}

	/**
	 * Both exceptions are inner (non-static) classes, so code outside this class can only create
	 * one through an instance, as in client.new ServerDataException(msg).
	 */
	public class ServerDataException extends Exception {
		public ServerDataException(String message) {
			super(message);
		}
	}

	// ------------------------------------------------------------------------
	// Miembros
	// ------------------------------------------------------------------------
	private ObjectMapper mMapper;
	/**
	 * Every request goes through this port. The methods do not check it for null.
	 */
	ClubServiceRestPort proxy;
	
	/**
	 * When this is null, every method returns null without calling the server. Its application
	 * context must be a ClubApplication, or the casts below fail.
	 */
	Context gContext;

	/**
	 * Sent as the device parameter on every request.
	 */
	String serverDeviceValue        = "Android";

	/**
	 * serverErrorResponse is put in front of the message of raffle errors. serverErrorData is the
	 * message used when a poll or voting response has no data.
	 */
	String serverErrorResponse      = "";
	String serverErrorData          = "";

	/**
	 * Server action names, one per method below. The member and employee reservation actions are
	 * chosen at call time by user type.
	 */
	String serverActionGetServicesRequestCaddies         = "getservicioscaddies";
	String serverActionGetDatesRequestCaddies    		 = "getfechasdisponiblesserviciocaddies";
	String serverActionGetHourElementsRequestCaddies     = "getdisponibilidadelementoserviciocaddie";
	String serverActionGetCaddiesRequestCaddies          = "getcaddiesdisponiblescaddies";
	String serverActionGetStatusRequestCaddies           = "getestadosolicitudcaddierappi";
	String serverActionGetMemberRequestCaddies           = "getmisreservascaddiessocio";
	String serverActionGetEmployeeRequestCaddies         = "getmisreservascaddiesempleado";
	String serverActionGetScheduleCaddies         		 = "getmiagendacaddie";


	//Accion Sorteo de turnos
	String serverActionRaffleServices   = "getserviciossorteoturnos";
	/**
	 * Raffle action names used by the getRaffle/getDatesRaffle/getElementsRaffle calls.
	 */
	String serverActionRaffleDates   = "getfechassorteoturnos";
	String serverActionRaffleMembers  = "getsociossorteosclub";
	String serverActionRaffleElements = "getelementofechasorteoturnos";

	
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

}
