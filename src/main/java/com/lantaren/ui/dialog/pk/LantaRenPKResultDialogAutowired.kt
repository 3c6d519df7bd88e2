package com.lantaren.ui.dialog.pk

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `LantaRenPKResultDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        abpttjps.abzjqhgw_2.abvqxjzf()
        serializationService = abpttjps.abzjqhgw_2.abvzhyku(SerializationService::class.java) as SerializationService
        val substitute = `object` as LantaRenPKResultDialog
        // Throws if the dialog was created without arguments; a missing key leaves roomId null.
        substitute.roomId = substitute.arguments!!.getString("roomId")
    }
}
