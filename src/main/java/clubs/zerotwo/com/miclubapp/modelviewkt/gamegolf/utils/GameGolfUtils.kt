package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.createColor

/**
 * A player's place (slot or bubble): an oval of the colour (#RRGGBB or #AARRGGBB).
 */
fun ViewGroup.colorizeColorPlayer(color: String?) {
    if (!color.isNullOrEmpty()) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(Color.parseColor(color))
        background = shape
    }
}

/**
 * A cell's background: a rounded box of the colour.
 */
fun colorizeGradientBg(view: View?, color: String?) {
    if (view != null && !color.isNullOrEmpty()) {
        val shape = GradientDrawable()
        shape.cornerRadius = 8 * view.resources.displayMetrics.density
        shape.setColor(Color.parseColor(color))
        view.background = shape
    }
}

/**
 * The short name shown in a player's slot: the first name and the initial of the next one
 * ("Ana Gomez" gives "Ana G.").
 */
fun formatNamePlayer(name: String): String {
    val words = name.trim().split(" ").filter { it.isNotEmpty() }
    return when {
        words.isEmpty() -> ""
        words.size == 1 -> words[0]
        else -> "${words[0]} ${words[1].first()}."
    }
}

/**
 * Adds a row of the player (colour, name, handicap) to this view and returns it.
 */
fun ViewGroup.paintPlayers(inflater: LayoutInflater, player: GamePlayer): View? {
    val row = inflater.inflate(R.layout.item_gamegolf_group_player_cell, this, false)
    createColor(player, row.findViewById(R.id.user_bg))
    row.findViewById<TextView>(R.id.user_text).text = player.name
    row.findViewById<TextView>(R.id.user_handicap).text = player.handicap.toString()
    addView(row)
    return row
}

/**
 * A choice of a radio group, with the text, that runs onClick when tapped.
 */
fun Context.radioButton(text: String?, onClick: () -> Unit): RadioButton {
    val button = RadioButton(this)
    button.text = text
    button.setOnClickListener { onClick() }
    return button
}
