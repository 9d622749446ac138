package com.ur.injection;

/**
 * Stand-in for PolyScope's Builder, handed to {@link ServicesBinder#load}; this bundle calls none of its members.
 */
public class Builder {
}
