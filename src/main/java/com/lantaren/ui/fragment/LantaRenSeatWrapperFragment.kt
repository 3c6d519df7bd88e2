/*
 * Hosts the seat view for a room and swaps it to match the room's mic mode. Room info and room
 * updates from the activity-scoped LantaRenViewModel both feed applyMicMode, which maps the mode
 * code to a SeatsType and puts that type's fragment class into the fragment_wrapper container
 * under one tag. The mic view model comes from the hosting LantaRenActivity's store and follows
 * that activity's service binder.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.LantaRenInfoItemBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.bean.SeatsType
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

/**
 * 用来展示麦位view 的容器
 */
class LantaRenSeatWrapperFragment : BaseFragment<LantaRenInfoItemBinding>() {

    private val activityViewModelLazy by activityViewModels<LantaRenViewModel>()

    private val micViewModelLazy = SeatWrapperViewModelLazy(this)


    private val micSeatTag = "micSeatFragmentTag"


    override fun loadData() {
    }

    override fun initViews() {

        activityViewModelLazy.roomInfo.observe(this) {

            applyMicMode(it.micMode)


        }

        activityViewModelLazy.roomUpdate.observe(this) {
            applyMicMode(it.micMode)
        }


    }

    private fun applyMicMode(micMode:String?){
        // A null mode becomes an empty string for the lookup; a code with no matching SeatsType
        // shows a toast and leaves the current seat fragment in place.
        val micMode1 = micMode?:""

        val type = SeatsType.Lookup.fromCode(micMode1)

        if (type==null){
            AppHelpers.showToast(R.string.lantaren_text_mic_mode_error)
            return
        }


        // Recording is switched off on every valid mode update, even when the seat fragment stays
        // the same.
        micViewModelLazy.value.recordingEnabled.setValue(false)


        childFragmentManager.apply {


            val currentFragment = findFragmentByTag(micSeatTag)

            // With no tagged child yet, the left side is null, so the first valid mode always adds
            // a fragment.
            val isSameTag = currentFragment?.javaClass == type.fragmentClass


            //如果不是同一个模式的麦位界面,需要切换,否则没必要切换
            if (!isSameTag) {
                beginTransaction().apply {


                    replace(R.id.fragment_wrapper, type.fragmentClass, null, micSeatTag)

                    // Unlike commit, this does not throw when an update arrives after state is
                    // saved, but the change may then be lost on restore.
                    commitAllowingStateLoss()


                }

            }

        }
    }


    override fun initListeners() {

    }

    override fun inflateBinding(inflater: LayoutInflater): LantaRenInfoItemBinding {

        val view = inflater.inflate(R.layout.lantaren_fragment_mic_seat_wrapper, null, false)
        // The container must exist in the inflated layout, or inflation fails.
        if ((ViewBindings.findChildViewById(view, R.id.fragment_wrapper) as FrameLayout?) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_wrapper)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LantaRenInfoItemBinding(view as FrameLayout, 2)
    }


    class SeatWrapperViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenMicViewModel> {
        private var cachedViewModel: LantaRenMicViewModel? = null


        override val value: LantaRenMicViewModel
            get() {
                val activity = fragment.requireActivity() as LantaRenActivity


                val localValue = cachedViewModel
                if (localValue != null) {
                    return localValue
                }

                val factory = activity.defaultViewModelProviderFactory
                val store = activity.viewModelStore
                val viewModelProvider = ViewModelProvider(store, factory)


                return viewModelProvider.get(LantaRenMicViewModel::class.java).apply {


                    // This observer follows the activity's lifecycle, so it keeps running after
                    // this fragment's lifecycle ends.
                    activity.viewModel.serviceBinder.observe(activity) {
                        if (it == null) {
                            this.unbind()
                        } else {
                            this.bind(it)

                        }
                    }


                    cachedViewModel = this
                }


            }

        override fun isInitialized(): Boolean {
            return cachedViewModel != null
        }

    }


}
