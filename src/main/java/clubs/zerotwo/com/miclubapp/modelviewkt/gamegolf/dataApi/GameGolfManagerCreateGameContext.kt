/*
 * Holds the state of one golf game being created or edited, shared as a single instance from
 * getInstance. Callers start with initCreateGameContext or initEditMode, which reset the game
 * through initGame. Players are then staged in one of two places: currentPlayersGroupToEdit for a
 * group built by hand, or usersRandomGroups for groups dealt out at random. Those players are then
 * written into the groups of gameGolfGame. The JSON builders turn staged or committed players into
 * a payload for handicap recalculation, and setNewHandicapsPlayers writes the reply back into the
 * edited group and the random groups. initGame does not clear randomGroups, usersRandomGroups,
 * selfPlayer or idGameSelectedEditionMode, so those carry over until they are overwritten or
 * cleanRandomGroups runs.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The constructor is not public, so instances come from getInstance in the companion.
 */
class GameGolfManagerCreateGameContext protected constructor() {

    var title: String? = null
        private set
    var currentGroupToEdit: GameGolfGroup? = null
    var randomGroups: MutableList<GameGolfGroup>? = null
    var usersRandomGroups: MutableList<GamePlayer>? = null
    var gameGolfClubDetail: GameGolfClub? = null
    var gameGolfClubSelectedConfig: GameGolfClub? = null
    var curretFormatGameSelected: GameFormatGame? = null
    var gameGolfGame: GameGolfGame? = null
    var currentPlayersGroupToEdit: MutableList<GamePlayer>? = null
    var idGameSelectedEditionMode: String? = null
    var isInEditModeGame: Boolean = false
    var isInEditModeGroup: Boolean = false


    var createSelfPlayer: Boolean = false
    var selfPlayer: GamePlayer? = null

    /**
     * Replaces the game with a fresh GameGolfGame and empties the staging state. The edit group
     * becomes null and the staging list becomes an empty list rather than null, so addLogicPlayer
     * can add to it straight away.
     */
    fun initGame() {
        gameGolfGame = GameGolfGame()
        currentGroupToEdit = null
        currentPlayersGroupToEdit = mutableListOf()
        gameGolfClubDetail = null
        gameGolfClubSelectedConfig = null
        createSelfPlayer = false
        curretFormatGameSelected = null
    }

    fun initCreateGameContext() {
        initGame()
        isInEditModeGame = false
    }

    /**
     * The id is only stored here. The game is still the empty one made by initGame, and
     * addGroupFromGameServer and addFormatGame fill it afterwards.
     */
    fun initEditMode(idGame: String?) {
        initGame()
        idGameSelectedEditionMode = idGame
        isInEditModeGame = true
    }

    /**
     * Returns true whenever the player is not already in a committed group of the game, even if
     * addLogicPlayer then drops the player. That happens when the staging list is full or null, so
     * true does not guarantee the player was staged.
     */
    fun addPlayer(module: GamePlayer): Boolean {
        if (!findPlayerInGroup(module)) {
            gameGolfGame?.let {
                if (it.teeBoxSelected != null) {
                    // Gives the player a new GamePlayerTeeBox built from the game's selected tee
                    // box id and name, so staged players start on the game's tee box.
                    module.teeBox = GamePlayerTeeBox(gameGolfGame?.teeBoxSelected?.id, gameGolfGame?.teeBoxSelected?.name)
                }
            }
            addLogicPlayer(module)
            return true
        }
        return false
    }

    // Un grupo admite como maximo 4 jugadores
    private fun addLogicPlayer(module: GamePlayer) {
        currentPlayersGroupToEdit?.let {
            // When the list already holds MAX_PLAYERS entries, the player is neither marked
            // selected nor added.
            if (it.size < MAX_PLAYERS) {
                module.selected = true
                it.add(module)
            }
        }
    }

    /**
     * Matches by id through finReferencePlayer, so module can be a different object with the same
     * id. The module passed in is marked unselected, and the stored reference is the one removed
     * from the list.
     */
    fun removeLogicPlayer(module: GamePlayer) {
        if (currentPlayersGroupToEdit != null) {
            val reference: GamePlayer? = finReferencePlayer(module)
            reference?.let {
                module.selected = false
                currentPlayersGroupToEdit?.remove(it)
            }
        }
    }

