package com.example.common.event

/** An app event posted on the EventBus: [key] names what happened, [value] carries its data. */
class KeyedValue<T> @JvmOverloads constructor(val key: String, val value: T? = null)
