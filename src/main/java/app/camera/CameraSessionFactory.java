/*
 * Supplies CameraX with its camera factory, where each call builds a new Camera2CameraFactory and
 * passes the context, thread config, camera selector and long value through unchanged.
 */
package app.camera;

import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.InitializationException;

public final class CameraSessionFactory implements CameraFactory.Provider {
	@Override
	public final Camera2CameraFactory newInstance(Context context, CameraThreadConfig enableAgc, CameraSelector enableAes, long videoStabilization) throws InitializationException {
		return new Camera2CameraFactory(context, enableAgc, enableAes, videoStabilization);
	}
}
