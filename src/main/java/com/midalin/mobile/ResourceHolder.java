package com.midalin.mobile;

/**
 * A final class with no members, so it carries neither constants nor state.
 */
public final class ResourceHolder {

}
