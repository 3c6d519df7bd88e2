/*
 * Copies the "guildId" string extra from the launching intent into the target activity's guildId
 * field, after fetching the router's SerializationService into serializationService. inject
 * accepts only an AgencySettlementMasterRecordActivity target; any other type makes the cast
 * throw.
 */
package com.lantaren.ui.activity.agency.settlement

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the @Autowired fields of AgencySettlementMasterRecordActivity.
public class `AgencySettlementMasterRecordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    com.alibaba.android.arouter.launcher.ARouter.getInstance()
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    val substitute = target as AgencySettlementMasterRecordActivity
    substitute.guildId = substitute.intent.getStringExtra("guildId")
  }
}
