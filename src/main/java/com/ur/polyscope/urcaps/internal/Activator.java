/*
 * Serves as the OSGi entry point: start registers a new ServiceBinderImpl under the ServicesBinder
 * interface name, and stop unregisters it. The registration is kept in a field between the two
 * calls.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator {

    private ServiceRegistration registration;

    @SuppressWarnings("rawtypes")
    @Override
    public void start(BundleContext bundleContext) throws Exception {
        // The null argument registers the service with no properties.
        this.registration = bundleContext.registerService(ServicesBinder.class.getName(), new ServiceBinderImpl(), null);
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
        this.registration.unregister();
    }
}
