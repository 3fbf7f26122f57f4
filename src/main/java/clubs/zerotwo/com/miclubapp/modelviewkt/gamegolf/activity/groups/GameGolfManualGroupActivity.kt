/*
 * Activity screen for building a golf group by searching the club's players, selecting them from a
 * list, marking favorites or creating new players on the server. The group itself lives in the
 * shared GameGolfManagerCreateGameContext singleton: add and remove calls go through it, and
 * notifyAdapterAndpaintGroup reads currentPlayersGroupToEdit back to paint four player slots and
 * set the list's selected flags. Each repository call is asynchronous; it shows the loading view,
 * hides it in its callback and shows a toast with the server message on failure. Confirming the
 * group either cancels with a validation flag or copies the group into the manager and returns
 * RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.dialogs.AlertImagenTextDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfPlayerHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.createColor
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs.GameGolfNewPlayerDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.colorizeColorPlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.formatNamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.showMessageToastLong

class GameGolfManualGroupActivity : KTClubesActivity() {

    /**
     * Built in onCreate; every network method checks it for null before starting a request, so a
     * null repository turns those methods into no-ops.
     */
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null
    var parentLayout: ViewGroup? = null
    var mServiceProgressView: View? = null
    var search: EditText? = null
    var searchAction: ViewGroup? = null

    var createGroup: ViewGroup? = null
    var user1Bg: ViewGroup? = null
    var user2Bg: ViewGroup? = null
    var user3Bg: ViewGroup? = null
    var user4Bg: ViewGroup? = null
    var user1Close: ImageView? = null
    var user2Close: ImageView? = null
    var user3Close: ImageView? = null
    var user4Close: ImageView? = null
    var user1Text: TextView? = null
    var user2Text: TextView? = null
    var user3Text: TextView? = null
    var user4Text: TextView? = null

    //list
    var submodulesList: RecyclerView? = null
    var mAdapter: RecyclerFilterAdapter<GamePlayer, GameGolfPlayerHolder>? = null

    /**
     * Snapshot of selected players taken after a favorite change, so findPlayers can restore their
     * selection and colour once the list is reloaded; null until the first successful favorite
     * change.
     */
    var selecteds: MutableList<GamePlayer>? = null
    /**
     * Backing list handed to the adapter; findPlayers clears and refills it in place so the
     * adapter keeps the same reference.
     */
    var playersGame: MutableList<GamePlayer>? = null
    /**
     * Last search text; it is kept between requests so the reload after a favorite change repeats
     * the same search.
     */
    var filter = ""

    /**
     * Read once in onCreate from the manager; later changes to the manager's game reference are
     * not seen here.
     */
    var mGolfGame: GameGolfGame? = null
    var mGolfManager: GameGolfManagerCreateGameContext? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_manual_group)
        super.onCreate(savedInstanceState)

        setParentClubLayout(findViewById(R.id.parentLayout))
        submodulesList = findViewById(R.id.submodulesList)
        search = findViewById(R.id.search)
        searchAction = findViewById(R.id.search_action)
        setLoading(findViewById(R.id.loading))
        setParentViews(findViewById(R.id.parentViews))
        createGroup = findViewById(R.id.create_group)
        user1Bg = findViewById(R.id.user_1)
        user2Bg = findViewById(R.id.user_2)
        user3Bg = findViewById(R.id.user_3)
        user4Bg = findViewById(R.id.user_4)

        user1Close = findViewById(R.id.delete_user_1)
        user2Close = findViewById(R.id.delete_user_2)
        user3Close = findViewById(R.id.delete_user_3)
        user4Close = findViewById(R.id.delete_user_4)
        user1Text = findViewById(R.id.user_text_1)
        user2Text = findViewById(R.id.user_text_2)
        user3Text = findViewById(R.id.user_text_3)
        user4Text = findViewById(R.id.user_text_4)

        val actionCreate = findViewById<RelativeLayout>(R.id.create_player)

        setupClubInfo(true, null)
        miClubGamegolfRepository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)

        // The manager is a shared singleton, so the group being edited comes from whatever screen
        // filled it before this one.
        mGolfManager = GameGolfManagerCreateGameContext.getInstance()
        mGolfGame = mGolfManager?.gameGolfGame

        // Must run before findPlayers: its callback skips results while playersGame is null and
        // refreshes mAdapter.
        setListAdapter()

        findPlayers()

        // The self player is fetched only when the manager asks for it and an existing group is
        // not being edited; the !! throws if the manager or either flag is null.
        if(mGolfManager?.createSelfPlayer!! && !mGolfManager?.isInEditModeGroup!!) {
            searchAndAddSelfPlayer()
        }


        // Returning false leaves the action unconsumed, so the default handling of the DONE action
        // still runs after the search starts.
        search?.setOnEditorActionListener  { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                filterAndSearch()
            false
        }

        searchAction?.setOnClickListener{
            filterAndSearch()
        }

        // Slot indexes 0 to 3 match the order in which notifyAdapterAndpaintGroup paints
        // currentPlayersGroupToEdit, so each close button removes the player shown in its slot.
        user1Close?.setOnClickListener {
            deletePlayer(0)
        }

        user2Close?.setOnClickListener {
            deletePlayer(1)
        }

        user3Close?.setOnClickListener {
            deletePlayer(2)
        }

        user4Close?.setOnClickListener {
            deletePlayer(3)
        }

        actionCreate.setOnClickListener {
            showCreatePlayerDialog()
        }

        createGroup?.setOnClickListener {
            createGroupValidationFormatGames()
        }
    }

    /**
     * If the manager reports a conflict with the game's formats, the launching intent is returned
     * as RESULT_CANCELED with validation_format_show_message set to true for the caller; otherwise
     * the current group is copied into the edited group and RESULT_OK is returned.
     */
    private fun createGroupValidationFormatGames() {
        val isInFormatsGame = mGolfManager?.validateGroupEditionIsInFormatsGame()
        if(isInFormatsGame!!){
            val returnIntent = intent
            returnIntent.putExtra("validation_format_show_message", true)
            setResult(Activity.RESULT_CANCELED, returnIntent)
            finish()
        } else{
            mGolfManager?.copyDataCurrentUsersGroupToEditInGroup()
            val returnIntent = intent
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * Fetches a single player from the repository, converts it with ToPlayer(true) and adds it to
     * the group; a success with a null response adds nothing.
     */
    private fun searchAndAddSelfPlayer() {
        if(miClubGamegolfRepository != null){
            showLoading(true)
            miClubGamegolfRepository?.getPlayer(object  : ResultCallBack<KTServerResponse<GameGolfPlayer>>(){
                override fun onResult(value: KTServerResponse<GameGolfPlayer>) {
                    showLoading(false)
                    if(value.success){
                        if(value.response != null){
                            addOrRemovePlayer(value.response!!.ToPlayer(true))
                        }
                    } else {
                        if(value.message != null){
                            showMessageToastLong(this@GameGolfManualGroupActivity, value.message!!)
                        }
                    }
                }
            })
        }
    }

    /**
     * With add true the manager decides whether the player can join; a false result means it is
     * refused and the toast says the player is already in another group. The group is repainted in
     * both branches.
     */
    fun  addOrRemovePlayer(player: GamePlayer, add: Boolean = true){
        if(add){
            val canAdd = mGolfManager?.addPlayer(player)
            if(!canAdd!!){
                showMessageToastLong(this@GameGolfManualGroupActivity, getString(R.string.gamegolf_can_not_add_exist_in_other_group))
            }
        } else {
            mGolfManager?.removePlayer(player)
        }

        notifyAdapterAndpaintGroup()

    }

    /**
     * Removes by slot position rather than by player, then repaints the slots and list flags.
     */
    private fun deletePlayer(index:Int) {
        mGolfManager?.removePlayer(index)
        notifyAdapterAndpaintGroup()
    }


    /**
     * The text is stored in filter before the box is cleared, so later reloads keep searching with
     * it.
     */
    private fun filterAndSearch() {
        filter =  search?.text.toString()
        findPlayers()
        search?.setText("")
    }


    /**
     * Rows are bound through an anonymous adapter; ticking a row passes !module.selected as the
     * add flag, so a row with selected true is removed and one with selected false is added.
     */
    private fun setListAdapter() {
        playersGame = ArrayList()

        mAdapter = object : RecyclerFilterAdapter<GamePlayer, GameGolfPlayerHolder>(
            playersGame, R.layout.item_gamegolf_player_cell,
            GameGolfPlayerHolder::class.java) {

            override fun populateViewHolder(viewHolder: GameGolfPlayerHolder?, model: GamePlayer?, position: Int) {
                viewHolder?.setData(this@GameGolfManualGroupActivity.colorClub, model!!, object: GameGolfPlayerHolder.OnItemListener{
                    override fun onCheckItemSelected(module: GamePlayer) {
                        addOrRemovePlayer(module, !module.selected)
                    }

                    override fun onFavoriteItemSelected(module: GamePlayer) {
                        module.id?.let {
                            // The new favorite value is true when favorite is null, otherwise the
                            // negation of checkShowServiceField(favorite); players without an id
                            // cannot be toggled.
                            checkFavorite( module.favorite?.let { favorite -> !checkShowServiceField(favorite) } ?: run { true} , it)
                        }

                    }

                })
            }
        }

        submodulesList!!.adapter = mAdapter
    }

    /**
     * On success with a response, the list is rebuilt from scratch; each player whose id exactly
     * matches (case-sensitive) an entry in selecteds gets selected set and that entry's colour. A
     * success with a null response leaves the list unchanged.
     */
    private fun findPlayers() {
        if(miClubGamegolfRepository != null){
            showLoading(true)

            miClubGamegolfRepository?.findPlayers(filter, object  : ResultCallBack<KTServerResponse<List<GameGolfPlayer>>>(){
                override fun onResult(value: KTServerResponse<List<GameGolfPlayer>>) {
                    showLoading(false)
                    if(value.success && playersGame != null){
                        if(value.response != null) {
                            playersGame?.clear()
                            val ktPlayers = ArrayList<GamePlayer>()
                            for(p in value.response!!){
                                val player = p.ToPlayer()
                                if (selecteds != null) {
                                    for(select in selecteds!!){
                                        if(select.id.equals(p.id, ignoreCase = false)){
                                            player.selected = true
                                            player.colorbg = select.colorbg
                                        }
                                    }
                                }
                                ktPlayers.add(player)
                            }

                            playersGame?.addAll(ktPlayers)
                            notifyAdapterAndpaintGroup()

                        }
                    } else {
                        if(value.message != null){
                            showMessageToastLong(this@GameGolfManualGroupActivity, value.message!!)
                        }
                    }
                }
            })

        }

    }

    /**
     * After the server accepts the change, the currently selected rows are copied into selecteds
     * and the search is repeated, so selection and colours survive the reload.
     */
    fun  checkFavorite(favorite: Boolean, idPlayer: String){
        if(miClubGamegolfRepository != null){
            showLoading(true)
            miClubGamegolfRepository?.setFavorite(idPlayer, favorite, object  : ResultCallBack<KTServerResponse<Any>>(){
                override fun onResult(value: KTServerResponse<Any>) {
                    showLoading(false)
                    if(value.success){
                        if(playersGame != null){

                            if(selecteds != null){
                                selecteds?.clear()
                            } else{
                                selecteds = ArrayList()
                            }

                            for(player in playersGame!!){
                                if(player.selected){
                                    selecteds?.add(player)
                                }
                            }

                            findPlayers()

                        }

                    } else {
                        if(value.message != null){
                            showMessageToastLong(this@GameGolfManualGroupActivity, value.message!!)
                        }
                    }
                }
            })
        }

    }

    /**
     * The create button is hidden first and shown again only after a non-empty group is painted,
     * so it stays hidden for a null or empty group. Example: with two players in the group, slots
     * 0 and 1 show them, slots 2 and 3 are painted empty, and the button becomes visible.
     */
    private fun notifyAdapterAndpaintGroup() {
        showLoading(true)
        createGroup?.visibility = View.GONE
        if(mGolfManager?.currentPlayersGroupToEdit != null){
            for (index in 0..3){
                // Indexes past the end of the group yield null, which paintPlayer turns into an
                // empty slot.
                val player: GamePlayer? = if(mGolfManager?.currentPlayersGroupToEdit?.size!! > index) mGolfManager?.currentPlayersGroupToEdit?.get(index) else null

                when (index) {
                    // Slot 0's close button is shown only when createSelfPlayer is false, so a
                    // self player added by this screen cannot be removed from here.
                    0 ->  paintPlayer(user1Bg, user1Close, user1Text, player, !mGolfManager?.createSelfPlayer!!)
                    1 -> paintPlayer(user2Bg, user2Close, user2Text, player)
                    2 -> paintPlayer(user3Bg, user3Close, user3Text, player)
                    3 -> paintPlayer(user4Bg, user4Close, user4Text, player)
                }

                // True only on the last pass (index 3), where every list row's selected flag is
                // reset to whether its id matches a player in the group, then the loop exits.
                if(index + 1 > 3){
                    if(playersGame != null){
                        for(player in playersGame!!){
                            var selected = false
                            for(stored in mGolfManager?.currentPlayersGroupToEdit!!){
                                if(player.id.equals(stored?.id, ignoreCase = false)){
                                    selected = true
                                }
                            }
                            player.selected = selected
                        }
                    }

                    if(mGolfManager?.currentPlayersGroupToEdit?.size!! > 0){
                        createGroup?.visibility = View.VISIBLE
                    }

                    break
                }
            }
        }

        // Marks list players who already belong to any of the game's groups; the flag is only set
        // to true here, never cleared.
        if (mGolfGame?.groups != null && mGolfGame?.groups?.size!! > 0) {
            for (player in playersGame!!) {
                for (group in mGolfGame?.groups!!) {
                    for (playerGroup in group.players) {
                        if (player.id.equals(playerGroup?.id, ignoreCase = false)) {
                            player.isRegisterInGroup = true
                        }
                    }
                }
            }
        }

        // Loading stays shown while this method runs and is hidden only after the adapter has been
        // told to redraw.
        mAdapter?.notifyDataSetChanged()
        showLoading(false)
    }

    /**
     * Fills one slot: a player gets its colour from createColor and a formatted name; with
     * showClose false the close icon's visibility is left as it was.
     */
    private fun paintPlayer(
        userBg: ViewGroup?,
        userClose: ImageView?,
        userText: TextView?,
        player: GamePlayer?,
        showClose: Boolean = true
    ) {
        if(player != null){
            createColor(player, userBg)
            if(showClose){
                userClose?.visibility = View.VISIBLE
            }
            userText?.text = formatNamePlayer(player.name)

        } else{
            // The empty colour resource is turned into a hex string with a leading '#'; for
            // example 0xFFCCCCCC becomes "#ffcccccc".
            userBg?.colorizeColorPlayer("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.gamegolf_empty_user)))
            userClose?.visibility = View.GONE
            userText?.text = ""
        }
    }


    /**
     * The dialog is built only when colorClub is set, and shown only when the platform
     * fragmentManager is available; its form values go straight to createServerPlayer.
     */
    private fun showCreatePlayerDialog() {
        if(colorClub != null) {
            val alerttNewPlayerDialogFragment = GameGolfNewPlayerDialogFragment.newInstance(colorClub!!
                , object : GameGolfNewPlayerDialogFragment.AlerttNewPlayerDialogFragmentListener {
                    override fun createPlayer(name: String, cc: String, email: String, handicap: String, cellphone: String) {
                        createServerPlayer(name, cc, email, handicap, cellphone)
                    }
                }
            )
            if(fragmentManager != null){
                alerttNewPlayerDialogFragment?.show(fragmentManager, "dialog_create_player")
            }
            alerttNewPlayerDialogFragment?.isCancelable = true
        }
    }


    /**
     * handicap is parsed with toInt(), which throws NumberFormatException for text that is not a
     * whole number.
     */
    private fun createServerPlayer(name:String, cc: String, email:String, handicap:String, cellphone: String){
        if(miClubGamegolfRepository != null){
            showLoading(true)
            miClubGamegolfRepository?.createPlayer(name, cc, email, handicap.toInt(), cellphone, object  : ResultCallBack<KTServerResponse<GameGolfPlayer>>(){
                override fun onResult(value: KTServerResponse<GameGolfPlayer>) {
                    showLoading(false)
                    if(value.success && value.response != null){
                        // The new player joins the group only when the positive button of the
                        // confirmation dialog is pressed, using ToPlayer() with its default
                        // argument.
                        showMessageImage(getString(R.string.gamegolf_player_created),
                            getString(R.string.dialog_nequi_confirm_ok),
                            R.drawable.ic_player_created, object : AlertImagenTextDialogFragment.AlertImageDialogFragmentListener{
                                override fun doButtonPositive() {
                                    value.response?.let {
                                        val player = it.ToPlayer()

                                        if (player != null) {
                                            addOrRemovePlayer(player)
                                        }
                                    }

                                }

                                override fun doButtonNegative() {
                                   //no implementado
                                }
                            }, false)
                    } else {
                        if(value.message != null){
                            showMessageToastLong(this@GameGolfManualGroupActivity, value.message!!)
                        }
                    }
                }

            })
        }
    }
}
