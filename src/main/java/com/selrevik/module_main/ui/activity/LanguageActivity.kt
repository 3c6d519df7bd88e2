/*
 * Shows a radio list of app languages, checks the one stored under LANGUAGE, and on save applies
 * the chosen index across the app. saveLanguage turns the index into a language code for the
 * server, sets the app locale, writes or removes the stored index, resets several cached
 * networking and formatting objects, then clears the activity stack and opens the login route. The
 * stored index is the value shared between initViews, which reads it, and saveLanguage, which
 * writes it. Both use the same 0 to 10 numbering.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import android.widget.RadioGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.AppUtils
import com.example.common.utils.ColorUtils
import com.example.common.utils.DateFormatter
import com.example.common.utils.getStringRes
import com.example.module_net.http.RetrofitManager
import com.net.retrofit.http.RetrofitManager2
import com.selrevik.module_main.present.LanguagePresenter
import contract.LanguageView
import databinding.ModuleMineActivityLanguageBinding
import kotlin.reflect.AppHelpers
import app.locale.LocaleHelper
import app.camerautil.ApmUtils
import app.device.DeviceInfo2
import app.device.PreferenceStore

/**
 *更多语言界面
 **/
@Route(path = "/module_mine/activity/language")
class LanguageActivity : BaseUIActivity<LanguagePresenter, ModuleMineActivityLanguageBinding>(),
    LanguageView, RadioGroup.OnCheckedChangeListener{

    /**
     * Index of the stored language. It stays at INVALID_LANGUAGE until initViews reads the
     * preference.
     */
    var selectedLanguage = INVALID_LANGUAGE

    companion object {
        const val DEFAULT_LANGUAGE_INDEX = 0
        /** Stored under [LANGUAGE] when no language was chosen (the device's own is used). */
        const val INVALID_LANGUAGE = -2
        const val LANGUAGE = "LANGUAFE"
    }

    override fun createBinding(): ModuleMineActivityLanguageBinding =
        ModuleMineActivityLanguageBinding.inflate(layoutInflater)

    override fun createPresenter(): LanguagePresenter = LanguagePresenter(this)

    override fun initViews() {
        showLoading(false)
        // Falls back to INVALID_LANGUAGE when nothing is stored, which later leads to the Auto
        // button being checked.
        selectedLanguage = PreferenceStore.getInt(INVALID_LANGUAGE, LANGUAGE)

        val binding = binding
        binding.includeLanguageTitle.titleText.text = resources.getString(R.string.text_language)
        binding.includeLanguageTitle.statusBar.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.includeLanguageTitle.backImage.setImageResource(R.mipmap.icon_white_back)
        binding.includeLanguageTitle.titleContainer.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.includeLanguageTitle.titleText.setTextColor(ColorUtils.getColor2(R.color.color_white, this))
        binding.includeLanguageTitle.backContainer.setOnClickListener(LanguageClickListener(this, 0))

        binding.includeLanguageTitle.saveText.visibility = View.VISIBLE

        //设置初始值
        when (selectedLanguage) {
            // Each index from 0 to 10 checks one fixed button. Any other value, such as -2 or an
            // out-of-range 11, checks the Auto button.
            0 -> {
                binding.rbtnLanguageChina.isChecked = true
            }

            1 -> {
                binding.rbtnLanguageEnglish.isChecked = true
            }

            2 -> {
                binding.rbtnLanguageYingni.isChecked = true
            }

            3 -> {
                binding.rbtnLanguageMaLai.isChecked = true
            }

            4 -> {
                binding.rbtnLanguageYinDi.isChecked = true
            }

            5 -> {
                binding.rbtnLanguageAr.isChecked = true
            }

            6 -> {
                binding.rbtnLanguagePt.isChecked = true
            }

            7 -> {
                binding.rbtnLanguageEs.isChecked = true
            }

            8 -> {
                binding.rbtnLanguageBd.isChecked = true
            }

            9 -> {
                binding.rbtnLanguageIr.isChecked = true
            }

            10 -> {
                binding.rbtnLanguageTr.isChecked = true
            }

            else -> {
                binding.rbtnLanguageAuto.isChecked = true
            }
        }
        // The listener is attached after the starting button is checked, so that initial check
        // never reaches onCheckedChanged.
        binding.rgpLanguage.setOnCheckedChangeListener(this)

        binding.includeLanguageTitle.saveText.setOnClickListener(LanguageClickListener(this, 1))
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    }

    /**
     * 保存语言选择
     */
    fun saveLanguage(selectIndex: Int) {
        // Indexes not listed fall to English: 1 gives "en", and so does INVALID_LANGUAGE (-2). The
        // code is sent to the server before the local save. That request's success or failure is
        // only logged, so the local change goes ahead either way.
        val languageCode = when (selectIndex) {
            0 -> "zh" // 中文
            2 -> "id" // 印尼语
            3 -> "ms" // 马来语
            4 -> "hi" // 印地语
            5 -> "ar" // 阿拉伯语
            6 -> "pt" // 葡萄牙
            7 -> "es" // 西语
            8 -> "bn" // 孟加拉语
            9 -> "fa" // 波斯语
            10 -> "tr" // 土耳其语
            else -> "en" // 默认英语
        }

        // 同步到服务器
        ApmUtils.subscribeWithClickGuard(
            observable = RetrofitManager2.getApiService().updateUserLang(languageCode),
            onNext = {
                LogUtils.d("LanguageActivity", "User language preference updated successfully: $languageCode")
            },
            onError = { _, msg ->
                LogUtils.w("LanguageActivity", "Failed to update user language preference: $msg")
            }
        )

        // 保存到本地
        LocaleHelper.setAppLocale(selectIndex, applicationContext)
        // For -2 the key is removed, so the next initViews reads the default and checks Auto. Any
        // other index is written with commit, which finishes the write before the cached objects
        // below are reset.
        if (selectIndex == INVALID_LANGUAGE) {
            PreferenceStore.remove(LANGUAGE)
        } else {
            val editor = PreferenceStore.context.getSharedPreferences("amar_sp", 0).edit()
            editor.putInt(LANGUAGE, selectIndex)
            editor.commit()
        }

        // Runs only after setAppLocale, clearing the second client, the cached device language,
        // the cached payload and the shared formatter instance.
        RetrofitManager2.resetClient()
        DeviceInfo2.cachedLanguage = null
        RetrofitManager.cachedPayload = ""
        DateFormatter.instance = null

        AppHelpers.showToast(getStringRes(R.string.text_modified_success))

        // Status strings are rebuilt after the locale and caches change. Then the stack is cleared
        // through finishAll and the login route is opened.
        AppUtils.initNimStatusStrings()
        // 跳转到登录界面
        ActivityStackManager.finishAll()
        ARouter.getInstance().build("/module_login/activity/main").navigation()

    }
}
