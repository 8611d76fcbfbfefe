/*
 * Serializable description of one earning task in the task list. MakeMoneyFragment picks the tap
 * action from source and uses status to choose between starting the task and claiming its coins.
 * It reads targetSteps to tell whether a step goal is set, and collectionNeedVideo to put a
 * rewarded video before the claim.
 */
package com.quadelin.bdd.money.bean;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    public int coins; //金额
    public String title;
    public String imgUrl;
    public String introduction;
    public int dailyRepeats;
    public int completionTimes;
    /**
     * The task screen acts only on 0 and 1 for most sources, so other values lead to no action
     * there.
     */
    public int status;//任务状态 0 未完成 1 已完成
    /**
     * Sources 1 to 8 each select a different tap action, and any other value does nothing when
     * tapped.
     */
    public int source;//任务来源
    /**
     * For the step task, a value of 0 or less makes the screen ask the user to set a goal before
     * anything else.
     */
    public int targetSteps;
    public int steps;
    /**
     * When true, coins are claimed only after a rewarded video finishes.
     */
    public boolean collectionNeedVideo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getDailyRepeats() {
        return dailyRepeats;
    }

    public void setDailyRepeats(int dailyRepeats) {
        this.dailyRepeats = dailyRepeats;
    }

    public int getCompletionTimes() {
        return completionTimes;
    }

    public void setCompletionTimes(int completionTimes) {
        this.completionTimes = completionTimes;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public boolean isCollectionNeedVideo() {
        return collectionNeedVideo;
    }

    public void setCollectionNeedVideo(boolean collectionNeedVideo) {
        this.collectionNeedVideo = collectionNeedVideo;
    }
}
