/*
 * Gives every screen a toast that accepts null text, and one loading dialog. The dialog is built
 * on first use, reused with new text on later calls, and dismissed before the screen is destroyed.
 */
package com.lantavik.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.Image.NoSearchActivity;
import com.lantavik.activity.R;
import com.lantavik.utils.IListener;

/**
 * The screens' base: a toast, one loading dialog, and no interest in message news unless a screen
 * overrides notifyAllActivity.
 */
public class BaseActivity extends NoSearchActivity implements IListener {

	private Dialog loadingDialog;

	public void showToast(String text) {
		Toast.makeText(this, text == null ? "" : text, Toast.LENGTH_SHORT).show();
	}

	public void showLoading(String text) {
		// A call that arrives while the activity is finishing does nothing, so a late callback
		// does not open a dialog on a closing screen.
		if (isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.dialog_loading_style);
			View view = getLayoutInflater().inflate(R.layout.loading_layout, null);
			loadingDialog.setContentView(view);
			// Back cancels the dialog, but the field keeps it, so the next showLoading reshows the
			// same instance.
			loadingDialog.setCancelable(true);
		}
		((TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg)).setText(text);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void dismisLoding() {
		// Guarded by isDestroyed, and onDestroy dismisses the dialog first. A late dismiss after
		// destruction therefore does nothing.
		if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void notifyAllActivity(String str) {
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
