/*
 * Shows the course held in the shared create-game manager: its name, its description, its HTML
 * text rendered as styled text, and the names of its tee boxes. It paints the club colour after
 * reloading the club's parameters.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext

/**
 * The course the manager holds in gameGolfClubDetail: its name, description, HTML text, photo (a
 * placeholder) and tee boxes.
 */
class GameGolfClubDetailActivity : KTClubesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_club_detail)
        super.onCreate(savedInstanceState)

        // Assigned before setupClubInfo, which paints this layout.
        parentClubLayout = findViewById(R.id.parentLayout)
        setupClubInfo(true, null)

        val club = GameGolfManagerCreateGameContext.getInstance()?.gameGolfClubDetail
        findViewById<TextView>(R.id.name).text = club?.name
        findViewById<TextView>(R.id.description).text = club?.description
        findViewById<TextView>(R.id.html_text).text = Html.fromHtml(club?.htmlText.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
        // A missing club, list or name gives empty text. Tee boxes named Blue and Red show as
        // "Blue, Red".
        findViewById<TextView>(R.id.tee_boxes).text = club?.teeBox.orEmpty().joinToString(", ") { it.name.orEmpty() }
    }
}
