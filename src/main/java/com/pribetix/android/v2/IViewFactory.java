package com.pribetix.android.v2;

/** The dialog maker the v4 edit profile screen is injected with. */
public interface IViewFactory {
}
