package com.pribetix.android.util

/** The gallery helper the v4 edit profile screen is injected with. */
interface IMediaUtil
