/*
 * Holds one entry of a player's golf game history as Gson maps it from the server's JSON keys;
 * every field is a nullable string.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfMyGame(
        @SerializedName("IDJuegoGolf") val idGolfGame: String?,
        @SerializedName("Fecha") val date: String?,
        @SerializedName("IDGolfCourse") val idGolfCourse: String?,
        @SerializedName("NombreCourse") val nameCourse: String?,
        @SerializedName("PuntajeGeneral") val generalScore: String?
)
