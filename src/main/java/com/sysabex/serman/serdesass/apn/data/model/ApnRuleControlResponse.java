/*
 * Pairs two ApnParameters lists, apnParameters and sonucApnParameters, returned from an APN rule
 * check. Both are null until set, so readers must null-check before iterating.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;
import java.util.List;

public class ApnRuleControlResponse implements Serializable {

    private static final long serialVersionUID = 6959915673770765819L;
    /**
     * The explicit null matches the default. Getters return whatever list reference was set,
     * without copying it.
     */
    private List<ApnParameters> apnParameters =null;
    private List<ApnParameters> sonucApnParameters =null;

    public List<ApnParameters> getApnParameters() {
        return apnParameters;
    }

    public void setApnParameters(List<ApnParameters> apnParameters) {
        this.apnParameters = apnParameters;
    }

    public List<ApnParameters> getSonucApnParameters() {
        return sonucApnParameters;
    }

    public void setSonucApnParameters(List<ApnParameters> sonucApnParameters) {
        this.sonucApnParameters = sonucApnParameters;
    }

}
