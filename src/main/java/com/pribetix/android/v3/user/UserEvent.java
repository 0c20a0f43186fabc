package com.pribetix.android.v3.user;

import tracking.plenty.model.PlentyEvent;

/** Sign-in and registration events for the plenty analytics, each naming the product signed into. */
public class UserEvent extends PlentyEvent {
    private final String product;

    private UserEvent(String name, String product) {
        super(name);
        this.product = product;
    }

    public static UserEvent login(String product) {
        return new UserEvent("login", product);
    }

    public static UserEvent registrationStarted(String product) {
        return new UserEvent("registration_started", product);
    }

    public static UserEvent registrationCompleted(String product) {
        return new UserEvent("registration_completed", product);
    }
}
