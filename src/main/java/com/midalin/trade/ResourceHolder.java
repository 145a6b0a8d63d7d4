/*
 * An empty final class with no fields or methods, which cannot be subclassed.
 */
package com.midalin.trade;

public final class ResourceHolder {}
