/*
 * Keeps the member's group in GameGolfManagerCreateGroupContext, which is shared outside this
 * screen, and rebuilds the shared rows list from it and from the last search. The adapter reads
 * that list, and every change runs paintPlayers and then notifyDataSetChanged. Each service call
 * goes through MiClubGamegolfRepository, turns loading on, and turns it off in its callback. On
 * failure it shows the server message and leaves the state as it was. Searching, favourite changes
 * and player creation all repaint the rows, while saving reads the name field and the manager's
 * players.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.create

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfCreateGroupUsersAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfPlayerHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGroupContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs.GameGolfNewPlayerDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkField
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.showMessageToastLong

/**
 * Creates a group of the member's, or edits the one GameGolfManagerCreateGroupContext holds: the
 * list shows the search header, the group's players (marked) and the players found that are not
 * in it; a tap picks or leaves a player, an outside player can be created (and joins the group),
 * and saving sends the group to the service and returns RESULT_OK.
 */
class GameGolfCreateEditMyGroupActivity : KTClubesActivity() {

    /**
     * Built in onCreate and only ever called with ?., so every request is skipped while it is
     * null.
     */
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null
    /**
     * Holds the group being built: its players, its name, and whether it is in edit mode with an
     * id.
     */
    var mGroupManager: GameGolfManagerCreateGroupContext? = null
    lateinit var nameGroup: EditText
    lateinit var recyclerPlayers: RecyclerView
    lateinit var mAdapter: GameGolfCreateGroupUsersAdapter

