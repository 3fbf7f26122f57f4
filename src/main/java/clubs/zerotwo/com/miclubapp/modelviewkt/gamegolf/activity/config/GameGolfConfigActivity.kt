/*
 * Builds the groups of a new golf game on the shared GameGolfManagerCreateGameContext, which holds
 * the game, its groups and the pool for random groups. Choosing the holes rebuilds the start-hole
 * buttons, and choosing a tee box applies it to all players and asks the service for new
 * handicaps. Groups come back from the manual and random screens through onActivityResult; each
 * return is followed by a handicap recalculation and a repaint. Next opens the formats screen only
 * once the game has groups, and the IDGame it returns is passed back to this screen's caller.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.GameGolfManualGroupActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.GameGolfRandomGroupsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfPlayerHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayerHandicap
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.HOLES_PLAY_10_18_SERVER
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.HOLES_PLAY_18_SERVER
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.HOLES_PLAY_9_SERVER
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.MAX_PLAYERS
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.colorizeGradientBg
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.paintPlayers
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.radioButton
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.showMessageToastLong

/**
 * The hub of a new game's setup, on the course GameGolfSelectClubActivity put in the shared
 * manager's game: the holes to play, the start hole and the tee box; groups made by hand
 * (GameGolfManualGroupActivity) or dealt at random (GameGolfRandomGroupsActivity) from the players
 * picked here, their handicaps recalculated by the service for the players' tee boxes; then the
 * formats (GameGolfConfigFormatsActivity), whose IDGame it hands back.
 */
class GameGolfConfigActivity : KTClubesActivity() {

