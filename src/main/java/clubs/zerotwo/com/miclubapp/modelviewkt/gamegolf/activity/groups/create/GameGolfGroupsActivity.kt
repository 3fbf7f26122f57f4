/*
 * Lists the user's golf-game groups and lets them create, edit or delete one. onCreate binds the
 * views, builds the repository, sets up the adapter over one mutable list and then loads the
 * groups. Creating or editing goes through the shared create-group context and a result-returning
 * activity. A successful result or a successful delete both call getGroups, which refills that
 * same list and notifies the adapter, with the loading indicator shown while each repository call
 * is pending.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.create

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfMyGroupHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGroupContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfMyGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack

class GameGolfGroupsActivity : KTClubesActivity() {

    /**
     * Request code for the create/edit screen; onActivityResult reloads only when this code comes
     * back with RESULT_OK.
     */
    val CREATE_EDIT_GROUP = 7771
    lateinit var createGroup: Button
    lateinit var recyclerGroups: RecyclerView
    lateinit var parentNoGroups: ViewGroup
    /**
     * Created once in setupAdapterGroups and passed to the adapter; later loads clear and refill
     * this instance instead of reassigning it.
     */
    lateinit var groups: MutableList<GameGolfMyGroup>
    lateinit var mAdapterPlayersGroup: RecyclerFilterAdapter<GameGolfMyGroup, GameGolfMyGroupHolder>

    /**
     * Assigned in onCreate before any load; every call site checks it for null, so a null value
     * turns loads and deletes into no-ops.
     */
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_my_groups)
        super.onCreate(savedInstanceState)

        parentClubLayout = findViewById(R.id.parentLayout)
        parentViews = findViewById<View>(R.id.parent_views) as ViewGroup
        loading = findViewById(R.id.loading)
        createGroup = findViewById(R.id.next)
        recyclerGroups = findViewById(R.id.groupList)
        parentNoGroups = findViewById(R.id.parent_not_groups)

        setupClubInfo(true, null)

        val miClubService = MiClubService.create(this)
        miClubGamegolfRepository = MiClubGamegolfRepository(miClubService, applicationContext)

        createGroup.setOnClickListener {
            editCreateGroup()
        }
        // The adapter and groups are lateinit, so they must exist before getGroups runs; its
        // callback writes into both through setDataAndNotify.
        setupAdapterGroups()
        getGroups()
    }

    // A null module opens the screen to create a new group; otherwise the given group is edited.
    fun editCreateGroup(module: GameGolfMyGroup? = null){
        val intent = Intent(this, GameGolfCreateEditMyGroupActivity::class.java)
        if (module != null){
            // The context is set up before the activity starts; if getInstance returns null, the
            // safe call skips initialisation and the screen still opens.
            GameGolfManagerCreateGroupContext.getInstance()?.initContext(true, module)
        }else{
            GameGolfManagerCreateGroupContext.getInstance()?.initContext()
        }
        startActivityForResult(intent, CREATE_EDIT_GROUP)
    }

    private fun setupAdapterGroups(){
        this.groups =  mutableListOf()
        this.mAdapterPlayersGroup = object: RecyclerFilterAdapter<GameGolfMyGroup, GameGolfMyGroupHolder>(this.groups, R.layout.item_gamegolf_my_group_cell, GameGolfMyGroupHolder::class.java) {

            override fun populateViewHolder(viewHolder: GameGolfMyGroupHolder?, model: GameGolfMyGroup?, position: Int) {
                if (viewHolder != null){

                    // Each row's detail click reopens the create/edit flow for that group, and its
                    // delete click starts the confirmation in deleteGroup.
                    viewHolder.setData(colorClub, model!!,object : GameGolfMyGroupHolder.OnClickItemListener{
                        override fun onClikDetail(module: GameGolfMyGroup) {
                            editCreateGroup(module)
                        }
                        override fun onClikDelete(module: GameGolfMyGroup) {
                            deleteGroup(module)
                        }
                    }, getString(R.string.gamegolf_groups_participants))

                }
            }
        }

        this.recyclerGroups.adapter = mAdapterPlayersGroup

    }

    fun deleteGroup(module: GameGolfMyGroup){
        val message = getString(R.string.sure_delete_group)
        showMessageOneButton(message, R.string.dialog_ok, object : AlertMessageDialogFragmentListener{
            override fun doButtonPositive() {
                // If the repository is missing or the group has no id, confirming does nothing and
                // no loading indicator is shown.
                if (miClubGamegolfRepository != null && module.id != null){
                    showLoading(true)
                    miClubGamegolfRepository?.deleteMyGroup(module.id!!, object: ResultCallBack<KTServerResponse<Any?>>() {
                        override fun onResult(value: KTServerResponse<Any?>) {
                            // The loading indicator is hidden whatever the outcome; only a
                            // successful response reloads the list, so a failed delete leaves the
                            // rows unchanged.
                            showLoading(false)
                            if (value.success){
                                getGroups()
                            }
                        }

                    })
                }
            }
            override fun doButtonNegative() {

            }

        })
    }

    fun getGroups(){
        // A null repository means no request and no loading indicator.
        if (miClubGamegolfRepository != null){
            showLoading(true)
            miClubGamegolfRepository?.getGroupsUser(object: ResultCallBack<KTServerResponse<List<GameGolfMyGroup>?>>() {
                override fun onResult(value: KTServerResponse<List<GameGolfMyGroup>?>) {
                    showLoading(false)
                    if (value.success){
                        // A success with a null body skips setDataAndNotify, so the old rows stay
                        // on screen.
                        setDataAndNotify(value.response)
                    }
                }
            })
        }
    }

    private fun setDataAndNotify(response: List<GameGolfMyGroup>?){
        // An empty list is not null, so it still clears the rows; only a null response keeps the
        // previous data.
        if(response != null){
            groups.clear()
            groups.addAll(response)
            // notifyDataSetChanged redraws every row, because the contents were replaced in bulk.
            mAdapterPlayersGroup.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled return, or a result for another request code, leaves the list as it is.
        if(requestCode == CREATE_EDIT_GROUP && resultCode == RESULT_OK){
            getGroups()
        }
    }
}
