package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.results

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.GameGolfConfigFormatsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfGamerCardVSResultHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerCardVSResult
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfScoreCard
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameHole
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack

/**
 * The results of the game GameGolfManagerPlayGameContext holds: a score card for each player and a
 * result card for each format. With the extra fromConfig (the new game's setup opened it) the cards
 * offer to edit the game's formats, delete one, create one and go back.
 */
class GameGolfResultsActivity : KTClubesActivity() {

    private val EDIT_FORMAT_GAMES = 774
    var repository: MiClubGamegolfRepository? = null
    var mGolfManager: GameGolfManagerPlayGameContext? = null
    var fromConfig = false

    lateinit var scoreCardsParent: ViewGroup
    lateinit var recyclerResults: RecyclerView
    lateinit var results: MutableList<GameGolfGamerCardVSResult>
    lateinit var mAdapterResults: RecyclerFilterAdapter<GameGolfGamerCardVSResult, GameGolfGamerCardVSResultHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_results)
        super.onCreate(savedInstanceState)

        parentClubLayout = findViewById(R.id.parentLayout)
        parentViews = findViewById(R.id.parent_views)
        loading = findViewById(R.id.loading)
        scoreCardsParent = findViewById(R.id.score_cards)
        recyclerResults = findViewById(R.id.results)

        setupClubInfo(true, null)

        fromConfig = intent.getBooleanExtra("fromConfig", false)
        mGolfManager = GameGolfManagerPlayGameContext.getInstance()
        repository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)

        setupAdapterResults()
        loadGame()
    }

    private fun setupAdapterResults() {
        // The adapter keeps this list: loads clear and refill it in place.
        results = mutableListOf()
        mAdapterResults = object : RecyclerFilterAdapter<GameGolfGamerCardVSResult, GameGolfGamerCardVSResultHolder>(results,
            R.layout.item_gamegolf_result_vs_card, GameGolfGamerCardVSResultHolder::class.java) {

            override fun populateViewHolder(viewHolder: GameGolfGamerCardVSResultHolder?, model: GameGolfGamerCardVSResult?, position: Int) {
                viewHolder?.setData(this@GameGolfResultsActivity, layoutInflater, colorClub, model!!, fromConfig,
                    object : GameGolfGamerCardVSResultHolder.OnItemListener {
                        override fun onEditSelected(module: GameGolfGamerCardVSResult) {
                            openEditFormatGames()
                        }
                        override fun onDeleteSelected(module: GameGolfGamerCardVSResult) {
                            deleteFormatGame(module)
                        }
                        override fun onCreateSelected() {
                            openEditFormatGames()
                        }
                        override fun onBackSelected() {
                            finish()
                        }
                    })
            }
        }
        recyclerResults.adapter = mAdapterResults
    }

    private fun loadGame() {
        if (repository != null && mGolfManager?.idGame != null) {
            showLoading(true)
            repository?.getGame(mGolfManager?.idGame!!, object : ResultCallBack<KTServerResponse<GameGolfPlayGame>>() {
                override fun onResult(value: KTServerResponse<GameGolfPlayGame>) {
                    showLoading(false)
                    if (value.success && value.response != null) {
                        mGolfManager?.setGame(value.response)
                        paintScoreCards()
                        setDataAndNotify(value.response.results)
                    } else {
                        showDialogResponse(value.message)
                    }
                }
            })
        }
    }

    /**
     * One card a player: the name over a cell a hole (its number, its PAR and the strokes). The
     * keyboard's action on a cell sends the strokes entered.
     */
    private fun paintScoreCards() {
        scoreCardsParent.removeAllViews()
        mGolfManager?.scoreCards?.forEach { card ->
            val cardView = layoutInflater.inflate(R.layout.item_gamegolf_score_card, scoreCardsParent, false)
            cardView.findViewById<TextView>(R.id.player_name).text = card.player?.name
            val holesParent = cardView.findViewById<ViewGroup>(R.id.holes)
            for (hole in card.holesScore) {
                val cell = layoutInflater.inflate(R.layout.item_gamegolf_score_hole_cell, holesParent, false)
                cell.findViewById<TextView>(R.id.hole_number).text = hole.idHole
                cell.findViewById<TextView>(R.id.hole_par).text = hole.PAR.toString()
                val score = cell.findViewById<EditText>(R.id.hole_score)
                score.setText(hole.playerScore)
                score.setOnEditorActionListener { _, _, _ ->
                    sendScore(card, hole, score.text.toString())
                    true
                }
                holesParent.addView(cell)
            }
            scoreCardsParent.addView(cardView)
        }
    }

    /**
     * The strokes go on a copy of the player's card and the copy is sent; once the service keeps
     * them, the game is loaded again, so the score and result cards show what it holds.
     */
    private fun sendScore(card: GameGolfScoreCard, hole: GameHole, strokes: String) {
        val copy = card.createCopy()
        copy.getScoreByHole(hole)?.setScore(strokes)
        showLoading(true)
        repository?.setScores(mGolfManager?.idGame!!, copy, object : ResultCallBack<KTServerResponse<Any?>>() {
            override fun onResult(value: KTServerResponse<Any?>) {
                showLoading(false)
                if (value.success) loadGame() else showDialogResponse(value.message)
            }
        })
    }

    /**
     * The buttons to create a format and to go back sit on the last card.
     */
    private fun setDataAndNotify(response: List<GameGolfGamerCardVSResult>?) {
        results.clear()
        if (response != null) {
            results.addAll(response)
        }
        results.lastOrNull()?.let {
            it.showBack = true
            it.showCreate = true
        }
        mAdapterResults.notifyDataSetChanged()
    }

    /**
     * Only from the new game's setup: the create manager still holds the game just made, which
     * initEditMode would reset, so it is kept for the formats screen to paint and save.
     */
    private fun openEditFormatGames() {
        val mCreateManager = GameGolfManagerCreateGameContext.getInstance()
        val game = mCreateManager?.gameGolfGame
        mCreateManager?.initEditMode(mGolfManager?.idGame)
        mCreateManager?.gameGolfGame = game
        startActivityForResult(Intent(this, GameGolfConfigFormatsActivity::class.java), EDIT_FORMAT_GAMES)
    }

    /**
     * After asking, the card's format leaves the game the create manager holds (the service gives
     * a card for each format, in the game's order) and the game is saved.
     */
    private fun deleteFormatGame(module: GameGolfGamerCardVSResult) {
        showMessageOneButton(getString(R.string.sure_delete_format), R.string.dialog_ok, object : AlertMessageDialogFragmentListener {
            override fun doButtonPositive() {
                val game = GameGolfManagerCreateGameContext.getInstance()?.gameGolfGame
                game?.gameFormatGames?.removeAt(results.indexOf(module))
                showLoading(true)
                repository?.editGame(mGolfManager?.idGame!!, game!!, object : ResultCallBack<KTServerResponse<Any?>>() {
                    override fun onResult(value: KTServerResponse<Any?>) {
                        showLoading(false)
                        if (value.success) loadGame() else showDialogResponse(value.message)
                    }
                })
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_FORMAT_GAMES && resultCode == RESULT_OK) {
            loadGame()
        }
    }
}
