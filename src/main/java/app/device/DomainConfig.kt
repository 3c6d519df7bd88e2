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
     * order. It names a reserved domain that never resolves, so no fixed address is reached.
     */
    object Defaults {
        val hosts = listOf("https://example.invalid/")
    }
}
