/*
 * Screen that asks the shared game-creation manager to split players into random groups, lists
 * them, and on confirm appends them to the game being built. onCreate binds the views, reads the
 * requested group size, takes the manager singleton and its game, builds the adapter, and then
 * generates a first set of groups. The user can regenerate from the keyboard's done action or the
 * random button. Confirming copies the manager's groups into the game's groups and returns
 * RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfRandomGroupHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.utils.showMessageToastLong

/**
 * Shows random groups of the game's players and lets the user regenerate or confirm them.
 */
class GameGolfRandomGroupsActivity : KTClubesActivity() {

    var groupsList: RecyclerView? = null

    var createGroups: Button? = null

    var randomGroups: Button? = null

    var numGroups: EditText? = null

    var parentLayout: ViewGroup? = null

    var mServiceProgressView: View? = null

    var groups: MutableList<GameGolfGroup>? = null

    var mAdapterGroups: RecyclerFilterAdapter<GameGolfGroup, GameGolfRandomGroupHolder>? = null

    var mGolfGame: GameGolfGame? = null

    var mGolfManager: GameGolfManagerCreateGameContext? = null

    var miClubGamegolfRepository: MiClubGamegolfRepository? = null

    private val DEFAULT_RANDOM_GROUPS = 2

    var sizeUser = DEFAULT_RANDOM_GROUPS

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_random_group)
        super.onCreate(savedInstanceState)

        parentClubLayout = findViewById(R.id.parentLayout)
        groupsList = findViewById(R.id.submodulesList)
        numGroups = findViewById(R.id.num_groups)
        loading = findViewById(R.id.loading)
        parentViews = findViewById(R.id.parentViews)
        createGroups = findViewById(R.id.confirm)
        randomGroups = findViewById(R.id.random)
        // Falls back to 2 when the caller sent no "size" extra.
        sizeUser = intent.getIntExtra("size", DEFAULT_RANDOM_GROUPS)

        setupClubInfo(true, null)

        miClubGamegolfRepository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)

        mGolfManager = GameGolfManagerCreateGameContext.getInstance()
        mGolfGame = mGolfManager?.gameGolfGame

        // Must run before the first generation, because generateRandomGroups fills the list only
        // when the groups field is non-null. In the reverse order, the first result would never be
        // shown.
        setListGroupsAdapter()
        generateRandomGroups(sizeUser, true)

        numGroups?.setOnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                generateGroupsFromUser();
            }
            // Returning false leaves the action unconsumed, so the keyboard's default done
            // handling still runs.
            false
        }

        randomGroups?.setOnClickListener { generateGroupsFromUser() }

        createGroups?.setOnClickListener {
            returnCreateIntent()
        }
    }

    private fun returnCreateIntent() {

        // The check uses the manager's current game, but groups are appended to the game captured
        // in onCreate.
        if (mGolfManager?.gameGolfGame != null) {

            // Adds the random groups to the game, each with its next color
            if (mGolfManager?.randomGroups != null) {
                for (group in mGolfManager?.randomGroups!!) {
                    // nextColorGroup is read once for each group as it is added.
                    group.colorGroup = mGolfGame?.nextColorGroup
                    mGolfGame?.groups?.add(group)
                }
            }
        }

        // RESULT_OK is returned even when no groups were added.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    private fun generateGroupsFromUser() {

        // Reset errors.
        numGroups?.error = null

        // Check for a empty field
        if (numGroups?.text.isNullOrEmpty()) {
            numGroups?.error = getString(R.string.invalid_field)
            numGroups?.requestFocus()
            return
        }

        // A non-numeric or out-of-range entry makes parseInt throw NumberFormatException. Nothing
        // happens and the shown groups stay as they were.
        try {
            generateRandomGroups(Integer.parseInt(numGroups?.text.toString()), false)
        } catch (e: Exception) {
            // Ignore input that is not a valid number
        }

    }

    private fun generateRandomGroups(groupsSize: Int = DEFAULT_RANDOM_GROUPS, regenerateWithDefault: Boolean) {
        // The count of groups already in the game is passed to the manager, with a minimum of 1.
        // For example, a null or empty group list gives 1, and three existing groups give 3.
        var groupsCount: Int? = mGolfGame?.groups?.size
        if (groupsCount == null || groupsCount <= 0) {
            groupsCount = 1
        }

        if (mGolfManager!!.generateRandomGroups(getString(R.string.gamegolf_group), groupsSize, groupsCount!!)) {
            if (mGolfManager?.randomGroups != null) {
                // The list is shared by reference with the adapter, so clear plus addAll followed
                // by notifyDataSetChanged refreshes the display in place.
                groups?.also {
                    it.clear()
                    it.addAll(mGolfManager?.randomGroups!!)
                }
            }

            mAdapterGroups?.notifyDataSetChanged()
            numGroups?.setText(groupsSize.toString())
        } else {
            // When the manager cannot build groups of this size, the toast shows the requested
            // size and the number of players available for random groups.
            val playersRandom = mGolfManager?.usersRandomGroups?.size ?: 0

            val message = String.format(getString(R.string.gamegolf_players_groups_randoms), groupsSize.toString(), playersRandom.toString())
            showMessageToastLong(this, message)

            // The retry passes false, so it happens at most once per call. Only the initial call
            // from onCreate asks for it.
            if (regenerateWithDefault) {
                generateRandomGroups(DEFAULT_RANDOM_GROUPS, false)
            }

            // The field is reset to the default size whether or not the retry ran or succeeded.
            numGroups?.setText(DEFAULT_RANDOM_GROUPS.toString())
        }
    }

    /**
     * Generate adapter to show items in recycler view.
     */
    private fun setListGroupsAdapter() {
        // The same list instance is kept in groups and given to the adapter.
        val list: MutableList<GameGolfGroup> = ArrayList()
        groups = list

        mAdapterGroups = object : RecyclerFilterAdapter<GameGolfGroup, GameGolfRandomGroupHolder>(list, R.layout.item_gamegolf_random_group, GameGolfRandomGroupHolder::class.java) {

            override fun populateViewHolder(gameGolfRandomGroupHolder: GameGolfRandomGroupHolder?, gameGolfGroup: GameGolfGroup?, position: Int) {
                // The non-null assertion throws if the adapter ever supplies a null group.
                gameGolfRandomGroupHolder?.setData(layoutInflater, colorClub, gameGolfGroup!!)
            }

        }

        groupsList!!.adapter = mAdapterGroups
    }
}
