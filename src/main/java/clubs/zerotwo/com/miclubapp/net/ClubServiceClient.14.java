package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club server's member, employee, guest-access, bag and working-aid actions. Every
 * read method follows one contract: null when gContext or mMapper is unset, or when the body is
 * empty or cannot be parsed; ServerDataException when the server answers with status false;
 * IOException passed through; any other failure becomes TimeOutException.
 */
public class ClubServiceClient {
	
    /**
     * Read methods resolve ClubContext through this field's application context and return null
     * without a request while it is null. sendCreateObject uses its own Context argument instead.
     */
    Context gContext;
	ClubServiceRestPort proxy;
	/**
	 * When this is null, a non-empty response is fetched but never parsed, and the method returns
	 * null.
	 */
	private ObjectMapper mMapper;
	
    /**
     * Form keys used only by sendCreateObject. The read methods pass the same values as positional
     * arguments to the proxy instead.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    /**
     * Prefixed, with a separating space, to the server message in sendCreateObject only.
     */
    String serverErrorResponse = "";

    /**
     * Despite the name, this is thrown for any exception that is not an IOException or
     * ServerDataException, and the cause is dropped. It is an inner, non-static class, so it can
     * only be created through a client instance.
     */
    public class TimeOutException extends Exception
    {
        public TimeOutException()
        {
        }
    }
    

    /**
     * Action names sent as the first proxy argument. The guest-access pair share one proxy call
     * and differ only in this name.
     */
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";

    /**
     * Carries the server's own message when a response arrives with status false.
     */
    public class ServerDataException extends Exception{
        public ServerDataException(String message)
        {
            super(message);
        }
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
    

	    
}
