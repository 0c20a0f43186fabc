package com.pribetix.android.config;

import network.AppApi;

public final class Constants {

    /** The backend's address, from the base-URL setting read at start (see network.AppApi). */
    public static final String BASE_URL = AppApi.DEFAULT.getAddress();

    private Constants() {}
}