    /**
     * The start-hole buttons; selectHoles empties and refills them for each choice of holes.
     */
    var initialHoles: RadioGroup? = null
    var groupsLayout: ViewGroup? = null
    var randomPlayers: ViewGroup? = null
    var search: EditText? = null
    /**
     * The list behind mAdapter. findPlayers clears and refills this same instance, so the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    var playersGame: MutableList<GamePlayer> = ArrayList()
    var mAdapter: RecyclerFilterAdapter<GamePlayer, GameGolfPlayerHolder>? = null
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null
    var mGolfManager: GameGolfManagerCreateGameContext? = null
    /**
     * Set by the random-group button from the service's reply. findPlayers uses it to mark the
     * found player with this id as the app's user.
     */
    var selfPlayerId: String? = null
    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    private val MANUAL_GROUP = 881
    private val RANDOM_GROUPS = 882
    private val CONFIG_FORMATS = 883

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_config)
        super.onCreate(savedInstanceState)

        // Assigned before setupClubInfo, which paints parentClubLayout; showLoading later needs
        // loading and parentViews.
        parentClubLayout = findViewById(R.id.parentLayout)
        loading = findViewById(R.id.loading)
        parentViews = findViewById(R.id.parentViews)
        initialHoles = findViewById(R.id.initial_hole)
        groupsLayout = findViewById(R.id.groups)
        randomPlayers = findViewById(R.id.random_players)
        search = findViewById(R.id.search)

        setupClubInfo(true, null)
        miClubGamegolfRepository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)
        mGolfManager = GameGolfManagerCreateGameContext.getInstance()
        val game = mGolfManager?.gameGolfGame

        findViewById<TextView>(R.id.course).text = game?.gameCourse?.name
        // Each button stores the service's code for its holes together with the range of start
        // holes those holes allow.
        findViewById<View>(R.id.holes_18).setOnClickListener { selectHoles(HOLES_PLAY_18_SERVER, 1..18) }
        findViewById<View>(R.id.holes_9).setOnClickListener { selectHoles(HOLES_PLAY_9_SERVER, 1..9) }
        findViewById<View>(R.id.holes_10_18).setOnClickListener { selectHoles(HOLES_PLAY_10_18_SERVER, 10..18) }

        val teeBoxes = findViewById<RadioGroup>(R.id.tee_box)
        game?.gameCourse?.teeBox?.forEach { teeBox ->
            teeBoxes.addView(radioButton(teeBox.name) {
                // Every player of the game and of the random pool takes the tee box, and the handicaps follow it.
                mGolfManager?.gameGolfGame?.teeBoxSelected = teeBox
                mGolfManager?.changeTeeBoxSelectedInAllPlayers()
                mGolfManager?.usersRandomGroups?.forEach { it.changeTeeBoxFromGeneralConfig(teeBox) }
                // allGroups is true because a tee box change touches every group, not only the one
                // being edited.
                recalculateHandicaps(mGolfManager?.getJsonFromGameConfigured(), true)
            })
        }

        findViewById<View>(R.id.manual_group).setOnClickListener { openManualGroup(null) }
        findViewById<View>(R.id.random_group).setOnClickListener {
            // cleanRandomGroups runs each time the pool opens. The player id is fetched before the
            // first search so that findPlayers can mark the app's own player.
            mGolfManager?.cleanRandomGroups()
            randomPlayers?.visibility = View.VISIBLE
            // The member's own player, as getjugador gives it, is the app's player of the pool.
            miClubGamegolfRepository?.getPlayer(object : ResultCallBack<KTServerResponse<GameGolfPlayer>>() {
                override fun onResult(value: KTServerResponse<GameGolfPlayer>) {
                    selfPlayerId = value.response?.id
                    // The search runs on any reply. A failed lookup leaves selfPlayerId null, so
                    // no found player is marked as the user.
                    findPlayers()
                }
            })
        }
        findViewById<View>(R.id.search_action).setOnClickListener { findPlayers() }
        findViewById<View>(R.id.deal_groups).setOnClickListener { openRandomGroups() }
        findViewById<View>(R.id.next).setOnClickListener {
            if (mGolfManager?.hasGroupsInGame() == true) {
                startActivityForResult(Intent(this, GameGolfConfigFormatsActivity::class.java), CONFIG_FORMATS)
            } else {
                showDialogResponse(getString(R.string.gamegolf_must_contain_groups))
            }
        }

        setListAdapter()
        paintGroups()
    }

    /**
     * The start hole is picked among the holes to play; the first of them until another is.
     */
    private fun selectHoles(holes: String, range: IntRange) {
        mGolfManager?.gameGolfGame?.holesSelected = holes
        initialHoles?.removeAllViews()
        for (hole in range) {
            initialHoles?.addView(radioButton(hole.toString()) { selectInitialHole(hole) })
        }
        (initialHoles?.getChildAt(0) as RadioButton?)?.isChecked = true
        selectInitialHole(range.first)
    }

    private fun selectInitialHole(hole: Int) {
        mGolfManager?.gameGolfGame?.initialHoleSelected = hole
        // changeInitialHoleInGroups runs before paintGroups, so the rows show the manager's state
        // after the change.
        mGolfManager?.changeInitialHoleInGroups()
        paintGroups()
    }

    /**
     * A null group makes a new one, which for the game's first group holds the app's own player.
     */
    private fun openManualGroup(group: GameGolfGroup?) {
        mGolfManager?.let {
            it.isInEditModeGroup = group != null
            it.currentGroupToEdit = group
            // An edited group gets the user's player only if one of its players has isUserApp set.
            // A new group gets it only while hasGroupsInGame is false, so a second new group gets
            // none.
            it.createSelfPlayer = if (group == null) !it.hasGroupsInGame() else group.players.any { player -> player?.isUserApp == true }
            it.generateListCurrentGroupToEdit()
        }
        startActivityForResult(Intent(this, GameGolfManualGroupActivity::class.java), MANUAL_GROUP)
    }

    private fun deleteGroup(group: GameGolfGroup) {
        // A group used by a format can't be deleted; the message shows instead and nothing
        // changes.
        if (mGolfManager?.validateGroupIsInFormatsGame(group) == true) {
            showDialogResponse(getString(R.string.gamegolf_group_in_format_games))
        } else {
            mGolfManager?.deleteGroupFromGame(group)
            paintGroups()
        }
    }

    /**
     * One group for each MAX_PLAYERS players picked, and one more for those left over.
     */
    private fun openRandomGroups() {
        val players = mGolfManager?.usersRandomGroups?.size ?: 0
        if (players > 0) {
            val intent = Intent(this, GameGolfRandomGroupsActivity::class.java)
            // Ceiling division: with a limit of 4 per group, 9 players give (9 + 3) / 4 = 3 groups
            // and 8 players give 2. An empty pool opens nothing.
            intent.putExtra("size", (players + MAX_PLAYERS - 1) / MAX_PLAYERS)
            startActivityForResult(intent, RANDOM_GROUPS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MANUAL_GROUP && resultCode == Activity.RESULT_OK) {
            // Only a new group is added here, so an edited group is not added a second time. Both
            // kinds then get their handicaps recalculated.
            if (mGolfManager?.isInEditModeGroup == false) {
                mGolfManager?.addGroupToGame(getString(R.string.gamegolf_group))
            }
            recalculateHandicaps(mGolfManager?.getJsonPlayersFromCreationEditionManual())
        } else if (requestCode == MANUAL_GROUP && data?.getBooleanExtra("validation_format_show_message", false) == true) {
            showDialogResponse(getString(R.string.gamegolf_group_in_format_games))
        }
        if (requestCode == RANDOM_GROUPS && resultCode == Activity.RESULT_OK) {
            randomPlayers?.visibility = View.GONE
            recalculateHandicaps(mGolfManager?.getJsonPlayersFromRandomCreation())
        }
        if (requestCode == CONFIG_FORMATS && resultCode == Activity.RESULT_OK) {
            // The formats screen's IDGame is put into the intent that started this screen and
            // returned with it, so the caller receives the game id.
            intent.putExtra("IDGame", data?.getStringExtra("IDGame"))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Runs after every result, even a cancelled one, so the rows always match the manager's
        // groups.
        paintGroups()
    }

    /**
     * The new handicaps go to the group edited and the random groups, or with allGroups to every
     * group of the game.
     */
    private fun recalculateHandicaps(jsonPlayers: String?, allGroups: Boolean = false) {
        // With nothing to send, or no repository, there is no call and the loading view is not
        // shown.
        if (jsonPlayers.isNullOrEmpty() || miClubGamegolfRepository == null) {
            return
        }
        showLoading(true)
        miClubGamegolfRepository?.getHandicapsTeeBox(jsonPlayers, object : ResultCallBack<KTServerResponse<List<GameGolfPlayerHandicap>>>() {
            override fun onResult(value: KTServerResponse<List<GameGolfPlayerHandicap>>) {
                showLoading(false)
                if (value.success) {
                    // setNewHandicapsPlayers takes the list first. With allGroups, each group's
                    // changeHandicapPlayersCalculate also gets it, and only then do the rows
                    // repaint.
                    mGolfManager?.setNewHandicapsPlayers(value.response?.toMutableList())
                    if (allGroups) {
                        mGolfManager?.gameGolfGame?.groups?.forEach { it.changeHandicapPlayersCalculate(value.response.orEmpty()) }
                    }
                    paintGroups()
                } else {
                    // A failure keeps the old handicaps and shows the service's message, if there
                    // is one.
                    value.message?.let { showMessageToastLong(it) }
                }
            }
        })
    }

    private fun paintGroups() {
        // The rows are rebuilt from scratch on each call, so they show the manager's groups as
        // they are now. Null players are skipped.
        groupsLayout?.removeAllViews()
        mGolfManager?.gameGolfGame?.groups?.forEach { group ->
            val row = layoutInflater.inflate(R.layout.item_gamegolf_config_group, groupsLayout, false)
            colorizeGradientBg(row, group.colorGroup?.colorBg)
            row.findViewById<TextView>(R.id.name).text = group.nameGroup
            val players = row.findViewById<ViewGroup>(R.id.players)
            group.players.filterNotNull().forEach { players.paintPlayers(layoutInflater, it) }
            // Each row's buttons capture their own group: edit reopens the manual screen on it,
            // and delete checks it against the formats.
            row.findViewById<View>(R.id.edit).setOnClickListener { openManualGroup(group) }
            row.findViewById<View>(R.id.delete).setOnClickListener { deleteGroup(group) }
            groupsLayout?.addView(row)
        }
    }

    /**
     * The players to deal at random: a tap picks or leaves one; a player already in a group of the
     * game can't be picked.
     */
    private fun setListAdapter() {
        mAdapter = object : RecyclerFilterAdapter<GamePlayer, GameGolfPlayerHolder>(
            playersGame, R.layout.item_gamegolf_player_cell, GameGolfPlayerHolder::class.java) {

            override fun populateViewHolder(viewHolder: GameGolfPlayerHolder?, model: GamePlayer?, position: Int) {
                viewHolder?.setData(colorClub, model!!, object : GameGolfPlayerHolder.OnItemListener {
                    override fun onCheckItemSelected(module: GamePlayer) {
                        // The selected flag changes only after the manager answers. A false
                        // answer, or a missing manager, leaves the player unpicked and shows the
                        // message.
                        if (module.selected) {
                            mGolfManager?.removePlayerRandomGroupList(module)
                            module.selected = false
                        } else if (mGolfManager?.addPlayerRandomGroupList(module) == true) {
                            module.selected = true
                        } else {
                            showMessageToastLong(getString(R.string.gamegolf_can_not_add_exist_in_other_group))
                        }
                        notifyDataSetChanged()
                    }

                    override fun onFavoriteItemSelected(module: GamePlayer) {
                        // The value sent is true when the player's favourite field is null, and
                        // otherwise the negation of checkShowServiceField on that field. A player
                        // without an id sends nothing.
                        module.id?.let { checkFavorite(module.favorite?.let { !checkShowServiceField(it) } ?: true, it) }
                    }
                })
            }
        }
        findViewById<RecyclerView>(R.id.submodulesList).adapter = mAdapter
    }

    /**
     * As the group-by-hand screen's star: the favourite is kept on the service, then the list reloads.
     */
    private fun checkFavorite(favorite: Boolean, idPlayer: String) {
        showLoading(true)
        miClubGamegolfRepository?.setFavorite(idPlayer, favorite, object : ResultCallBack<KTServerResponse<Any>>() {
            override fun onResult(value: KTServerResponse<Any>) {
                showLoading(false)
                if (value.success) {
                    // A success reloads the list with the current search text, so the star shown
                    // is the one the service now holds.
                    findPlayers()
                } else {
                    value.message?.let { showMessageToastLong(it) }
                }
            }
        })
    }

    /**
     * Players found by the search text; those already picked show selected.
     */
    private fun findPlayers() {
        showLoading(true)
        // The search text is sent as written, so an empty field is sent as an empty string.
        miClubGamegolfRepository?.findPlayers(search?.text.toString(), object : ResultCallBack<KTServerResponse<List<GameGolfPlayer>>>() {
            override fun onResult(value: KTServerResponse<List<GameGolfPlayer>>) {
                showLoading(false)
                if (value.success) {
                    // The pool is read before playersGame is cleared, so picked players keep their
                    // own objects.
                    val picked = mGolfManager?.usersRandomGroups.orEmpty()
                    playersGame.clear()
                    // A found player already in the pool keeps its pool object, with its selected
                    // flag, and takes only the new favourite value. Other players are converted
                    // with ToPlayer, which gets true only for the id in selfPlayerId. For example,
                    // if the pool holds player 7 and the search finds 7 and 9, the row for 7 is
                    // the pool's object and 9 is a new one.
                    value.response?.forEach { found ->
                        playersGame.add(picked.firstOrNull { it.id == found.id }?.also { it.favorite = found.favorite }
                            ?: found.ToPlayer(selfPlayerId != null && found.id == selfPlayerId))
                    }
                    mAdapter?.notifyDataSetChanged()
                } else {
                    value.message?.let { showMessageToastLong(it) }
                }
            }
        })
    }
}
