/*
 * Acts as a Firebase ComponentFactory whose behaviour is chosen by an id fixed at construction.
 * Each create call looks up a factory from a Firebase registrar or component and builds its object
 * from the given container.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class ComponentRegistrarFactory implements ComponentFactory {
	public final int componentId;

	public ComponentRegistrarFactory(int componentId) {this.componentId = componentId;}

	@Override
	public final Object create(ComponentContainer container) {
		switch (componentId) {
			case 0:
				// A new registrar is built on each call, and only the first component it lists is
				// used.
				return new TransportRegistrar().getComponents().get(0).getFactory().create(container);
			case 1:
				return DefaultHeartBeatController.component().getFactory().create(container);
			case 2:
				return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
			case 3:
				return new FirebaseMessagingRegistrar().getComponents().get(0).getFactory().create(container);
			// Any id other than 0 to 3, such as 4 or -1, falls through to the user-agent publisher
			// component.
			default:
				return DefaultUserAgentPublisher.component().getFactory().create(container);
		}
	}
}
