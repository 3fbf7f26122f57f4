/*
 * Models one golf player in a game. A player is built from service text, from external-guest form
 * data or from typed values, and is turned into the small JSON fragments sent when building a
 * group or recalculating handicaps by tee box. Handicap strings are parsed leniently to an Int.
 * The tee box is set from a chosen general tee box, and copyValues gives a new player carrying the
 * core fields.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField

class GamePlayer {

    var id: String? = null
    var name: String = ""
    var nameClub: String? = null
    var favorite: String? = null
    var handicap: Int = 0
    var isExternal: Boolean = false
    var teeBox: GamePlayerTeeBox? = null
    var isRegisterInGroup = false
    var email: String? = null
    var document: String? = null
    var isUserApp = false
    var selected: Boolean = false
    var colorbg: String? = null

    constructor()

    /**
     * Parses hcp as follows: "12" gives 12, "" or null leaves the default 0, and a non-numeric
     * value such as "12.5" is caught and gives 0.
     */
    constructor(
        id: String?,
        name: String,
        hcp: String?
    ) {
        this.id = id
        this.name = name
        if (hcp != null) {
            try {
                if (hcp.isNotEmpty()) {
                    this.handicap = hcp.toInt()
                }
            } catch (e: Exception) {
                this.handicap = 0
            }
        }
    }

    /**
     * Entry for an external guest: isExternal is forced to true and id stays null.
     */
    constructor(
        name: String,
        document: String,
        email: String,
        handicap: Int
    ) {
        this.name = name
        this.document = document
        isExternal = true
        this.email = email
        this.handicap = handicap
    }

    constructor(
        id: String?,
        name: String,
        favorite: String?,
        nameClub: String?,
        hcp: Int,
        isExternal: Boolean,
        isUserApp: Boolean
    ) {
        this.id = id
        this.name = name
        this.favorite = favorite
        this.nameClub = nameClub
        this.handicap = hcp
        this.isExternal = isExternal
        this.isUserApp = isUserApp
    }

    /**
     * Parses hcp by the same rules as the three-argument constructor. A null isExternal keeps the
     * default false; otherwise the flag comes from checkShowServiceField.
     */
    constructor(
        id: String?,
        name: String,
        favorite: String?,
        nameClub: String?,
        hcp: String?,
        isExternal: String?,
        isUserApp: Boolean
    ) {
        this.id = id
        this.name = name
        this.favorite = favorite
        this.nameClub = nameClub

        if (hcp != null) {
            try {
                if (hcp.isNotEmpty()) {
                    this.handicap = hcp.toInt()
                }
            } catch (e: Exception) {
                this.handicap = 0
            }
        }

        if (isExternal != null) {
            this.isExternal = isExternal.checkShowServiceField()
        }

        this.isUserApp = isUserApp
    }

    fun formatJsonForGroup(): String {
        // IDMarca is the tee box id, or empty when no tee box is set. A null player id is written
        // as the text null.
        val idTeeBox = if (teeBox != null) teeBox?.id!! else ""
        return "{ \"IDJugador\":\"$id\",\"Handicap\":\"$handicap\",\"IDMarca\":\"$idTeeBox\"}"
    }

    fun formatJsonForMyCreateGroup(): String {
        return "{ \"IDJugador\":\"$id\",\"Nombre\":\"$name\",\"Handicap\":\"$handicap\"}"
    }

    fun formatJsonForRecalculateHandicapTeeBox(): String {
        return "{ \"IDJugador\":\"$id\",\"IDMarca\":\"${if (teeBox != null) teeBox?.id!! else ""}\"}"
    }

    /**
     * Only the seven constructor fields are carried over. On the copy, teeBox, email, document,
     * selected, colorbg and isRegisterInGroup start at their defaults.
     */
    fun copyValues(): GamePlayer {
        return GamePlayer(
            id,
            name,
            favorite,
            nameClub,
            handicap,
            isExternal,
            isUserApp
        )
    }

    fun changeTeeBoxFromGeneralConfig(teeBoxSelected: GameGolfTeeBox) {
        // Replaces any current tee box with one built from the selected tee box's id and name.
        this.teeBox = GamePlayerTeeBox(teeBoxSelected.id, teeBoxSelected.name)
    }

}