    /**
     * The index must lie within the staging list, because the null check does not guard the range.
     */
    fun removeLogicPlayer(index: Int) {
        currentPlayersGroupToEdit?.let{
            if (it[index] != null) {
                it[index]?.selected = false
                it.removeAt(index)
            }
        }
    }

    /**
     * Compares ids case-sensitively and keeps looping after a hit, so with duplicate ids the last
     * match is returned. Returns null when the list is null or nothing matches.
     */
    fun finReferencePlayer(module:GamePlayer): GamePlayer? {
        var playerInGroup: GamePlayer? = null

        currentPlayersGroupToEdit?.forEach {
            if (it != null && it.id.equals(module.id, false))
            {
                playerInGroup = it
            }
        }
        return playerInGroup
    }

    /**
     * Returns true whenever the staging list exists, whether or not a player with that id was
     * found.
     */
    fun removePlayer(module: GamePlayer): Boolean {
        if (currentPlayersGroupToEdit != null) {
            removeLogicPlayer(module)
            return true
        }
        return false
    }

    /**
     * Checks the committed groups of the game, not the staging list. Returns false when there is
     * no game.
     */
    fun findPlayerInGroup(player: GamePlayer): Boolean {
        gameGolfGame?.let {
            return it.isPlayerAddedInGroup(player)
        }
        return false
    }

    /**
     * Numbers the group from the current group count: with two groups and nameGroup "Group" the
     * new one is "Group 3". The group object itself is added, so later changes to
     * currentGroupToEdit also show in the game's list. Nothing happens if currentGroupToEdit or
     * the groups list is null.
     */
    fun addGroupToGame(nameGroup: String) {
        gameGolfGame?.let {
            if (it.groups != null) {
                currentGroupToEdit?.let {  group ->
                    group.nameGroup = nameGroup + " " + (gameGolfGame?.groups?.size?.plus(1)).toString()
                    group.colorGroup = gameGolfGame?.nextColorGroup
                    // Throws if the game has no initial hole selected.
                    group.initHole = gameGolfGame?.initialHoleSelected!!
                    gameGolfGame?.groups?.add(currentGroupToEdit!!)
                }
            }
        }
    }

    /**
     * Appends curretFormatGameSelected without checking for duplicates.
     */
    fun addFormatGame() {
        gameGolfGame?.let {
            if (it.gameFormatGames != null && curretFormatGameSelected != null) {
                gameGolfGame?.gameFormatGames?.add(curretFormatGameSelected!!)
            }
        }
    }

    /**
     * Index 0 holds the main format. An existing first entry is replaced, and an empty list gets
     * formatGame as its only entry.
     */
    fun replaceMainFormatGame(formatGame: GameFormatGame?) {
        gameGolfGame?.let {
            if (it.gameFormatGames != null && formatGame != null) {
                if (gameGolfGame?.gameFormatGames?.size!! > 0) {
                    gameGolfGame?.gameFormatGames?.removeAt(0)
                }
                gameGolfGame?.gameFormatGames?.add(0, formatGame)
            }
        }
    }


    fun addFormatGame(formatGame: GameFormatGame?) {
        gameGolfGame?.let {
            formatGame?.let {
                gameGolfGame?.gameFormatGames?.add(it)
            }
        }
    }

    /**
     * Removal uses GameGolfGroup equality, so it only removes an entry equal to the group passed
     * in.
     */
    fun deleteGroupFromGame(group: GameGolfGroup?) {
        gameGolfGame?.let {
            if (it.groups != null && group != null) {
                gameGolfGame?.groups?.remove(group)
            }
        }
    }

    fun addGroupFromGameServer(group: GameGolfGroup?) {
        gameGolfGame?.let {
            if (it.groups != null && group != null) {
                gameGolfGame?.groups?.add(group)
            }
        }
    }

