package com.pribetix.android.base

import androidx.appcompat.app.AppCompatActivity

/** Base of the newer screens (SuicidalActivity and the watch screens): an AppCompatActivity. */
abstract class BaseActivity : AppCompatActivity()
