/*
 * Turns each golf screen action into a MiClubService call and runs it through send, which executes
 * the call synchronously on a background thread and posts the reply to the main thread. Before
 * game creation and editing, gameFields flattens a GameGolfGame into form fields, JSON-encoding
 * its groups and formats. The callback always gets a non-null KTServerResponse, and every method
 * returns at once without waiting for the reply.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories

import android.content.Context
import android.os.Handler
import android.os.Looper

import org.androidannotations.api.BackgroundExecutor
import retrofit2.Call

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.CONECTION_ERROR
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolf
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfClub
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatServerGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfScoreCard
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayerHandicap
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkToServiceField

/**
 * The golf screens' calls to MiClubService. Each call runs in the background (AndroidAnnotations'
 * BackgroundExecutor, as the app's other service calls) and its reply reaches the callback on the
 * main thread; a call that fails gives success false with CONECTION_ERROR.
 */
class MiClubGamegolfRepository(val miClubController: MiClubService, val application: Context) {

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread builds
     * the repository.
     */
    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * The search text goes as the Texto query just as typed.
     */
    fun findClubes(text: String, callback: ResultCallBack<KTServerResponse<List<GameGolfClub>>>) =
        send(miClubController.findClubes(text), callback)

    fun findPlayers(text: String, callback: ResultCallBack<KTServerResponse<List<GameGolfPlayer>>>) =
        send(miClubController.findPlayers(text), callback)

    fun getPlayer(callback: ResultCallBack<KTServerResponse<GameGolfPlayer>>) =
        send(miClubController.getPlayer(), callback)

    /**
     * The Boolean goes out as the service's flag text made by checkToServiceField.
     */
    fun setFavorite(idPlayer: String, favorite: Boolean, callback: ResultCallBack<KTServerResponse<Any>>) =
        send(miClubController.setFavorite(idPlayer, checkToServiceField(favorite)), callback)

    /**
     * Handicap is an Int here, while the form dialog hands it over as text.
     */
    fun createPlayer(name: String, cc: String, email: String, handicap: Int, cellphone: String,
                     callback: ResultCallBack<KTServerResponse<GameGolfPlayer>>) =
        send(miClubController.createPlayer(name, cc, email, handicap, cellphone), callback)

    fun getGroupsUser(callback: ResultCallBack<KTServerResponse<List<GameGolfMyGroup>?>>) =
        send(miClubController.getGroupsUser(), callback)

    /**
     * players: the JSON list of GamePlayer.formatJsonForMyCreateGroup; a null idGroup creates.
     */
    fun saveMyGroup(idGroup: String?, name: String, players: String, callback: ResultCallBack<KTServerResponse<Any?>>) =
        send(miClubController.saveMyGroup(idGroup, name, players), callback)

    fun deleteMyGroup(idGroup: String, callback: ResultCallBack<KTServerResponse<Any?>>) =
        send(miClubController.deleteMyGroup(idGroup), callback)

    fun getDefaultGameFormat(callback: ResultCallBack<KTServerResponse<List<GameGolfFormatServerGame>>>) =
        send(miClubController.getDefaultGameFormat(), callback)

    fun getFormatGames(callback: ResultCallBack<KTServerResponse<List<GameGolfFormatGame>>>) =
        send(miClubController.getFormatGames(), callback)

    /**
     * players is a JSON list built by GameGolfGroup.formatJsonForRecalculateHandicapTeeBox.
     */
    fun getHandicapsTeeBox(players: String, callback: ResultCallBack<KTServerResponse<List<GameGolfPlayerHandicap>>>) =
        send(miClubController.getHandicapsTeeBox(players), callback)

    /**
     * The reply's GameGolf carries the id the service gave the new game.
     */
    fun createGame(game: GameGolfGame, callback: ResultCallBack<KTServerResponse<GameGolf>>) =
        send(miClubController.createGame(gameFields(game)), callback)

    /**
     * Sends the same fields as createGame plus IDJuegoGolf, naming the game to change.
     */
    fun editGame(idGame: String, game: GameGolfGame, callback: ResultCallBack<KTServerResponse<Any?>>) =
        send(miClubController.editGame(idGame, gameFields(game)), callback)

    fun getGameGolfMyGames(date: String?, callback: ResultCallBack<KTServerResponse<List<GameGolfMyGame>>>) =
        send(miClubController.getGameGolfMyGames(date), callback)

    fun getGame(idGame: String, callback: ResultCallBack<KTServerResponse<GameGolfPlayGame>>) =
        send(miClubController.getGame(idGame), callback)

    /**
     * The card's scored holes (GameGolfScoreCard.formatJson) as a JSON list.
     */
    fun setScores(idGame: String, card: GameGolfScoreCard, callback: ResultCallBack<KTServerResponse<Any?>>) =
        send(miClubController.setScores(idGame, "[" + card.formatJson() + "]"), callback)

    /**
     * The game as the service takes it: course, holes, start hole, tee box, the groups with their players
     * (GamePlayer.formatJsonForGroup) and the formats (GameFormatGame.formatJson).
     */
    private fun gameFields(game: GameGolfGame): Map<String, String> {
        // Example: one group "A" starting at hole 1 with two players gives
        // [{"Nombre":"A","HoyoInicial":"1","Jugadores":[p1,p2]}], where p1 and p2 are
        // formatJsonForGroup's text. Null groups give [], null player slots are dropped, and a
        // null nameGroup is written as the text null.
        val groups = game.groups.orEmpty().joinToString(",", "[", "]") { group ->
            "{\"Nombre\":\"${group.nameGroup}\",\"HoyoInicial\":\"${group.initHole}\",\"Jugadores\":" +
                    group.players.filterNotNull().joinToString(",", "[", "]") { it.formatJsonForGroup() } + "}"
        }
        // An unset course, holes or tee box goes out as an empty string rather than being left
        // out, and a null format list gives [].
        return mapOf(
            "IDGolfCourse" to (game.gameCourse?.id ?: ""),
            "Hoyos" to (game.holesSelected ?: ""),
            "HoyoInicial" to game.initialHoleSelected.toString(),
            "IDMarca" to (game.teeBoxSelected?.id ?: ""),
            "Grupos" to groups,
            "Formatos" to game.gameFormatGames.orEmpty().joinToString(",", "[", "]") { it.formatJson() })
    }

    /**
     * Every method builds a new Call because a Retrofit Call runs only once. send is the one place
     * where replies are unwrapped.
     */
    private fun <T> send(call: Call<KTServerResponse<T>>, callback: ResultCallBack<KTServerResponse<T>>) {
        BackgroundExecutor.execute {
            val value = try {
                // execute blocks this background thread. body is null for a non-2xx reply, so HTTP
                // errors end in the same fallback as network and parse failures.
                call.execute().body()
            } catch (e: Exception) {
                null
            } ?: KTServerResponse<T>(false, CONECTION_ERROR, null)
            // Even the fallback is posted, which keeps every callback on the main thread so it may
            // touch views.
            mainThread.post { callback.onResult(value) }
        }
    }
}
