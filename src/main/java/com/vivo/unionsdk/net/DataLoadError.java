package com.vivo.unionsdk.net;

public class DataLoadError {
    // SKELETON: filled in its issue
}
