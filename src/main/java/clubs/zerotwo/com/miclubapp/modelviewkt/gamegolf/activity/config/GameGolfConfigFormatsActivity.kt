/*
 * Runs the golf game format setup screen, working on the game kept in the shared
 * GameGolfManagerCreateGameContext singleton. In creation mode it loads default formats from the
 * server when it opens. In edit mode it shows the formats already saved on the game. The user
 * adds, replaces or deletes formats through GameGolfSelectFormatGamesActivity, and the screen then
 * creates or edits the game through MiClubGamegolfRepository. Most repaints also send an edit to
 * the server, but that edit only runs in edit mode. Results go back to the caller with RESULT_OK
 * and this activity's own intent, which carries "IDGame" after a creation.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolf
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatServerGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.colorizeViews

class GameGolfConfigFormatsActivity : KTClubesActivity() {

    var parentFormatGames : ViewGroup? = null
    var parentAddedFormatGames : ViewGroup? = null
    var createGame: Button? = null
    var editGame: Button? = null
    var nameformatmaingame: TextView? = null
    var editformatmaingame: TextView? = null
    var selectformatgames: Button? = null
    var step3ImgView: ImageView? = null
    var continueGame: Button? = null
    var mServiceProgressView: View? = null
    var parentLayout: ViewGroup? = null
    /**
     * Both request codes open the same selection activity. 772 appends the chosen format, and 773
     * replaces the main format.
     */
    private val CREATE_OR_EDITFORMAT_GAMES = 772
    private val CREATE_OR_EDIT_MAIN_FORMAT_GAME = 773
    /**
     * Built in onCreate. Every server method below does nothing while this is null.
     */
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null
    /**
     * The shared singleton: the game, its format list, the edit flag and the current selection
     * live here, not in this activity.
     */
    var mGolfManager: GameGolfManagerCreateGameContext? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_formats_configuration)
        super.onCreate(savedInstanceState)
        setParentClubLayout(findViewById(R.id.parentLayout))

        createGame = findViewById(R.id.confirm)
        editGame = findViewById(R.id.edit)

        nameformatmaingame = findViewById(R.id.name_format_main)
        selectformatgames = findViewById(R.id.new_format_game)
        editformatmaingame = findViewById(R.id.edit_format_main)

        this.step3ImgView = findViewById(R.id.step_3)
        continueGame = findViewById(R.id.continue_game)

        parentAddedFormatGames = findViewById(R.id.games_format_added)
        parentFormatGames = findViewById(R.id.parent_games_format_added)

        setLoading(findViewById(R.id.loading))
        setParentViews(findViewById(R.id.parentViews))

        setupClubInfo(true, null)

        miClubGamegolfRepository = MiClubGamegolfRepository(application = applicationContext, miClubController = MiClubService.create(this))
        mGolfManager = GameGolfManagerCreateGameContext.getInstance()

        selectformatgames?.setOnClickListener {
            openIntentSelectFormatGames()
        }

        createGame?.setOnClickListener {

            // Creation needs valid formats and chosen holes. An initialHoleSelected of 0 or a null
            // holesSelected shows a message instead of calling the server.
            if (mGolfManager?.validateFormatsGame()!!){

                if (mGolfManager?.gameGolfGame?.initialHoleSelected == 0 || mGolfManager?.gameGolfGame?.holesSelected == null)
                        showMessageOneButton(getString(R.string.gamegolf_must_select_holes), R.string.dialog_ok)
                else createGameInServer()

            } else
            showDialogResponse(getString(R.string.gamegolf_must_contain_format_games))
        }


        editGame?.setOnClickListener {
            // The edit path checks only the formats, not the holes.
            if (mGolfManager?.validateFormatsGame()!!)
            editGameInServer()
            else
                showDialogResponse(getString(R.string.gamegolf_must_contain_format_games))
        }

        editformatmaingame?.setOnClickListener {
            openIntentEditMainFormatGames()
        }

        // The mode is read once at start. Creation shows the create button and fetches defaults,
        // while edit shows the edit and continue buttons and paints the saved formats.
        if (!mGolfManager?.isInEditModeGame!!) {
            setUICreationMode()
            getDefaultGameFormat()
        }
        else {
            setUIEditMode()
            setupConfigGameSaved()
        }

        // Continue returns OK without its own server call, because in edit mode every format
        // change has already been sent by paintFormatGames.
        continueGame?.setOnClickListener {
            finishAndReturnOk()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // The format list is reset only in creation mode, after the back navigation, so an unsaved
        // draft starts over next time. Edit mode keeps the list.
        if (!mGolfManager?.isInEditModeGame!!)
            mGolfManager?.gameGolfGame?.initiFormatGames()

    }


    private fun setUICreationMode() {
        createGame?.visibility = View.VISIBLE
        editGame?.visibility = View.GONE
        continueGame?.visibility = View.GONE
    }

    private fun setUIEditMode() {
        createGame?.visibility = View.GONE
        editGame?.visibility = View.VISIBLE
        continueGame?.visibility = View.VISIBLE
    }

    private fun openIntentEditMainFormatGames()  {

        val intent = Intent(this, GameGolfSelectFormatGamesActivity::class.java)
        // The chosen format is not read from the result intent; onActivityResult takes it from the
        // manager.
        startActivityForResult(intent, CREATE_OR_EDIT_MAIN_FORMAT_GAME)
    }

    private fun openIntentSelectFormatGames()  {

        val intent = Intent(this, GameGolfSelectFormatGamesActivity::class.java)
        startActivityForResult(intent, CREATE_OR_EDITFORMAT_GAMES)
    }



    /**
     * Both checks are independent, and results other than RESULT_OK are ignored. Code 772 calls
     * addFormatGame() with no argument, and 773 passes curretFormatGameSelected to
     * replaceMainFormatGame. Each success repaints.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CREATE_OR_EDITFORMAT_GAMES && resultCode == Activity.RESULT_OK) {

            mGolfManager?.addFormatGame()
            paintFormatGames()
        }

        if (requestCode == CREATE_OR_EDIT_MAIN_FORMAT_GAME && resultCode == Activity.RESULT_OK) {

            mGolfManager?.replaceMainFormatGame(mGolfManager?.curretFormatGameSelected)
            paintFormatGames()
        }
    }

    /**
     * Index 0 is the main format and only fills the nameformatmaingame text. Every later entry
     * gets its own inflated row; for example, three formats give one main text and two rows. A
     * null or empty list hides the added-formats container but leaves the old main text. With
     * callServerEdit true, editGameInServer(false) runs, which saves without closing and is
     * skipped outside edit mode.
     */
    private fun paintFormatGames( callServerEdit : Boolean = true) {

        parentFormatGames?.removeAllViews()
        val formatGames  =  mGolfManager?.gameGolfGame?.gameFormatGames

        if (formatGames != null && mGolfManager?.gameGolfGame?.gameFormatGames?.size!! > 0) {
            parentAddedFormatGames?.visibility = View.VISIBLE

            for (i in mGolfManager?.gameGolfGame?.gameFormatGames?.indices!!) {

                val game  =  mGolfManager?.gameGolfGame?.gameFormatGames?.get(i)
                if (i == 0)
                {
                    nameformatmaingame?.text = game?.printPaintDesc()
                }
                else
                {
                    val viewItem = paintFormatGame(game!!)
                    parentFormatGames?.addView(viewItem)
                }
            }
        }
        else {
            parentAddedFormatGames?.visibility = View.GONE
        }

        if (callServerEdit)
            editGameInServer(false)
    }

    private fun paintFormatGame(formatGame: GameFormatGame): ViewGroup {

        // Inflated without a parent and added by the caller. Its delete icon captures this exact
        // format object.
        val v = layoutInflater.inflate(R.layout.item_gamegolf_format_game_added, null) as LinearLayout
        
        val vdelete = v.findViewById<ImageView>(R.id.delete)
        vdelete.setOnClickListener {
            deleteFormatGame(formatGame)
        }


        val descGame = v.findViewById<TextView>(R.id.desc_game)
        descGame.text = formatGame.printPaintDesc()

        
        colorizeViews(this, v)
        return  v
    }

    /**
     * Reached only from rows, which exist for indexes above 0, so the main format cannot be
     * deleted here. The repaint after removal also sends the edit to the server in edit mode.
     */
    private fun deleteFormatGame(formatGame: GameFormatGame) {

        val formatGames  =  mGolfManager?.gameGolfGame?.gameFormatGames
        if (formatGames != null && mGolfManager?.gameGolfGame?.gameFormatGames?.size!! > 0) {

            mGolfManager?.gameGolfGame?.gameFormatGames?.remove(formatGame)

            paintFormatGames()
        }
    }


    private fun createGameInServer(){

        if (miClubGamegolfRepository != null){

            showLoading(true)

            // Loading is shown before the call and hidden in the callback, whichever way the call
            // turns out.
            miClubGamegolfRepository?.createGame(mGolfManager?.gameGolfGame!!, object: ResultCallBack<KTServerResponse<GameGolf>>() {

                override fun onResult(value: KTServerResponse<GameGolf>) {

                    showLoading(false)

                    if (!value.success)
                        // The failure dialog's accept handler does nothing, so the user stays on
                        // this screen to retry.
                        showMessageOneButton(value.message!!, R.string.dialog_ok,
                            object : AlertMessageDialogFragmentListener {
                                override fun onAccept() {
                                }
                            }, false)
                    else {

                        // The new game id is written into the intent that started this activity,
                        // and that same intent is returned to the caller.
                        intent.putExtra("IDGame", value.response?.id)

                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            })
        }
    }

    private fun editGameInServer(returnFinish : Boolean = true){


        // Runs only in edit mode with a repository and a selected game id. Otherwise nothing
        // happens and no loading is shown.
        if (mGolfManager?.isInEditModeGame!! && miClubGamegolfRepository != null && mGolfManager?.idGameSelectedEditionMode != null) {

            showLoading(true)

            miClubGamegolfRepository?.editGame(mGolfManager?.idGameSelectedEditionMode!!, mGolfManager?.gameGolfGame!!,

                object: ResultCallBack<KTServerResponse<Any?>>() {

                    override fun onResult(value: KTServerResponse<Any?>) {

                        showLoading(false)

                        if (!value.success)
                            showMessageOneButton(value.message!!, R.string.dialog_ok,
                                object : AlertMessageDialogFragmentListener {
                                    override fun onAccept() {
                                    }
                                }, false)
                        else {

                            // returnFinish is false for saves triggered by repaints, so the screen
                            // stays open. The edit button uses the default true and closes on
                            // success.
                            if (returnFinish)
                                finishAndReturnOk()
                        }
                    }
                })
        }
    }

    private fun finishAndReturnOk() {

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Used only in creation mode. A failed response just hides the loading view, leaving the
     * format list as it was.
     */
    private fun getDefaultGameFormat(){

        if (miClubGamegolfRepository != null){

            showLoading(true)

            miClubGamegolfRepository?.getDefaultGameFormat(object: ResultCallBack<KTServerResponse<List<GameGolfFormatServerGame>>>() {

                override fun onResult(value: KTServerResponse<List<GameGolfFormatServerGame>>) {

                    showLoading(false)

                    if (value.success)
                    {
                        addGameFormatInLogic(value.response)
                    }
                }
            })
        }
    }

    private fun addGameFormatInLogic( response : List<GameGolfFormatServerGame>?){

        // The first server format replaces the main format, and each later one is appended; all
        // are converted with the game's groups. A null or empty response adds nothing and paints
        // nothing.
        if (response != null && response.isEmpty() == false)
        {
            for (i in response.indices)
            {
                val u = response[i]

                //main format game
                if (i == 0)
                {
                    mGolfManager?.replaceMainFormatGame(u.ToFormatGame(mGolfManager?.gameGolfGame?.groups))
                }
                else //formats games
                {
                    mGolfManager?.addFormatGame(u.ToFormatGame(mGolfManager?.gameGolfGame?.groups))
                }
            }

            // In creation mode this repaint's server edit is skipped, since editGameInServer needs
            // edit mode.
            paintFormatGames()
        }
    }

    private fun setupConfigGameSaved(){

        try {
            if (mGolfManager?.gameGolfGame != null)
                // Paints the saved formats without sending them back to the server. Any exception
                // while painting is caught and left without handling, so the screen may stay
                // partly painted.
                paintFormatGames(false)
        }
        catch (ex : Exception){

        }
    }

}
