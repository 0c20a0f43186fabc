package com.pribetix.android.v2.main;

/** A screen that hands its dependency component to what it hosts. */
public interface HasComponent {
    Object getComponent();
}
