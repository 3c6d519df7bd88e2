package com.example.common.widget
