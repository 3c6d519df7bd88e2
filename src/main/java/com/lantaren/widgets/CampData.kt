/*
 * Pairs a user with a fixed position and optional display id and value.
 */
package com.lantaren.widgets

import com.net.retrofit.bean.PKUserBean

data class CampData(var user: PKUserBean?, val position : Int, var showUserId : String? = null, var showValue : String? = null)
