package com.lantaren.ui.fragment
