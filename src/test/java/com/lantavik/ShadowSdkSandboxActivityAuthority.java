/*
 * Answers the framework's hidden SDK-sandbox intent check with false for every context and intent,
 * so activity starts take the ordinary path; isInAndroidSdk = false marks the class as outside the
 * public SDK.
 */
package com.lantavik;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Lets TabActivity start its tabs under Robolectric, whose package manager can't answer this check.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
