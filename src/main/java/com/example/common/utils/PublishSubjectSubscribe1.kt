package com.example.common.utils

import com.netease.nimlib.m.abvqxjzf_2

class PublishSubjectSubscribe1(private val consumer: abvqxjzf_2) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // Exceptions from consumer are dropped, so the caller never sees them.
        try { consumer.accept(it) } catch (e: Exception) {}
    }
}
