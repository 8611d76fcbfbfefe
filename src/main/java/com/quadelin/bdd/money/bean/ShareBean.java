/*
 * Serializable share payload: the link that becomes the poster's QR code, plus the step count and
 * walking-day count printed on the poster.
 */
package com.quadelin.bdd.money.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public String apkUrl;//分享链接

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * Both numbers are printed on the poster as plain decimal text, and read 0 when never set.
     */
    public int walkingDays;
    public int currentSteps;

    public int getWalkingDays() {
        return walkingDays;
    }

    public void setWalkingDays(int walkingDays) {
        this.walkingDays = walkingDays;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public void setCurrentSteps(int currentSteps) {
        this.currentSteps = currentSteps;
    }
}
