package com.talratra.guang.support.login.dialogs;

/**
 * The login dialogs' base; its listener hears the clicks on the user agreement and the privacy policy.
 */
public class BaseMinWidthDialog {

    public interface ItemClickListener {
        /** The user agreement was clicked. */
        void onLoginCancel();

        /** The privacy policy was clicked. */
        void onSessionTimeout();
    }
}
