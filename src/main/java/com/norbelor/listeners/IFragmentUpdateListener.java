/*
 * Callback to show a Fragment, optionally on the back stack, and to signal a profile update.
 */
package com.norbelor.listeners;

import android.support.v4.app.Fragment;

public interface IFragmentUpdateListener {
    void onUpdate(Fragment fragment, boolean addToBackStack);

    void onProfileUpdate();
}
