/*
 * Holds one balance result: coin counts as boxed Integers, the cash valuation as a BigDecimal, and
 * whether withdrawal is allowed.
 */
package com.quadelin.bdd.mine.api.bean;

import java.math.BigDecimal;

/**
 * The counts are boxed, so a value that is absent stays null instead of 0.
 */
public class BalanceBean {

    /**
     * 可累积的鲸币数
     */
    public Integer cumulativeCoins;

    /**
     * 当日获得的鲸币数
     */
    public Integer todayCoins;

    /**
     * 总鲸币数
     */
    public Integer totalCoins;

    /**
     * 折现价值
     */
    public BigDecimal valuation;

    /**
     * 是否允许提现
     */
    public boolean withdrawable;

    public Integer getCumulativeCoins() {
        return cumulativeCoins;
    }

    public Integer getTodayCoins() {
        return todayCoins;
    }

    public Integer getTotalCoins() {
        return totalCoins;
    }

    /**
     * Returns the full-precision value; MineViewModel truncates it to two decimals for display.
     */
    public BigDecimal getValuation() {
        return valuation;
    }

    public boolean isWithdrawable() {
        return withdrawable;
    }

    public void setCumulativeCoins(Integer cumulativeCoins) {
        this.cumulativeCoins = cumulativeCoins;
    }

    public void setTodayCoins(Integer todayCoins) {
        this.todayCoins = todayCoins;
    }

    public void setTotalCoins(Integer totalCoins) {
        this.totalCoins = totalCoins;
    }

    public void setValuation(BigDecimal valuation) {
        this.valuation = valuation;
    }

    public void setWithdrawable(boolean withdrawable) {
        this.withdrawable = withdrawable;
    }
}
