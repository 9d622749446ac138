package com.ur.polyscope;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.polyscope.urcaps.internal.Activator;

import java.io.File;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Stand-in for PolyScope, the program that loads this bundle: only its part for this bundle.
 * It starts the bundle in an embedded Apache Felix framework, binds the ServicesBinder that the
 * bundle registers, and shows a URCap's information through BundleUtils.
 */
public final class PolyScope {

    private PolyScope() {
    }

    /**
     * @param args a URCap jar, and optionally a folder inside it to extract
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: PolyScope <urcap.jar> [folder/ inside the jar to extract]");
            return;
        }
        Framework framework = startFramework();
        try {
            BundleContext context = framework.getBundleContext();
            Activator activator = new Activator();
            activator.start(context);
            BundleUtils bundleUtils = bindServices(context, new Binder()).getInstance(BundleUtils.class);

            Bundle urcap = context.installBundle(new File(args[0]).toURI().toString());
            System.out.println(bundleUtils.buildMetaInfo(urcap));
            if (args.length > 1) {
                BundleUtils.extractFromBundle(urcap, urcap.getEntry(args[1]));
                System.out.println(urcap.getDataFile(""));
            }
            activator.stop(context);
        } finally {
            framework.stop();
            framework.waitForStop(0);
        }
    }

    /**
     * Binds the ServicesBinder that the bundle registered into the binder, and gives Guice's injector over it.
     */
    public static Injector bindServices(BundleContext context, Binder binder) {
        ServicesBinder services = context.getService(context.getServiceReference(ServicesBinder.class));
        services.bind(binder);
        services.load(new Builder());
        return Guice.createInjector(binder);
    }

    /**
     * Starts an embedded Felix framework whose storage, under target/, is cleaned on its first init.
     */
    public static Framework startFramework() throws BundleException {
        Framework framework = new FrameworkFactory().newFramework(Map.of(
                Constants.FRAMEWORK_STORAGE, "target/felix-cache",
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        framework.start();
        return framework;
    }
}
