package app.device

import android.content.Context
import android.content.SharedPreferences

object DomainConfig {
    /**
     * Must be assigned before getPreferences() is called, or the lateinit access throws.
     */
    lateinit var appContext: Context
    
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    fun getPreferences(): SharedPreferences = appContext.getSharedPreferences("domain_config", 0)

    /**
     * The hosts ChangeDomainUtil.checkHSDomain asks for a switch-domain or announcement message, in
     * order: the "Domain_Check_Url" setting of domain_config when there is one, then a reserved
     * domain that never resolves, so no fixed address is reached.
     */
    object Defaults {
        val hosts: List<String>
            get() = listOfNotNull(getPreferences().getString("Domain_Check_Url", null)) + "https://example.invalid/"
    }
}
