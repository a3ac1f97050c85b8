/*
 * A mutable holder for an OAID and a VAID; each getter returns null until its setter has run.
 */
package com.vivo.unionsdk.model;

import com.vivo.unionsdk.ids.OaidIdInfo;

public class OaidInfo implements OaidIdInfo {
    private String oaid;
    private String vaid;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    public String getVaid() {
        return vaid;
    }
}
