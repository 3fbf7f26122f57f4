package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.results

import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity

/**
 * The results of the game GameGolfManagerPlayGameContext holds (extras fromConfig and View). Its
 * screen is still to be written: for now it opens empty.
 */
class GameGolfResultsActivity : KTClubesActivity()
