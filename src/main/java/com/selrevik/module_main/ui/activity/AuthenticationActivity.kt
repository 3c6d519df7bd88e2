/*
 * Shows the identity check screen. initViews builds the layout, sets up a three-column photo grid
 * and asks the presenter for the status, the user and the album. The presenter answers through
 * showAuthStatus and showAlbum, which fill the status text and the grid. Grid child clicks go to
 * onMemberChildClick, which opens the profile editor or asks for a removal, and onRestart reads
 * the status and the album again.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.getStringRes
import com.example.common.view.dialog.AuthenticationDialog
import com.example.module_net.response.AuthenticationStatusResponse
import com.example.module_net.response.ImageBean
import com.selrevik.module_main.present.AuthenticationPresent
import com.selrevik.module_main.ui.adapter.AuthenticationAlbumAdapter

/**
 * Identity verification: the status the server holds and the album the check looks at. The add
 * slot opens the profile editor, the delete button removes a photo.
 */
@Route(path = "/module_mine/activity/authentication")
class AuthenticationActivity : BaseUIActivity<AuthenticationPresent, ViewBinding>(),
    BaseQuickAdapter.OnItemViewClickListener {

    val adapter = AuthenticationAlbumAdapter()
    private lateinit var tvState: TextView

    override fun createBinding(): ViewBinding {
        // The layout is inflated by hand and wrapped in an anonymous ViewBinding, so views are
        // found by id, not through generated fields.
        val view = layoutInflater.inflate(R.layout.module_mine_activity_authentication, null, false)
        return object : ViewBinding {
            override fun getRoot(): View = view
        }
    }

    override fun initViews() {
        fixContentLayout()
        val root = binding.root
        tvState = root.findViewById(R.id.tvAuthenticationState)
        root.findViewById<View>(R.id.imgAuthenticationBack).setOnClickListener { finish() }
        root.findViewById<RecyclerView>(R.id.rvAuthenticationAlbum).apply {
            layoutManager = GridLayoutManager(this@AuthenticationActivity, 3)
            adapter = this@AuthenticationActivity.adapter
        }
        adapter.onItemChildClickListener = this
        (present as AuthenticationPresent).apply {
            // These are three separate requests, so their answers may come back in any order.
            getAuthStatus()
            getUser()
            getAlbum()
        }
    }

    override fun createPresenter(): AuthenticationPresent = AuthenticationPresent(this)

    /** 0 not verified, 1 under review, -1 not passed, 2 verified; null keeps the current text. */
    fun showAuthStatus(data: AuthenticationStatusResponse?) {
        if (data == null) return
        // This is stored even when realPerson is null, before the text is chosen.
        AuthenticationDialog.authenticationStatus = data
        // A null realPerson, or any status not listed, such as 0, falls to the not-verified text.
        tvState.text = when (data.realPerson?.getStatus()) {
            1 -> R.string.text_authentication_is_under_review.getStringRes()
            -1 -> R.string.text_audit_not_passed.getStringRes()
            2 -> R.string.text_authentication.getStringRes()
            else -> R.string.text_authen_verification.getStringRes()
        }
    }

    /** The photos, then a null item as the add slot. */
    fun showAlbum(images: List<ImageBean>?) {
        val list = ArrayList<Any?>()
        images?.let { list.addAll(it) }
        // The trailing null is the add slot, so with no photos the grid shows only that slot.
        list.add(null)
        adapter.setNewData(list)
    }

    override fun onMemberChildClick(position: Int, view: View) {
        // Null means the add slot or a position past the data.
        val item = adapter.data.getOrNull(position) as ImageBean?
        when (view.id) {
            R.id.imgAlbum -> if (item == null) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_mine/activity/editProfile")
                    .navigation()
            }
            // The id goes as a string, and the presenter then reloads the album and the status.
            R.id.imgAlbumDeL -> item?.id?.let { (present as AuthenticationPresent).removeAlbum(it.toString()) }
        }
    }

    /**
     * Coming back to the screen refreshes the status and the album, but not the user.
     */
    override fun onRestart() {
        super.onRestart()
        (present as AuthenticationPresent).apply {
            getAuthStatus()
            getAlbum()
        }
    }
}
