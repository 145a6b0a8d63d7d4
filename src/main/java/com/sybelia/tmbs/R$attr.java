/*
 * Declares no constants, so no attribute id can be referenced here.
 */
package com.sybelia.tmbs;

public final class R$attr {
}