    /**
     * The duplicate check looks at committed groups, not usersRandomGroups. Adding the same player
     * twice to the random list is therefore not stopped here.
     */
    fun addPlayerRandomGroupList(module: GamePlayer): Boolean {
        if (!findPlayerInGroup(module)) {
            if (usersRandomGroups == null) {
                usersRandomGroups = mutableListOf()
            }
            gameGolfGame?.let {
                if (it.teeBoxSelected != null) {
                    module.teeBox = GamePlayerTeeBox(gameGolfGame?.teeBoxSelected?.id, gameGolfGame?.teeBoxSelected?.name)
                }
            }
            usersRandomGroups?.add(module)
            return true
        }
        return false
    }

    fun removePlayerRandomGroupList(module: GamePlayer): Boolean {
        if (usersRandomGroups != null) {
            usersRandomGroups?.remove(module)
            return true
        }
        return false
    }

    fun cleanRandomGroups() {
        if (usersRandomGroups != null) {
            usersRandomGroups!!.clear()
        }
        if (randomGroups != null) {
            randomGroups!!.clear()
        }
    }

    /**
     * Rebuilds randomGroups from usersRandomGroups and returns false when there are fewer users
     * than groups. That check comes first, so a false return leaves randomGroups as it was.
     */
    fun generateRandomGroups(stringNameGroup: String, numberOfGroups: Int, nextIdGroup: Int): Boolean
    {
        // The range covers 1 to numberOfGroups-1 users: with 3 users and 4 groups it returns
        // false. With no users the check passes, randomGroups is emptied below and no groups are
        // built.
        if ((usersRandomGroups?.size ?: 0) in 1 until numberOfGroups)
        {
            return false
        }
        if (randomGroups != null) {
            randomGroups!!.clear()
        }
        else
        {
            randomGroups = mutableListOf()
        }

        if (usersRandomGroups != null)
        {
            if (usersRandomGroups!!.size > 0)
            {
                var iterator = 0
                // groupID is raised before each use, so names start after nextIdGroup: with
                // nextIdGroup 2 and three groups the names end in 3, 4 and 5.
                var groupID = nextIdGroup
                if (numberOfGroups > 0)
                {
                    do {
                        groupID += 1
                        val group = GameGolfGroup(stringNameGroup + " " + groupID)
                        // Throws if the game has no initial hole selected.
                        group.initHole = gameGolfGame?.initialHoleSelected!!
                        randomGroups?.add(group)
                        iterator++
                    }while (iterator < numberOfGroups)
                }

                // Works on a copy so drawing players out does not empty usersRandomGroups.
                val users = usersRandomGroups?.toMutableList()
                // This local shadows the createSelfPlayer property, which this method leaves
                // untouched. Here it only marks that group 0 already has the app user.
                var createSelfPlayer = false

                users?.let {
                    // El jugador de la app va siempre al primer grupo
                    var userAppPlayer: GamePlayer? = null
                    for (user in users)
                    {
                        if (user.isUserApp)
                        {
                            userAppPlayer = user
                            createSelfPlayer = true
                            break
                        }
                    }
                    if (userAppPlayer != null && randomGroups != null)
                    {
                        users.remove(userAppPlayer)
                        randomGroups?.get(0)?.addPlayer(userAppPlayer)
                    }

                    // Each pass deals one randomly chosen user to each group in order. For 7 users
                    // including the app user and 2 groups, the first pass skips group 1 and gives
                    // group 2 one player. Two more full passes follow, then group 1 takes the last
                    // user. That ends with 4 players in group 1 and 3 in group 2. No MAX_PLAYERS
                    // cap applies here.
                    while (users.isNotEmpty())
                    {
                        for (group in randomGroups!!)
                        {
                            if (users.isEmpty())
                            {
                                break
                            }

                            // Only the first group of the first pass is skipped, making up for the
                            // app user already placed there.
                            if (createSelfPlayer)
                            {
                                createSelfPlayer = false
                                continue
                            }
                            val player = users.removeAt((0 until users.size).random())

                            group.players?.add(player)
                        }
                    }
                }

            }
        }
        return true;
    }

