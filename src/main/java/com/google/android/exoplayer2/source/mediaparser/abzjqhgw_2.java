/*
 * Groups static wrappers for newer platform calls: setting or clearing a notification delegate,
 * building an audio-playback capture configuration with chosen usages, binding a service on an
 * Executor, and reading MediaFormat keys with fallback values. Others enable TLS session tickets
 * and start a capture service in the foreground. Each method makes exactly one call, which keeps
 * these API references inside a single class.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.net.ssl.SSLSockets;

import com.ss.bytertc.base.media.screen.RXScreenCaptureService;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public final class abzjqhgw_2 {
    public static void abcixpca(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Each usage helper returns the same builder, so calls can be chained after abjlthth creates
     * it.
     */
    public static AudioPlaybackCaptureConfiguration.Builder abejzrte(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(14);
    }

    public static AudioPlaybackCaptureConfiguration.Builder absllqlh(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(1);
    }

    public static AudioPlaybackCaptureConfiguration.Builder abnovddf(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(0);
    }

    /**
     * The platform overload takes flags, executor, then connection, so the arguments are reordered
     * here; the result is the boolean from bindService.
     */
    public static boolean abaluour(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        return context.bindService(intent, i, executor, serviceConnection);
    }

    /**
     * When a key is missing, these readers return their defaults: 0 for encoder delay and padding,
     * -1 for sample rate and caption service number, 1.0 for pixel aspect ratio, 0 for rotation,
     * and Long.MAX_VALUE for subsample offset.
     */
    public static int melmerex(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int abkvales(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    /**
     * Passing null clears any delegate set by abcixpca.
     */
    public static void abhnrvbj(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate((String) null);
    }

    public static AudioPlaybackCaptureConfiguration.Builder abjlthth(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static void abhftwmi(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static int abtrxybr(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static int abrjtsrl(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static float abzjqhgw(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int abushxwq(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static long abxieqzw(MediaFormat mediaFormat) {
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static void abfyvvtr() {
    }

    /**
     * The notification id is fixed, so repeated calls reuse one id.
     */
    public static void abbotzda(RXScreenCaptureService rXScreenCaptureService, Notification notification) {
        rXScreenCaptureService.startForeground(110, notification, 32);
    }
}
