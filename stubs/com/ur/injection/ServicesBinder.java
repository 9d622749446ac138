package com.ur.injection;

/**
 * Stand-in for PolyScope's ServicesBinder, with only the members that this bundle calls:
 * a service through which a bundle binds its implementations into PolyScope's injector.
 */
public interface ServicesBinder {

    /**
     * Binds this bundle's service implementations.
     */
    void bind(Binder binder);

    /**
     * Loads what the bundle needs once its services are bound.
     */
    void load(Builder builder);
}