    // Metodo para pasar de juagdores de randomGroups a Json
    fun getJsonPlayersFromRandomCreation(): String
    {
        // Joins each player's non-empty JSON with commas inside brackets, so players a and b give
        // "[a,b]". Returns "" when randomGroups is null or empty, and "[]" when groups exist but
        // no player yields JSON.
        var jsonPlayers: String = ""
        if (randomGroups != null)
        {
            if (randomGroups!!.size > 0)
            {
                for (group in randomGroups!!)
                {
                    for (player in group.players!!)
                    {
                        val playerJson = player?.formatJsonForRecalculateHandicapTeeBox()
                        if ((!playerJson.isNullOrEmpty())) {
                            if (jsonPlayers.isNotEmpty()) {
                                jsonPlayers += ","
                            }

                            jsonPlayers += playerJson
                        }
                    }
                }
            }
            else
            {
                return ""
            }
            return "[" + jsonPlayers + "]"
        }
        return ""
    }

    // Metodo para pasar de juagdores de currentGroupToEdit a Json
    fun getJsonPlayersFromCreationEditionManual(): String
    {
        if (currentGroupToEdit != null) {
            // Throws if the group's formatter returns null.
            return currentGroupToEdit!!.formatJsonForRecalculateHandicapTeeBox()!!
        }
        return ""
    }

    /**
     * The same handicap list is applied to the edited group and to every random group. Nothing
     * happens when response is null.
     */
    fun setNewHandicapsPlayers(response: MutableList<GameGolfPlayerHandicap>?) {
        response?.let {
            if (currentGroupToEdit != null) {
                currentGroupToEdit!!.changeHandicapPlayersCalculate(response)
            }
            if (randomGroups != null) {
                if (randomGroups!!.size > 0) {
                    for (group in randomGroups!!) {
                        group.changeHandicapPlayersCalculate(response)
                    }
                }
            }
        }
    }


    fun removePlayer(index: Int) {
        if (currentPlayersGroupToEdit != null) {
            removeLogicPlayer(index);
        }
    }

    /**
     * Creates an empty edit group if there is none. It then replaces the staging list with
     * copyValues() of each group player, skipping nulls, so the old staging list is discarded.
     */
    fun generateListCurrentGroupToEdit() {
        if (currentGroupToEdit == null) {
            currentGroupToEdit = GameGolfGroup()
        }

        currentPlayersGroupToEdit = mutableListOf()

        currentGroupToEdit?.let {
            it.players?.let { players ->
                for (player in players) {
                    player?.copyValues()?.let { playerCopy ->
                        currentPlayersGroupToEdit?.add(playerCopy)
                    }
                }
            }
        }
    }

    /**
     * Staged players first take handicap and tee box from the group player with the same id, so
     * values set on the group win over the staged ones. The group's players are then replaced by
     * the staging list, which drops removed players and adds new ones. The handicap step throws if
     * a matching group player has a null handicap.
     */
    fun copyDataCurrentUsersGroupToEditInGroup() {
        currentGroupToEdit?.let {
            if (currentPlayersGroupToEdit != null) {
                if (it.players!!.size > 0) {
                    it.players!!.forEach {
                        player ->
                        currentPlayersGroupToEdit!!.forEach {
                            playerEdited ->
                            if (playerEdited.id.equals(player?.id, false)) {
                                playerEdited.handicap = player?.handicap!!;
                                playerEdited.teeBox = player.teeBox;
                            }
                        }
                    }
                }
                currentGroupToEdit?.players?.clear()
                currentGroupToEdit?.players?.addAll(currentPlayersGroupToEdit!!)
            }
        }
    }

    /**
     * Returns true as soon as any player of the group is referenced by any format. Returns false
     * when the group or the game is null, or the game has no format list.
     */
    fun validateGroupIsInFormatsGame(group: GameGolfGroup?): Boolean {
        if (group == null) {
            return false
        }

        gameGolfGame?.let {
            if (it.gameFormatGames != null) {
                for (itPlayer in group.players!!) {
                    for (itFormat in gameGolfGame?.gameFormatGames!!) {
                        if (itFormat.validateIfPlayerIsInFormatGame(itPlayer!!)) {
                            return true
                        }
                    }
                }
            }
            return false
        }
        return false
    }

