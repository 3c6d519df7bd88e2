/*
 * Shows a bottom dialog of report reasons, each a string resource id, and sends a report for the
 * tapped reason before closing. initView blurs the activity content behind the dialog, reads the
 * "list", "reportId" and "isRoom" arguments, and fills ReasonAdapter. A tap sends either a user
 * report or a room report through a presenter, passing the dialog's lifecycle and the matching
 * callback object, which shows a success toast when invoked. The action button only closes the
 * dialog.
 */
package com.lantaren.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.lantaren.binding.MicBaseDialogBinding
import app.lantaren.binding.MicDialogItemBinding
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.utils.setupBlur
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

@Route(path = "/module_lantaren/dialog/report")
class ReportDialog : BaseDialogFragment<MicBaseDialogBinding>() {
    private var reportId: String? = null
    /**
     * Holds string resource ids, and ReasonAdapter casts each item to Int.
     */
    private var reasonList: ArrayList<Int>? = null
    /**
     * Only the exact string "YES" selects a room report; null, "yes" or any other value reports a
     * user.
     */
    var isRoom: String? = null
    // ReportDialogItemClickListener reports the target under this id, with these callbacks.
    val roomId get() = reportId
    internal val reportRoomCallback get() = ReportRoomCallback
    internal val reportUserCallback get() = ReportUserCallback
    override fun isTouchOutsideCancelable() = true
    override fun getGravity() = Gravity.BOTTOM
    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): MicBaseDialogBinding {
        return MicBaseDialogBinding.inflate(layoutInflater, parent)
    }

    override fun initView() {
        val decorView = requireActivity().window.decorView
        val contentView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // blurredBackground is pointed at the activity's content view, the layer shown blurred
        // behind the dialog.
        binding.blurredBackground.setupBlur(contentView, 20f)
        requireActivity().window.decorView.findViewById<View>(android.R.id.content)?.let { rootView ->
            (rootView as? ViewGroup)?.let { viewGroup->
                binding.blurredBackground.setupBlur(viewGroup,20f)
            }
        }
        // Arguments are read here, not at construction; with no "reportId", a tap sends nothing
        // and only dismisses.
        reasonList = arguments?.getIntegerArrayList("list")
        reportId = arguments?.getString("reportId")
        isRoom = arguments?.getString("isRoom")
        binding.recycler.layoutManager = LinearLayoutManager(context)
        val adapter =  ReasonAdapter()
        binding.recycler.adapter =adapter
        adapter.setList(reasonList)
        // A click on an item that is not an Int is ignored and does not dismiss the dialog.
        // The row is a single label with no child registered for clicks: a tap on the row picks it.
        adapter.setOnItemClickListener { adapter, view, position ->
            val reasonId =
                adapter.getItem(position) as? Int ?: return@setOnItemClickListener
            // "reportId" is the reported user's id, or the room's id when "isRoom" is "YES". The
            // reason goes out as its text, as ReportDialogItemClickListener sends it.
            if (reportId != null && isRoom != "YES") {
                AppPresenter().reportUser(
                    client = AppApiClient.getInstance(),
                    lifecycle = lifecycle,
                    userId = reportId.toString(),
                    category = getString(reasonId),
                    description = "",
                    resultCallback = ReportUserCallback,
                )
            }
            // The two checks exclude each other on isRoom, so one tap sends at most one request.
            if (reportId != null && isRoom == "YES") {
                RoomPresenter().reportRoom(
                    client = AppApiClient.getInstance(),
                    lifecycle = lifecycle,
                    roomId = reportId.toString(),
                    category = getString(reasonId),
                    description = "",
                    resultCallback = ReportRoomCallback,
                )
            }
            // Dismisses whether or not a request was sent.
            dismiss()
        }
        // Closes the dialog without reporting.
        binding.actionButton.setOnClickListener {
            dismiss()
        }


    }

    class ReasonAdapter :
        BaseBindingAdapter<Any?, ViewBinding>() {
        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): ViewBinding {
            return MicDialogItemBinding.inflate(layoutInflater, parent)
        }

        override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Any?) {

            // A null or non-Int item throws here, so setList must be given only Int resource ids.
            val Id = item as Int

            val binding = (helper as ViewBindingHolder<*>).binding as MicDialogItemBinding
            // The Int overload of setText looks the value up as a string resource.
            binding.micLabel.setText(Id)
        }
    }

}
