package com.vivo.unionsdk.dynamic.stability;

/**
 * A failure the SDK must not swallow: CrashManager.recordCrash throws it on instead of recording it.
 */
public class SdkRethrowException extends RuntimeException {
}
