/*
 * Lets the user pick one of the service's game formats and set its options before handing it to
 * the shared create-game manager. Picking a format replaces formatGame with a new one of its
 * class, resets the pairs, and shows only the option views that format offers. Each player slot
 * opens a picker over the game's players. Confirm copies every control's value into formatGame,
 * adds the pairs when they are complete, stores the format as curretFormatGameSelected, and
 * finishes with RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGamePairs
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGameVersus
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameKeyPair
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePair
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.newFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs.GameGolfPercentHandicapDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs.GameGolfSelectPlayersDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.radioButton
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.showMessageToastLong

/**
 * Lists the service's formats; the one picked shows the options it offers (handicap use, field
 * handicap, advantage, handicap percent, number of results up to the smallest group; a versus
 * format its fixed options and its two players; a pairs format its two pairs), and confirm leaves
 * it with those options in the manager's curretFormatGameSelected and returns RESULT_OK.
 */
class GameGolfSelectFormatGamesActivity : KTClubesActivity() {

    var useHandicap: CheckBox? = null
    var useHandicapField: CheckBox? = null
    var advantage: EditText? = null
    var percentHandicap: TextView? = null
    var numResults: Spinner? = null
    var useMatch: CheckBox? = null
    var useMedal: CheckBox? = null
    var useHandicapMinorToZero: CheckBox? = null
    /**
     * Null until a format is picked. While it is null, confirm does nothing and choices made in
     * the versus slots are dropped.
     */
    var formatGame: GameFormatGame? = null
    /**
     * Two empty pairs that the pair slots fill; replaced each time a format is picked.
     */
    var keyPair = GameKeyPair(GamePair(null, null), GamePair(null, null))
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null
    var mGolfManager: GameGolfManagerCreateGameContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_select_format_games)
        super.onCreate(savedInstanceState)

        parentClubLayout = findViewById(R.id.parentLayout)
        loading = findViewById(R.id.loading)
        parentViews = findViewById(R.id.parentViews)
        useHandicap = findViewById(R.id.use_handicap)
        useHandicapField = findViewById(R.id.use_handicap_field)
        advantage = findViewById(R.id.advantage)
        percentHandicap = findViewById(R.id.percent_handicap)
        numResults = findViewById(R.id.num_results)
        useMatch = findViewById(R.id.use_match)
        useMedal = findViewById(R.id.use_medal)
        useHandicapMinorToZero = findViewById(R.id.use_handicap_minor_zero)

        setupClubInfo(true, null)
        miClubGamegolfRepository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)
        mGolfManager = GameGolfManagerCreateGameContext.getInstance()

        // The results offered run from 1 to the manager's maximum for the game's groups, or to 1
        // without a manager: a maximum of 3 gives 1, 2 and 3. A maximum below 1 leaves the spinner
        // empty, and confirm then stores 0.
        val max = mGolfManager?.getMaxNumResultsInGroupsInGame() ?: 1
        numResults?.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, (1..max).toList())

        percentHandicap?.setOnClickListener { showPercentDialog() }
        // The versus slots set the format's two players. Each pair slot adds its player at
        // position 1 or 2 of its pair.
        selectPlayerOnClick(R.id.player_1) { formatGame?.singleplayerSelected = it }
        selectPlayerOnClick(R.id.player_2) { formatGame?.secondplayerSelected = it }
        selectPlayerOnClick(R.id.pair_1_player_1) { keyPair.key1?.addPlayer(it, 1) }
        selectPlayerOnClick(R.id.pair_1_player_2) { keyPair.key1?.addPlayer(it, 2) }
        selectPlayerOnClick(R.id.pair_2_player_1) { keyPair.key2?.addPlayer(it, 1) }
        selectPlayerOnClick(R.id.pair_2_player_2) { keyPair.key2?.addPlayer(it, 2) }
        findViewById<View>(R.id.confirm).setOnClickListener { confirm() }

        getFormatGames()
    }

    private fun getFormatGames() {
        showLoading(true)
        miClubGamegolfRepository?.getFormatGames(object : ResultCallBack<KTServerResponse<List<GameGolfFormatGame>>>() {
            override fun onResult(value: KTServerResponse<List<GameGolfFormatGame>>) {
                showLoading(false)
                if (value.success) {
                    val formats = findViewById<RadioGroup>(R.id.formats)
                    // Each format in the reply becomes a radio button that selects it. A failure
                    // shows the service's message and leaves the list empty.
                    value.response?.forEach { format ->
                        formats.addView(radioButton(format.name) { selectFormat(format) })
                    }
                } else {
                    value.message?.let { showMessageToastLong(it) }
                }
            }
        })
    }

    /**
     * A new format of its class, its players and pairs empty; a versus format always sends its
     * own options, the others those their format shows.
     */
    private fun selectFormat(format: GameGolfFormatGame) {
        formatGame = newFormatGame(format)
        // New empty pairs, so players held in the previous format's pairs no longer drop out of
        // the slot pickers.
        keyPair = GameKeyPair(GamePair(null, null), GamePair(null, null))
        val versus = formatGame is GameFormatGameVersus
        show(R.id.options, true)
        // For example, a versus format shows handicap use and the percent whatever its flags, and
        // hides field handicap, advantage and the number of results. Other formats follow their
        // own flags through checkShowServiceField.
        show(R.id.use_handicap, versus || checkShowServiceField(format.showUseHandicap))
        show(R.id.use_handicap_field, !versus && checkShowServiceField(format.showUseFieldHandicap))
        show(R.id.advantage, !versus && checkShowServiceField(format.showSelectAdvantage))
        show(R.id.percent_handicap, versus || checkShowServiceField(format.showHandicapPercent))
        show(R.id.num_results_option, !versus && checkShowServiceField(format.showNumResults))
        show(R.id.versus_options, versus)
        show(R.id.pairs_options, formatGame is GameFormatGamePairs)
        for (id in listOf(R.id.player_1, R.id.player_2, R.id.pair_1_player_1, R.id.pair_1_player_2, R.id.pair_2_player_1, R.id.pair_2_player_2)) {
            // The slot labels are cleared to match the new format, which has no players yet.
            findViewById<TextView>(id).text = ""
        }
        paintPercent()
    }

    private fun show(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun paintPercent() {
        // Falls back to 100 when there is no value to show.
        percentHandicap?.text = getString(R.string.gamegolf_percent_handicap, formatGame?.percentHdc ?: 100)
    }

    private fun showPercentDialog() {
        GameGolfPercentHandicapDialogFragment.newInstance(colorClub ?: "", object : GameGolfPercentHandicapDialogFragment.SelectPercentDialogFragmentListener {
            override fun addPercent(handicap: String) {
                // The dialog's text must be an integer, or toInt throws NumberFormatException.
                // With no format picked, the value is lost and 100 shows.
                formatGame?.percentHdc = handicap.toInt()
                paintPercent()
            }
        }).show(fragmentManager, "dialog_percent_handicap")
    }

    /**
     * A tap on the slot offers the players of the game's groups that are not yet in this format or
     * in the pairs being made; the one picked fills the slot.
     */
    private fun selectPlayerOnClick(slotId: Int, select: (GamePlayer) -> Unit) {
        val slot = findViewById<TextView>(slotId)
        slot.setOnClickListener {
            // Computed at each tap rather than once, so choices made in the other slots are
            // already excluded. Null players in the groups are skipped.
            val players = mGolfManager?.gameGolfGame?.groups.orEmpty().flatMap { it.players }.filterNotNull()
                .filter { formatGame?.validateIfPlayerIsInFormatGame(it) != true && !keyPair.containPlayer(it) }
            GameGolfSelectPlayersDialogFragment.newInstance(colorClub ?: "", object : GameGolfSelectPlayersDialogFragment.SelectPlayerDialogFragmentListener {
                override fun selectPlayer(player: GamePlayer) {
                    select(player)
                    slot.text = player.name
                }
            }, players, formatGame).show(fragmentManager, "dialog_select_players")
        }
    }

    /**
     * The options shown are read into the format; its pairs are added only when both are complete.
     */
    private fun confirm() {
        formatGame?.let {
            it.useHandicap = useHandicap?.isChecked == true
            it.useHandicapField = useHandicapField?.isChecked == true
            // An empty or non-numeric advantage is stored as -1.
            it.advantageSelected = advantage?.text.toString().toIntOrNull() ?: -1
            // No selection is stored as 0.
            it.numResults = numResults?.selectedItem as Int? ?: 0
            it.useMatch = useMatch?.isChecked == true
            it.useMedal = useMedal?.isChecked == true
            it.useHandicapMinorToZero = useHandicapMinorToZero?.isChecked == true
            // An incomplete key pair is left out without a message, and confirm still finishes.
            if (keyPair.isCompleteKey) {
                it.pairs.add(keyPair)
            }
            mGolfManager?.curretFormatGameSelected = it
            // The caller reads the format from the manager; the intent goes back unchanged.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
