package com.pribetix.android.v2;

/** The v2 dialogs ({@link DialogFactory}) as the v4 edit profile screen takes them. */
public class DialogViewFactory extends DialogFactory implements IViewFactory {
}
