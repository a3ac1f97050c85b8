/*
 * Device ids that carry an OAID beside the VAID of IdInfo.
 */
package com.vivo.unionsdk.ids;

import com.vivo.unionsdk.open.IdInfo;

/**
 * Device ids from the device-id service, which add the OAID to the VAID.
 */
public interface OaidIdInfo extends IdInfo {
    String getOaid();
}
