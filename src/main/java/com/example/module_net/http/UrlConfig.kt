/*
 * Builds web page URLs from two base URLs, one for "www" and one for "inapp". Each base URL is
 * read once from the "domain_config" shared preferences and cached in a mutable field. If no value
 * is stored, it falls back to a default built from the first entry of DomainConfigHolder.domains.
 * The page URL fields are computed when DomainUrls first initializes, top to bottom, so
 * DomainConfig.appContext must already be set by then.
 */
package com.example.module_net.http

import android.content.Context
import app.device.DomainConfig
import domain.DomainConfigHolder

interface UrlConfig {



    object DomainUrls {

        @JvmField
        var cachedWwwBaseUrl: String? = null

        @JvmStatic
        fun getWwwBaseUrl(): String {
            // The null check is the only cache test, so setting the field back to null makes the
            // next call read the preferences again. Page URL fields computed earlier keep their
            // old value.
            if (cachedWwwBaseUrl == null) {
                val defaultUrl = String.format("https://www.%s/", DomainConfigHolder.domains[0])
                val sp = DomainConfig.appContext.getSharedPreferences("domain_config", Context.MODE_PRIVATE)
                // The elvis turns the platform-typed result into a non-null value, so the cache is
                // never left null after this line.
                cachedWwwBaseUrl = sp.getString("Base_H5_WWW_Url", defaultUrl) ?: defaultUrl
            }
            return cachedWwwBaseUrl!!
        }

        @JvmField
        var cachedInappBaseUrl: String? = null

        @JvmStatic
        fun getInappBaseUrl(): String {
            if (cachedInappBaseUrl == null) {
                val defaultInappUrl = String.format("https://inapp.%s/", DomainConfigHolder.domains[0])
                val sp = DomainConfig.appContext.getSharedPreferences("domain_config", Context.MODE_PRIVATE)
                cachedInappBaseUrl = sp.getString("Base_H5_INAPP_Url", defaultInappUrl) ?: defaultInappUrl
            }
            return cachedInappBaseUrl!!
        }

        @JvmField
        val termsUrl: String = getWwwBaseUrl()+"terms.html"

        @JvmField
        val privacyUrl: String = getWwwBaseUrl()+"privacy.html"

        @JvmField
        val luckyBagUrl: String = getInappBaseUrl()+"rules/lucky-bag.html"

        @JvmField
        val rocketActivityRuleUrl: String = getInappBaseUrl()+"rules/rocket-activity.html"

        @JvmField
        val roomRankingRuleUrl: String = getInappBaseUrl()+"rules/room-ranking.html"

        @JvmField
        val pkRankingRuleUrl: String = getInappBaseUrl() + "rules/pk-ranking.html"

        @JvmField
        val pkRuleUrl: String = getInappBaseUrl() + "rules/pk.html"
        @JvmField
        val weeklyStarUrl: String = getInappBaseUrl()+"weekly-star/index.html"
        @JvmField
        val guildSigningRuleUrl: String = getInappBaseUrl()+"rules/guild-signing.html"
        @JvmField
        val policyDescriptionUrl: String = getInappBaseUrl()+"rules/policy-description.html"
        @JvmField
        val cpRuleUrl: String = getInappBaseUrl()+"rules/cp.html"

        /**
         * Property initializers and init blocks run in declaration order, so this runs after
         * cpRuleUrl and before indexUrl.
         */
        init {
            // result unused; only makes sure the in-app base URL is loaded
            getInappBaseUrl()
        }

        @JvmField
        val indexUrl: String = getWwwBaseUrl()+"index.html"
        @JvmField
        val createGuildUrl: String = getInappBaseUrl() + "business/#/create-guild"
        @JvmField
        val reviewProgressUrl: String = getInappBaseUrl() + "business/#/review-progress"
    }

    /**
     * Gives Java and Kotlin callers UrlConfig.urls as another handle on the same DomainUrls
     * object.
     */
    companion object {
        @JvmField
        val urls: DomainUrls = DomainUrls
    }
}
