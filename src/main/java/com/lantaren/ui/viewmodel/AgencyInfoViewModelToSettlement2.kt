package com.lantaren.ui.viewmodel
