/*
 * Supplies default service bindings when ServicesBinder.bind is called. The three dummy classes
 * are registered through bindClassIfAbsent, while TextResourceImpl is registered through
 * bindClass. load does nothing.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.TextResource;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.polyscope.urcaps.impl.TextResourceImpl;

/**
 *
 * Binds the default implementations of the URCap services.
 *
 */
public class ServiceBinderImpl implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        binder.bindClassIfAbsent(URCapErrorHandler.class, DummyURCapErrorHandler.class);
        binder.bindClassIfAbsent(ExceptionHandling.class, DummyExceptionHandling.class);
        binder.bindClassIfAbsent(URCapErrorPanel.class, DummyURCapErrorPanel.class);
        // TextResourceImpl is built through its @Inject constructor, which needs a LocaleProvider
        // binding.
        binder.bindClass(TextResource.class, TextResourceImpl.class);
    }

    @Override
    public void load(Builder builder) {
        //do nothing
    }

}
