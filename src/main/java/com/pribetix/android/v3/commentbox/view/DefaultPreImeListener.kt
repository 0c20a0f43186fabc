package com.pribetix.android.v3.commentbox.view

import android.view.KeyEvent

/** AjaibEditText's listener until one is set: handles no key, so each goes on to the IME. */
internal object DefaultPreImeListener : (Pair<Int, KeyEvent>) -> Boolean {
    override fun invoke(key: Pair<Int, KeyEvent>): Boolean = false
}