    /**
     * Collects the players who were in the edit group but are missing from the staging list by id.
     * Returns true if any of them is referenced by a format. When nobody was removed, or none of
     * them is in a format, the result is false because setValidations never changes.
     */
    fun validateGroupEditionIsInFormatsGame(): Boolean {
        currentGroupToEdit?.let {
            if (it.players!!.size > 0) {
                var delta: MutableList<GamePlayer?> = mutableListOf()
                if (currentPlayersGroupToEdit != null) {
                    for (itPlayer in currentGroupToEdit?.players!!) {

                        val isStillInGroup = currentPlayersGroupToEdit!!.any {
                            item -> item.id.equals(itPlayer?.id, false)
                        }

                        if (!isStillInGroup) {
                            delta.add(itPlayer)
                        }
                    }
                    var setValidations = false

                    if (delta.size > 0) {
                        for (itPlayer in delta) {
                            for (itFormat in gameGolfGame?.gameFormatGames!!) {
                                if (itFormat.validateIfPlayerIsInFormatGame(itPlayer!!)) {
                                    return true
                                }
                            }
                        }

                        return setValidations
                    }

                    return setValidations
                }

                return false
            }
            return false
        }
        return false
    }

    fun validateFormatsGame(): Boolean {
        gameGolfGame?.let {
            // True only with a non-null, non-empty format list.
            if (it.gameFormatGames != null && gameGolfGame?.gameFormatGames?.size!! > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the smallest non-empty group size. With sizes 0, 4 and 3 this gives 3; with no
     * players in any group, 0. Returns 1 when there is no game or no group list.
     */
    fun getMaxNumResultsInGroupsInGame(): Int {
        gameGolfGame?.let {
            it.groups?.let {
                // A single group returns its own size, even 0, unlike the loop below, which skips
                // empty groups. An empty group list goes through the loop and gives 0.
                if (it.size == 1) {
                    return it[0].players!!.size
                } else {
                    var min = 0
                    for (itGroups in it) {
                        if (itGroups.players!!.size != 0 && (min == 0 || itGroups.players!!.size < min)) {
                            min = itGroups.players!!.size
                        }
                    }
                    return min;
                }
            }
        }

        return 1;
    }

    /**
     * True only when the game has a non-null, non-empty group list.
     */
    fun hasGroupsInGame(): Boolean {
        gameGolfGame?.let {
            it.groups?.let {
                if (it.size > 0) {
                    return true;
                }
            }
        }
        return false
    }

    fun changeTeeBoxSelectedInAllPlayers() {
        gameGolfGame?.let {
            it.changeTeeBoxInAllPlayers()
        }
    }

    /**
     * Builds the same bracketed, comma-joined JSON as getJsonPlayersFromRandomCreation, but over
     * the game's committed groups. Returns "" for no game or no groups, and throws when the game's
     * group list is null.
     */
    fun getJsonFromGameConfigured(): String
    {
        var jsonPlayers: String = ""
        gameGolfGame?.let {
            if (it.groups?.size!! > 0)
            {
                for (itGroup in it.groups!!)
                {
                    for (itPlayer in itGroup.players!!)
                    {
                        val playerJson = itPlayer?.formatJsonForRecalculateHandicapTeeBox()
                        if ((!playerJson.isNullOrEmpty())) {
                            if (jsonPlayers.isNotEmpty()) {
                                jsonPlayers += ","
                            }

                            jsonPlayers += playerJson
                        }
                    }
                }
                return "[" + jsonPlayers + "]"
            }
            return ""

        }
        return ""
    }

    fun changeInitialHoleInGroups() {
        gameGolfGame?.let {
            it.changeInitialHoleInGroupsFromTeeBox()
        }
    }



    /**
     * The instance is created on the first call and reused afterwards, so its state lasts across
     * callers until initCreateGameContext or initEditMode resets it.
     */
    companion object {
        private var instance: GameGolfManagerCreateGameContext? = null
        fun getInstance(): GameGolfManagerCreateGameContext? {
            if (instance == null) {
                instance = GameGolfManagerCreateGameContext();
            }
            return instance
        }
    }
}