    /**
     * The adapter is given this same instance, so paintPlayers must clear and refill it in place
     * rather than replace it.
     */
    val rows: MutableList<Any> = mutableListOf()
    /**
     * The players from the last successful search, kept so that a repaint after a selection can
     * show them again without a new request.
     */
    var playersFound: List<GamePlayer> = listOf()
    /**
     * Starts empty, so the first search in onCreate is sent with an empty filter; after that it
     * holds the latest text from the header.
     */
    var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_create_edit_my_group)
        super.onCreate(savedInstanceState)

        parentClubLayout = findViewById(R.id.parentLayout)
        parentViews = findViewById(R.id.parentViews)
        loading = findViewById(R.id.loading)
        nameGroup = findViewById(R.id.name_group)
        recyclerPlayers = findViewById(R.id.players)

        setupClubInfo(true, null)
        miClubGamegolfRepository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)
        mGroupManager = GameGolfManagerCreateGroupContext.getInstance()
        // Fills the name field from the manager, for example with the group's current name when
        // editing.
        nameGroup.setText(mGroupManager?.nameGroup)

        // The adapter receives rows by reference, and an empty string stands in when the club has
        // no colour.
        mAdapter = GameGolfCreateGroupUsersAdapter(rows, colorClub ?: "", object : GameGolfPlayerHolder.OnItemListener {
            override fun onCheckItemSelected(module: GamePlayer) {
                // The group's player list changes first, so the repaint that follows moves the
                // player between the group block and the found block.
                mGroupManager?.addOrRemovePlayer(module)
                paintPlayers()
            }

            override fun onFavoriteItemSelected(module: GamePlayer) {
                // Sends the opposite of what checkShowServiceField reports for the current value.
                // A player with a null id sends nothing.
                module.id?.let { checkFavorite(!checkShowServiceField(module.favorite), it) }
            }
        }, object : GameGolfCreateGroupUsersAdapter.OnClickItemListener {
            override fun filterAndSearch(text: String) {
                // Every text change from the header stores the filter and starts a new search at
                // once.
                filter = text
                findPlayers()
            }

            override fun showCreatePlayerDialog() {
                GameGolfNewPlayerDialogFragment.newInstance(colorClub ?: "",
                    object : GameGolfNewPlayerDialogFragment.AlerttNewPlayerDialogFragmentListener {
                        override fun createPlayer(name: String, cc: String, email: String, handicap: String, cellphone: String) {
                            // The handicap arrives as text and is converted with toInt only in
                            // createServerPlayer.
                            createServerPlayer(name, cc, email, handicap, cellphone)
                        }
                    }).show(fragmentManager, "dialog_create_player")
            }
        })
        // The adapter is attached before the first search, so the list starts empty and fills when
        // findPlayers answers.
        recyclerPlayers.adapter = mAdapter

        findViewById<Button>(R.id.save).setOnClickListener { saveGroup() }
        findPlayers()
    }

    private fun paintPlayers() {
        // Empty when the manager or its player list is null, and then the rows are only the header
        // and the players found.
        val group = mGroupManager?.players.orEmpty()
        rows.clear()
        // Any element that is not a GamePlayer is the adapter's header.
        rows.add(HEADER)
        // Group players always come first, in the manager's order.
        rows.addAll(group)
        // Found players whose id matches a group player's id are dropped, so no one is listed
        // twice. For example, group ids 1 and 2 with found ids 2 and 3 give the rows header, 1, 2,
        // 3.
        rows.addAll(playersFound.filter { found -> group.none { it.id == found.id } })
        mAdapter.notifyDataSetChanged()
    }

    private fun findPlayers() {
        showLoading(true)
        // Each call sends the whole current filter, and success replaces playersFound completely.
        miClubGamegolfRepository?.findPlayers(filter, object : ResultCallBack<KTServerResponse<List<GameGolfPlayer>>>() {
            override fun onResult(value: KTServerResponse<List<GameGolfPlayer>>) {
                showLoading(false)
                if (value.success) {
                    // A null response becomes an empty list, and each GameGolfPlayer is converted
                    // with ToPlayer.
                    playersFound = value.response.orEmpty().map { it.ToPlayer() }
                    paintPlayers()
                } else {
                    showDialogResponse(value.message)
                }
            }
        })
    }

    private fun checkFavorite(favorite: Boolean, idPlayer: String) {
        showLoading(true)
        miClubGamegolfRepository?.setFavorite(idPlayer, favorite, object : ResultCallBack<KTServerResponse<Any>>() {
            override fun onResult(value: KTServerResponse<Any>) {
                showLoading(false)
                // Searching again with the current filter redraws the stars from the service's
                // data rather than changing the row locally.
                if (value.success) findPlayers() else showDialogResponse(value.message)
            }
        })
    }

    private fun createServerPlayer(name: String, cc: String, email: String, handicap: String, cellphone: String) {
        showLoading(true)
        miClubGamegolfRepository?.createPlayer(name, cc, email, handicap.toInt(), cellphone, object : ResultCallBack<KTServerResponse<GameGolfPlayer>>() {
            override fun onResult(value: KTServerResponse<GameGolfPlayer>) {
                showLoading(false)
                if (value.success && value.response != null) {
                    // The created player is not in playersFound, so it enters the rows only
                    // through the group's list.
                    mGroupManager?.addOrRemovePlayer(value.response!!.ToPlayer())
                    paintPlayers()
                    showMessageToastLong(this@GameGolfCreateEditMyGroupActivity, getString(R.string.gamegolf_player_created))
                } else {
                    showDialogResponse(value.message)
                }
            }
        })
    }

    private fun saveGroup() {
        // checkField decides; when it rejects the name, nothing is sent and no loading is shown.
        if (!nameGroup.checkField()) {
            return
        }
        // The group id is sent only in edit mode; otherwise, or without a manager, it is null.
        val idGroup = if (mGroupManager?.isInEditModeGroup == true) mGroupManager?.idGroup else null
        showLoading(true)
        // Without a manager, the players go as an empty JSON array.
        miClubGamegolfRepository?.saveMyGroup(idGroup, nameGroup.text.toString(), mGroupManager?.getJsonPlayers() ?: "[]",
            object : ResultCallBack<KTServerResponse<Any?>>() {
                override fun onResult(value: KTServerResponse<Any?>) {
                    showLoading(false)
                    if (value.success) {
                        // The caller gets RESULT_OK back on the same intent that started this
                        // screen.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        showDialogResponse(value.message)
                    }
                }
            })
    }

    private companion object {
        /**
         * Placed at index 0 of rows on every repaint.
         */
        const val HEADER = "header"
    }
}
