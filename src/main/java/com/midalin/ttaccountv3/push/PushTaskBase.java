/*
 * Declares an empty abstract type with no members.
 */
package com.midalin.ttaccountv3.push;

public abstract class PushTaskBase {
}
