/*
 * Gson maps the club's Spanish JSON keys onto these fields, including its list of tee boxes.
 * selected has no annotation, so it is read under its own name.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfClub(
    @SerializedName("IDGolfCourse") val id: String?,
    @SerializedName("Nombre") val name: String?,
    @SerializedName("Descripcion") val description: String?,
    @SerializedName("TextoHtml") val htmlText: String?,
    @SerializedName("Foto") val photo: String?,
    @SerializedName("Marcas") val teeBox: List<GameGolfTeeBox>?,
    var selected: Boolean
)
