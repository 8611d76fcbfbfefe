/*
 * Serializable result of one sign-in: coins earned that day, the run of consecutive sign-in days,
 * the user's coin total, a valuation, and two flags about a multiplied reward. Every field is
 * public and also has a getter and setter. Nothing is checked or computed here, so an unset value
 * stays at 0, 0.0 or false.
 */
package com.quadelin.bdd.money.bean;

import java.io.Serializable;

public class SignInBean implements Serializable {
    
    public int coinId;
    public int coins;//当日签到获得的金币数
    public int continuousSignNumber;//连续签到天数
    public int totalCoins;//用户金币总数
    public double valuation;//估值

    /**
     * The two flags default to false and are independent: nothing here stops
     * multiplicationNeedsVideo from being true while multipliable is false.
     */
    public boolean multipliable;
    public boolean multiplicationNeedsVideo;



    public int getCoinId() {
        return coinId;
    }

    public void setCoinId(int coinId) {
        this.coinId = coinId;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getContinuousSignNumber() {
        return continuousSignNumber;
    }

    public void setContinuousSignNumber(int continuousSignNumber) {
        this.continuousSignNumber = continuousSignNumber;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public double getValuation() {
        return valuation;
    }

    public void setValuation(double valuation) {
        this.valuation = valuation;
    }
    public void setMultipliable(boolean multipliable) {
        this.multipliable = multipliable;
    }

    public boolean isMultipliable() {
        return multipliable;
    }

    public boolean isMultiplicationNeedsVideo() {
        return multiplicationNeedsVideo;
    }

    public void setMultiplicationNeedsVideo(boolean multiplicationNeedsVideo) {
        this.multiplicationNeedsVideo = multiplicationNeedsVideo;
    }

}
