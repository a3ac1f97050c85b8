/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.vivo.unionsdk.open.template;

class SdkCall$1 {
}
