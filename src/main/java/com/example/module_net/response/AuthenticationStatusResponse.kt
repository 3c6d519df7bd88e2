/*
 * Serializable wrapper that Gson fills with the "realPerson" object from JSON.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthenticationStatusResponse( @SerializedName("realPerson") val  realPerson:RealPerson): Serializable{}
