/*
 * Serializable sign-in summary that MakeMoneyFragment passes unchanged to its header view: the
 * consecutive-day count, the coin total, a valuation, and a list of per-day entries. Every field
 * is public and also has a getter and setter. None of the values is checked or derived here.
 */
package com.quadelin.bdd.money.bean;

import java.io.Serializable;
import java.util.List;

public class SignInfo implements Serializable {
    public int continuousSignNumber; //连续签到天数
    public int totalCoins;           //总金币
    public double valuation;         //估值
    /**
     * Stays null until set. Its size is never checked, so nothing here enforces seven entries.
     */
    public List<All7SignsBean> all7Signs;    //签到情况


    public List<All7SignsBean> getAll7Signs() {
        return all7Signs;
    }

    public void setAll7Signs(List<All7SignsBean> all7Signs) {
        this.all7Signs = all7Signs;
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


    /**
     * One day's entry: its coins, its position in the run (times), and flags for signed, multiple
     * reward taken, and whether it is today. When a value is absent, numbers read 0 and flags read
     * false.
     */
    public static class All7SignsBean implements Serializable {
        public int coins; //金币
        public int times; //第几天
        public boolean signed;//是否已经签到
        public boolean multipleCollected;//是否领取了多倍奖励
        public boolean today;//是否是当日

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public boolean isSigned() {
            return signed;
        }

        public void setSigned(boolean signed) {
            this.signed = signed;
        }

        public boolean isMultipleCollected() {
            return multipleCollected;
        }

        public void setMultipleCollected(boolean multipleCollected) {
            this.multipleCollected = multipleCollected;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }
    }

}
