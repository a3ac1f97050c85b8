/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.vivo.unionsdk.dynamic.client.internal;

@SuppressWarnings("unused")
class EmptyClientPlaceholder {
}
