package clubs.zerotwo.com.miclubapp.modelviewkt.net

import android.content.Context

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolf
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfClub
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatServerGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayerHandicap

/**
 * The club's golf-game service (Retrofit + Gson). The path names the action; every request also
 * carries the club (IDClub) and the logged-in member (IDSocio).
 */
interface MiClubService {

    @GET("getclubes")
    fun findClubes(@Query("Texto") text: String): Call<KTServerResponse<List<GameGolfClub>>>

    @GET("getjugadores")
    fun findPlayers(@Query("Texto") text: String): Call<KTServerResponse<List<GameGolfPlayer>>>

    /** The member's own player. */
    @GET("getjugador")
    fun getPlayer(): Call<KTServerResponse<GameGolfPlayer>>

    @FormUrlEncoded
    @POST("setfavorito")
    fun setFavorite(@Field("IDJugador") idPlayer: String, @Field("Favorito") favorite: String): Call<KTServerResponse<Any>>

    /** An outside player; the reply is the player created. */
    @FormUrlEncoded
    @POST("setjugadorexterno")
    fun createPlayer(@Field("Nombre") name: String, @Field("Documento") document: String, @Field("Correo") email: String,
                     @Field("Handicap") handicap: Int, @Field("Celular") cellphone: String): Call<KTServerResponse<GameGolfPlayer>>

    @GET("getgrupos")
    fun getGroupsUser(): Call<KTServerResponse<List<GameGolfMyGroup>?>>

    /** Creates the member's group, or edits the one of IDGrupo when given. */
    @FormUrlEncoded
    @POST("setgrupo")
    fun saveMyGroup(@Field("IDGrupo") idGroup: String?, @Field("Nombre") name: String,
                    @Field("Participantes") players: String): Call<KTServerResponse<Any?>>

    @FormUrlEncoded
    @POST("eliminargrupo")
    fun deleteMyGroup(@Field("IDGrupo") idGroup: String): Call<KTServerResponse<Any?>>

    @GET("getformatosdefecto")
    fun getDefaultGameFormat(): Call<KTServerResponse<List<GameGolfFormatServerGame>>>

    /** Every format a game can be played in. */
    @GET("getformatos")
    fun getFormatGames(): Call<KTServerResponse<List<GameGolfFormatGame>>>

    /** Players: the JSON list of GamePlayer.formatJsonForRecalculateHandicapTeeBox; the reply, each one's handicap. */
    @FormUrlEncoded
    @POST("gethandicapsmarca")
    fun getHandicapsTeeBox(@Field("Jugadores") players: String): Call<KTServerResponse<List<GameGolfPlayerHandicap>>>

    @FormUrlEncoded
    @POST("setjuego")
    fun createGame(@FieldMap game: Map<String, String>): Call<KTServerResponse<GameGolf>>

    @FormUrlEncoded
    @POST("editjuego")
    fun editGame(@Field("IDJuegoGolf") idGame: String, @FieldMap game: Map<String, String>): Call<KTServerResponse<Any?>>

    /** The member's games, newest first; a date (yyyy-MM-dd) keeps those of that day. */
    @GET("getmisjuegos")
    fun getGameGolfMyGames(@Query("Fecha") date: String?): Call<KTServerResponse<List<GameGolfMyGame>>>

    /** The game to play or look at: holes, groups, strokes kept and result cards. */
    @GET("getjuego")
    fun getGame(@Query("IDJuegoGolf") idGame: String): Call<KTServerResponse<GameGolfPlayGame>>

    /** Keeps a player's strokes: Golpes is the JSON list of GameHole.formatJsonForPlayer. */
    @FormUrlEncoded
    @POST("setgolpes")
    fun setScores(@Field("IDJuegoGolf") idGame: String, @Field("Golpes") scores: String): Call<KTServerResponse<Any?>>

    companion object {
        /**
         * The default of the service URL; ClubContext's golf_service_url setting overrides it.
         */
        private const val BASE_URL = "https://www.service-host.example/services/golf/"

        fun create(context: Context): MiClubService {
            val clubContext = (context.applicationContext as ClubApplication).context
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url().newBuilder()
                    .addQueryParameter("IDClub", clubContext.currentIdClub)
                    .addQueryParameter("IDSocio", clubContext.getMemberInfo(null)?.idMember)
                    .build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build()
            return Retrofit.Builder()
                .baseUrl(clubContext.getSetting(ClubContext.SETTING_GOLF_SERVICE_URL, BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MiClubService::class.java)
        }
    }
}
