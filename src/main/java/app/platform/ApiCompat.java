/*
 * Holds thin static wrappers for notification channels, broadcast receivers, content queries,
 * color settings and camera output setup. Each one makes a single Android framework call,
 * constructor call or field write. None of them keeps state or checks its arguments.
 */
package app.platform;

import android.content.BroadcastReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;

public final class ApiCompat {
	public static void setColorMode(Configuration t, int r) {
		t.colorMode = r;
	}

	public static void setBlueLight(NotificationChannel n) {
		n.setLightColor(Color.BLUE);
	}

	public static void registerReceiver(Context c, BroadcastReceiver b, IntentFilter i, int f) {
		// The int is passed as the flags argument of Context.registerReceiver.
		c.registerReceiver(b, i, f);
	}

	public static ColorSpace createSrgbColorSpace() {
		return ColorSpace.get(ColorSpace.Named.SRGB);
	}

	/**
	 * Uses the query overload that takes a Bundle of query arguments; the null projection returns
	 * all columns.
	 */
	public static Cursor queryContent(ContentResolver r, Uri uri, Bundle b) {return r.query(uri, null, b, null);}

	public static void setLockscreenHidden(NotificationChannel n) {
		n.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
	}

	public static void checkCanBypassDnd(NotificationChannel n) {n.canBypassDnd();}

	public static void registerReceiverWithPermission(Context c, BroadcastReceiver billingClientStateListener, IntentFilter filter, int export) {
		// Only senders holding the given permission can deliver here, and the null scheduler
		// handler makes broadcasts run on the main thread.
		c.registerReceiver(billingClientStateListener, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, export);
	}

	public static NotificationChannel createChannel(String channelId, CharSequence channelName) {
		// This channel uses IMPORTANCE_MIN, while createPictureChannel uses IMPORTANCE_HIGH and a
		// fixed name instead of one from the caller.
		return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
	}

	public static NotificationChannel createPictureChannel(String channelId) {
		return new NotificationChannel(channelId, "com.luck.picture.lib", NotificationManager.IMPORTANCE_HIGH);
	}

	public static Cursor queryImages(ContentResolver r, Bundle b) {return r.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, b, null);}

	public static void setBypassDnd(NotificationChannel n) {n.setBypassDnd(true);}

	public static OutputConfiguration createOutputConfiguration(Size size, Class t) {
		return new OutputConfiguration(size, t);
	}
}
