/*
 * Stand-in for the AMap location SDK (the device's location), which can't be had here.
 * startLocation() reports one fix to the listener on the main thread: the position held by the
 * system property "lantavik.location" ("latitude,longitude,city", e.g. "30.27,120.15,杭州市"), or,
 * when it is absent or unreadable, an error fix, as a device without a fix would.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

	public static final String LOCATION_PROPERTY = "lantavik.location";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private boolean started;

	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * Posts one fix, read now, whatever the options; AMap's own client by default keeps reporting
	 * at the option's interval until stopped.
	 */
	public void startLocation() {
		started = true;
		final AMapLocation location = currentFix();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started && listener != null) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void stopLocation() {
		started = false;
	}

	public void onDestroy() {
		started = false;
		listener = null;
	}

	static AMapLocation currentFix() {
		String setting = System.getProperty(LOCATION_PROPERTY);
		if (setting != null) {
			String[] parts = setting.split(",", 3);
			try {
				return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
						parts.length > 2 ? parts[2].trim() : "");
			} catch (RuntimeException e) {
				return new AMapLocation(10, "unreadable location setting: " + setting);
			}
		}
		return new AMapLocation(12, "no location fix");
	}
}
