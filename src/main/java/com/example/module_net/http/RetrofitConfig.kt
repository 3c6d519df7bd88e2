package com.example.module_net.http

/**
 * No outside instances, and the empty companion can receive extension members.
 */
class RetrofitConfig private constructor() {
    companion object
}
