/*
 * Shows the user's golf games in a list that can be filtered by one chosen date. onCreate binds
 * the views and builds the repository, then wires the date picker and the clear button.
 * setupAdapter hands one shared games list to the adapter and starts the first load. Each
 * loadGames call sends the current filter to the repository and refills that same list on success,
 * or shows a dialog on failure. Either way it then runs updateSearchVisuals. Tapping a game loads
 * its id into the shared play context and opens the results screen.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.mygames

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.results.GameGolfResultsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfMyGamesAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.getStringDateFormat
import clubs.zerotwo.com.miclubapp.utils.Utils

class GameGolfMyGamesActivity : KTClubesActivity() {

    var repository: MiClubGamegolfRepository? = null
    var mGolfManager: GameGolfManagerPlayGameContext? = null

    var parentLayout: ViewGroup? = null
    var recyclerGames: RecyclerView? = null
    var adapterMyGames: GameGolfMyGamesAdapter? =null

    var searchParent: RelativeLayout? = null
    var filterText: TextView? = null
    var cleanSearch: ImageView? = null

    /**
     * This same list instance is given to the adapter in setupAdapter, and loadGames refills it in
     * place rather than assigning a new list.
     */
    var games: MutableList<GameGolfMyGame>? = null

    /**
     * A null value means no date filter. It is set from the date picker, reset to null by the
     * clear button, and passed as is to the repository.
     */
    var sFilterText: String? = null
    var noContentMessage: TextView?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_my_games)
        super.onCreate(savedInstanceState)

        parentLayout = findViewById(R.id.parentLayout)
        recyclerGames = findViewById(R.id.recyclerGames)
        searchParent = findViewById(R.id.searchParent)
        filterText = findViewById(R.id.filterText)
        cleanSearch = findViewById(R.id.cleanBtn)
        noContentMessage = findViewById(R.id.noContentMessage)

        // The progress view comes from another module's resources and is stored in the inherited
        // loading field.
        loading = findViewById(clubs.zerotwo.com.vetwork.R.id.mServiceProgressView)

        setParentViews(parentLayout)
        setupClubInfo(true, null)

       mGolfManager = GameGolfManagerPlayGameContext.getInstance()

       repository = MiClubGamegolfRepository(MiClubService.create(this), this.applicationContext)

        // The picked year, month and day are formatted into the filter text, and the list is
        // reloaded with that filter.
        searchParent?.setOnClickListener { showTimePickerDialog { year, month, day ->
            this.sFilterText = getStringDateFormat(this, year, month, day)
            loadGames()
        } }
        cleanSearch?.setOnClickListener { this.sFilterText = null
            loadGames()
        }
        setupAdapter()
    }

    /**
     * Uses games!!, so it must run after setupAdapter has created the list. An empty list shows
     * the no-content message and hides the recycler. The clear button appears only for a non-null,
     * non-empty filter, so both null and "" hide it.
     */
    private fun updateSearchVisuals() {
        if(noContentMessage!=null){
            noContentMessage?.visibility = if(games!!.isEmpty()) View.VISIBLE else View.GONE
        }
        if(recyclerGames!=null){
            recyclerGames?.visibility = if(games!!.isEmpty()) View.GONE else View.VISIBLE
        }
        filterText?.text = Utils.getStringText(getString(R.string.date), sFilterText)
        if(sFilterText!=null){
            if(sFilterText!!.isNotEmpty()){
                cleanSearch?.visibility = View.VISIBLE
            } else{
                cleanSearch?.visibility = View.GONE
            }
        }else{
            cleanSearch?.visibility = View.GONE
        }
    }

    private fun setupAdapter() {
        games = mutableListOf()
        // Taps on a row go to showResultData with that game's id.
        adapterMyGames = GameGolfMyGamesAdapter(getColorClub(),games!!,object : GameGolfMyGamesAdapter.OnClickItemListener{
            override fun onClickGame(game: GameGolfMyGame) {
                showResultData(game.idGolfGame)
            }
        })
        recyclerGames?.adapter = adapterMyGames
        // The first load happens after the adapter is attached, so its notifyDataSetChanged
        // reaches the recycler.
        loadGames()
    }

    /**
     * A null id does nothing: no context change and no navigation.
     */
    private fun showResultData(idGame: String?) {
        if (idGame!=null){
            val mPlayContext = GameGolfManagerPlayGameContext.getInstance()
            // The shared play context is set to this game before the results activity is started.
            mPlayContext?.initPlayContext(idGame)
            val config = Intent(this, GameGolfResultsActivity::class.java)
            config.putExtra("fromConfig", false)
            config.putExtra("View","misjuegos")
            startActivity(config)
        }
    }


    /**
     * With no repository, nothing loads and no loading indicator appears.
     */
    private fun loadGames(){
        if(repository != null){
            showLoading(true)
            repository?.getGameGolfMyGames(sFilterText,object : ResultCallBack<KTServerResponse<List<GameGolfMyGame>>>(){
                override fun onResult(value: KTServerResponse<List<GameGolfMyGame>>) {
                        // Loading is hidden before the result is checked, so it clears on both
                        // success and failure.
                        showLoading(false)
                        if (value.success){
                            val list = value.response
                            // The old games are cleared first. A success with a null list
                            // therefore leaves the list empty, and the no-content message shows.
                            if (games!=null && games!!.isNotEmpty()){
                                games!!.clear()
                            }
                            if (list != null) {
                                games?.addAll(list)
                            }
                                adapterMyGames?.notifyDataSetChanged()
                        }else{
                            // On failure the previous games stay in the list. updateSearchVisuals
                            // still runs below and shows the current filter text.
                            showDialogResponse(value.message)
                        }
                    updateSearchVisuals()
                }

            })
        }
    }

}
