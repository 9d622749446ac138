package com.ur.injection;

import com.google.inject.AbstractModule;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for PolyScope's injector Binder, with only the members that this bundle calls.
 * It keeps the bindings and hands them on to Guice as a module:
 * {@code Guice.createInjector(binder)} gives instances of the bound implementations.
 */
public class Binder extends AbstractModule {

    private final Map<Class<?>, Class<?>> bindings = new LinkedHashMap<>();

    /**
     * Binds the type to the implementation, replacing an earlier binding.
     */
    public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
        bindings.put(type, implementation);
    }

    /**
     * Binds the type to the implementation unless the type is bound already.
     */
    public <T> void bindClassIfAbsent(Class<T> type, Class<? extends T> implementation) {
        bindings.putIfAbsent(type, implementation);
    }

    @Override
    protected void configure() {
        bindings.forEach(this::bindTo);
    }

    private <T> void bindTo(Class<T> type, Class<?> implementation) {
        bind(type).to(implementation.asSubclass(type));
    }
}
