/*
 * Fills a LoginBannerDialog's source field from the "source" string in its arguments after
 * fetching ARouter's serialization service; missing arguments or a missing key throw
 * NullPointerException.
 */
package com.selrevik.module_login.ui.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginBannerDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target = `object` as LoginBannerDialog
        target.source = target.arguments!!.getString("source")!!
    }
}
