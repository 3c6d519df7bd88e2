/*
 * Base fragment that reads a JSON string from the "json" argument, parses it with Gson into the
 * type the subclass names in dataClass, and hands the result to onDataLoaded. Parsing runs on the
 * IO dispatcher in the view lifecycle scope, so it is cancelled when the view is destroyed.
 * Delivery switches to the main thread and rechecks that the fragment still has a view. A null
 * result or any parse failure shows a toast instead.
 */
package com.selrevik.module_login.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.emicaluclator.loancalculations.R
import com.google.gson.JsonParseException
import com.lantaren.base.BaseFragment
import com.selrevik.module_login.ui.viewmodel.LoginBannerViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractBannerFragment<D, T: ViewBinding> : BaseFragment<T>() {
    /**
     * Scoped to the hosting activity, so every fragment of that activity gets the same instance.
     */
    val loginViewModel: LoginBannerViewModel by activityViewModels()

    /**
     * Returning null skips parsing entirely, with no toast.
     */
    abstract fun dataClass(): Class<D>?

    override fun loadData() {

    }

    /**
     * Runs on the main thread with non-null data, only while the fragment is added and has a view;
     * the default does nothing.
     */
    open fun onDataLoaded(data: D) {
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "json" argument nothing is loaded and no message is shown.
        val json = arguments?.getString("json") ?: return
        val dataClass = dataClass() ?: return
        // Parse the "json" argument in the background, then hand the result over on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = GsonUtils.fromJson(json, dataClass)
                withContext(Dispatchers.Main) {
                    // The parse may finish after the view is gone, and onDataLoaded would then
                    // touch a dead binding.
                    if (isAdded && this@AbstractBannerFragment.view != null) {
                        if (data == null) {
                            ToastUtils.showShort(R.string.login_failed_to_load)
                            return@withContext
                        }
                        onDataLoaded(data)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation is not swallowed by the catch-all below.
                throw e
            } catch (e: ClassCastException) {
                // These handlers run on the IO dispatcher; exceptions thrown inside onDataLoaded
                // also come out of withContext and land here.
                ToastUtils.showShort(R.string.login_data_parsing_exception)
            } catch (e: IllegalStateException) {
                ToastUtils.showShort(R.string.login_data_parsing_exception)
            } catch (e: JsonParseException) {
                ToastUtils.showShort(R.string.login_data_parsing_exception)
            } catch (e: Exception) {
                ToastUtils.showShort(R.string.login_failed_to_load)
            }
        }
    }
}
