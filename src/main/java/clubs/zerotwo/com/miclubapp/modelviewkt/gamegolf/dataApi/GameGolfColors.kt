package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import android.view.ViewGroup

import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.colorizeColorPlayer

/**
 * A player without a colour gets one of colors; the view is painted with the player's colour.
 */
fun createColor(player: GamePlayer, view: ViewGroup?) {
    if (player.colorbg == null) {
        player.colorbg = colors.random()
    }
    view?.colorizeColorPlayer(player.colorbg)
}
