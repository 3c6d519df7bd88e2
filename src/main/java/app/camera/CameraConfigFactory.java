/*
 * Supplies CameraX with its use-case config factory, building a new Camera2UseCaseConfigFactory
 * from the given Context on each call.
 */
package app.camera;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class CameraConfigFactory implements UseCaseConfigFactory.Provider {
	@Override
	public final Camera2UseCaseConfigFactory newInstance(Context context) {
		return new Camera2UseCaseConfigFactory(context);
	}
}
