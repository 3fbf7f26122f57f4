/*
 * Shows a searchable list of golf clubs and lets the user pick one as the course for a new game,
 * then moves on to game configuration. Clubs come from MiClubGamegolfRepository.findClubes, which
 * refills clubesGameGolf and refreshes mAdapter when it reports success. The chosen club and the
 * club shown in the detail screen are both kept on the GameGolfManagerCreateGameContext instance
 * from getInstance, where the screens launched from here can read them. When the configuration
 * screen returns RESULT_OK, the game id it sends back is passed on to this activity's caller and
 * the activity closes.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfClubHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfClub
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.showMessageToastLong

class GameGolfSelectClubActivity : KTClubesActivity() {

    var mAdapter: RecyclerFilterAdapter<GameGolfClub, GameGolfClubHolder>? = null
    var clubesGameGolf: MutableList<GameGolfClub>? = null
    var parentLayout: ViewGroup? = null
    var submodulesList: RecyclerView? = null
    var search: EditText? = null
    var searchAction: ViewGroup? = null
    /**
     * Request code that onActivityResult checks to find the configuration screen's result.
     */
    private val CONFIG_NEW_GAME = 17171

    var mServiceProgressView: View? = null
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null
    var mGolfManager: GameGolfManagerCreateGameContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_select_club)

        super.onCreate(savedInstanceState)

        parentClubLayout = findViewById(R.id.parentLayout)
        submodulesList = findViewById(R.id.submodulesList)
        search = findViewById(R.id.search)
        searchAction = findViewById(R.id.search_action)

        loading = findViewById<ProgressBar>(R.id.loading)
        parentViews = findViewById(R.id.parentViews)

        val next: Button = findViewById(R.id.next)

        setupClubInfo(true, null)
        val service = MiClubService.create(this)
        miClubGamegolfRepository = MiClubGamegolfRepository(service, applicationContext)
        mGolfManager = GameGolfManagerCreateGameContext.getInstance()

        // The adapter and its list must exist before the first search, because the search callback
        // fills clubesGameGolf and notifies mAdapter.
        setListAdapter()
        // Loads the first list with an empty search string before the user types anything.
        findClubes("")

        // Only the Done key starts a search; returning false reports the event as not consumed.
        search?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findClubes(search?.text.toString())
            }
            false
        }
        searchAction?.setOnClickListener {
            findClubes(search?.text.toString())
        }

        next.setOnClickListener {
            openIntentConfig()
        }
    }

    /**
     * Does nothing until a club is selected. If a game already exists, it gets the selected club
     * as its course and is initialised before the configuration screen opens.
     */
    private fun openIntentConfig() {
        if (mGolfManager != null) {
            if (mGolfManager!!.gameGolfClubSelectedConfig != null) {
                val intent = Intent(this, GameGolfConfigActivity::class.java)
                if (mGolfManager!!.gameGolfGame != null) {
                    mGolfManager!!.gameGolfGame?.gameCourse = mGolfManager!!.gameGolfClubSelectedConfig
                    mGolfManager!!.gameGolfGame?.initGameGolf()
                }
                startActivityForResult(intent, CONFIG_NEW_GAME)
            }
        }
    }

    private fun setListAdapter() {
        // findClubes clears and refills this same list in place, then calls notifyDataSetChanged.
        clubesGameGolf = ArrayList()
        mAdapter = object : RecyclerFilterAdapter<GameGolfClub, GameGolfClubHolder>(
            clubesGameGolf as ArrayList<GameGolfClub>,
            R.layout.item_gamegolf_club_field_cell,
            GameGolfClubHolder::class.java
        ) {
            override fun populateViewHolder(viewHolder: GameGolfClubHolder?, model: GameGolfClub?, position: Int) {
                // model!! throws if the adapter ever passes a null model for a row.
                viewHolder?.setData(colorClub, model!!, object : GameGolfClubHolder.OnItemListener {
                    override fun onHomeItemSelected(module: GameGolfClub) {
                        checkSelectClub(module)
                    }

                    override fun onDetailItemSelected(module: GameGolfClub) {
                        openIntentDetail(module)
                    }
                })
            }
        }

        submodulesList!!.adapter = mAdapter
    }

    /**
     * Puts the tapped club on the manager so the detail screen can show it; nothing opens if the
     * manager is null.
     */
    private fun openIntentDetail(module: GameGolfClub) {
        if (mGolfManager != null) {
            mGolfManager!!.gameGolfClubDetail = module
            val intent = Intent(this, GameGolfClubDetailActivity::class.java)

            startActivity(intent)
        }
    }

    /**
     * Clears every other club's flag and then flips the tapped one, so at most one club stays
     * selected. Example: A is selected and B is tapped, so A becomes false and B true; tapping B
     * again leaves no club selected.
     */
    private fun checkSelectClub(module: GameGolfClub) {
        for (club in clubesGameGolf!!) {
            if (club == module) {
                continue
            }

            if (club.selected) {
                club.selected = false
            }
        }

        module.selected = !module.selected

        // The manager holds the selected club, and none once it is unselected.
        if (module.selected) {
            mGolfManager?.gameGolfClubSelectedConfig = module
        } else {
            mGolfManager?.gameGolfClubSelectedConfig = null
        }

        // Refreshes the whole list because the tap can change two rows at once.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing if the repository is null. The loading view is hidden on every result. A
     * success with a null response keeps the old list and shows no message, and a failure shows a
     * toast only when the server sent a message.
     */
    private fun findClubes(search: String) {
        if (miClubGamegolfRepository != null) {
            showLoading(true)
            miClubGamegolfRepository!!.findClubes(
                search, object : ResultCallBack<KTServerResponse<List<GameGolfClub>>>() {
                    override fun onResult(value: KTServerResponse<List<GameGolfClub>>) {
                        showLoading(false)
                        if (value.success && clubesGameGolf != null) {
                            value.response?.let {
                                clubesGameGolf?.clear()
                                clubesGameGolf!!.addAll(it)
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            value.message?.let {
                                this@GameGolfSelectClubActivity.showMessageToastLong(it)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The game id from the configuration screen is copied into this activity's own launch intent
     * and returned as RESULT_OK. A cancelled result, or one with no data, leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONFIG_NEW_GAME && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val idGame = data.getStringExtra("IDGame")

                intent.putExtra("IDGame", idGame)

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
