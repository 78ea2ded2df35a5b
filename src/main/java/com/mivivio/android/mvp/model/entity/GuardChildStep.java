/*
 * A mutable triple of strings (id, step, dec) that the only declared constructor sets together;
 * setters change each one afterwards, and no no-arg constructor exists.
 */
package com.mivivio.android.mvp.model.entity;

public class GuardChildStep {
    private String id;
    private String step;
    private String dec;

    public GuardChildStep(String id, String step, String dec) {
        this.id = id;
        this.step = step;
        this.dec = dec;
    }

    public String getDec() {
        return dec;
    }

    public String getId() {
        return id;
    }

    public String getStep() {
        return step;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
