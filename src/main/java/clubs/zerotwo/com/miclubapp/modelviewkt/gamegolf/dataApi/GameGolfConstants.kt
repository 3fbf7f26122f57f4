/*
 * Shared constants for the golf game screens: the format type strings, the hole ranges in server
 * form, and the colour palettes.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

const val CONECTION_ERROR = "Conection error"
const val INDIVIDUAL_FORMAT_GAME = "Individual"
const val GROUP_FORMAT_GAME = "Grupal"
const val HOLES_PLAY_18_SERVER="1-18"
const val HOLES_PLAY_9_SERVER="1-9"
const val HOLES_PLAY_10_18_SERVER="10-18"

const val MAX_PLAYERS:Int=4

var colors:Array<String> = arrayOf("#7DC1FF","#2DDFD4","#F86869","#5577EC","#1FB2B2","#32A4EF",
    "#205DB9","#FAB222","#B666F4","#FE693A","#B666F4","#1FB2B2","#5577EC")
/**
 * Each group background entry pairs two hex colours.
 */
var colorsGroupsBg = arrayOf(
    GameGolfColorGroup("#D3EAC2","#87AF68"),
    GameGolfColorGroup("#A7CDE2","#5EA4CB"))
