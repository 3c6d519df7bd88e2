package domain

/**
 * The domain list the network code falls back to when the domain_config preferences hold no
 * Base_Url. The first entry is used. It names a reserved domain that never resolves, so no fixed
 * address is reached: the real server is chosen through the Base_Url preference.
 */
object DomainConfigHolder {
    val domains = arrayOf("example.invalid")
}
