package com.lantavik;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Lets the framework's own TabActivity run, so that its tab host is the one of its layout
 * (Robolectric's default shadow hands out a detached one).
 */
@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowActivityGroup {
}
