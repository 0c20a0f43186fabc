package com.pribetix.common.ui

/** The binding type of the screens that draw with Compose and so bind no view. */
class EmptyBinding
