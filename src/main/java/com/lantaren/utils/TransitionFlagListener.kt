package com.lantaren.utils

import androidx.transition.TransitionListenerAdapter

// Listener the transition actions add to their sets; flag is 1 for the start transition, 0 for the finish one.
internal class TransitionFlagListener(val flag: Int) : TransitionListenerAdapter()
