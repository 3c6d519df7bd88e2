/*
 * Supplies CameraX with its device surface manager, building a new Camera2DeviceSurfaceManager
 * from the context and the two other arguments on each call.
 */
package app.camera;

import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.Set;

public final class CameraFactory implements CameraDeviceSurfaceManager.Provider {
	@Override
	public final Camera2DeviceSurfaceManager newInstance(Context context, Object enableAgc, Set enableAes) throws InitializationException {
		try {
			return new Camera2DeviceSurfaceManager(context, enableAgc, enableAes);
		} catch (CameraUnavailableException e) {
			// A CameraUnavailableException from construction is rethrown wrapped, since
			// InitializationException is the only checked exception this method declares.
			throw new InitializationException(e);
		}
	}
}
