/*
 * Starts the bundle's Activator in an embedded framework, then has bindServices apply the
 * ServicesBinder it registered to a host binder that already binds its own error handler and
 * texts. The checks show which host bindings the bundle replaces and which it keeps, which
 * defaults it adds, that BundleUtils is one shared instance, and that stopping the activator
 * withdraws the service.
 */
package com.ur.polyscope.urcaps.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.inject.Injector;
import com.ur.injection.Binder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.PolyScope;
import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.TextResource;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.polyscope.urcaps.impl.TextResourceImpl;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

public class ActivatorTest {

    /** An error handler that PolyScope bound before this bundle's binder. */
    public static class HostErrorHandler extends DummyURCapErrorHandler {
    }

    /** Texts that PolyScope bound before this bundle's binder. */
    public static class HostTexts extends TextResourceImpl {
        /**
         * Gives the host class a no-argument constructor and passes the root locale on.
         */
        public HostTexts() {
            super(Locale.ROOT);
        }
    }

    @Test
    public void registersABinderOfTheDefaultServicesUntilStopped() throws Exception {
        Framework framework = PolyScope.startFramework();
        try {
            BundleContext context = framework.getBundleContext();
            Activator activator = new Activator();
            activator.start(context);
            Binder binder = new Binder();
            binder.bindClass(URCapErrorHandler.class, HostErrorHandler.class);
            binder.bindClass(TextResource.class, HostTexts.class);
            // Needs activator.start first, since it fetches the ServicesBinder service that the
            // activator registers.
            Injector injector = PolyScope.bindServices(context, binder);

            // The host's HostTexts binding gives way to TextResourceImpl, while the host's error
            // handler, checked next, is kept.
            assertEquals(TextResourceImpl.class, injector.getInstance(TextResource.class).getClass());
            assertEquals(HostErrorHandler.class, injector.getInstance(URCapErrorHandler.class).getClass());
            assertEquals(DummyExceptionHandling.class, injector.getInstance(ExceptionHandling.class).getClass());
            assertEquals(DummyURCapErrorPanel.class, injector.getInstance(URCapErrorPanel.class).getClass());
            BundleUtils bundleUtils = injector.getInstance(BundleUtils.class);
            // The framework itself serves as the bundle here; asking only for NAME gives just the
            // Name: key.
            assertEquals(Set.of("Name:"),
                    bundleUtils.buildMetaInfoMap(framework, EnumSet.of(BundleUtils.BundleMetaField.NAME)).keySet());
            // A second lookup gives the same object, so BundleUtils is bound as a singleton.
            assertSame(bundleUtils, injector.getInstance(BundleUtils.class));

            activator.stop(context);
            // After stop, no ServicesBinder service is left registered.
            assertNull(context.getServiceReference(ServicesBinder.class));
        } finally {
            framework.stop();
            framework.waitForStop(0);
        }
    }
}
