/*
 * Holds one page of walking history: paging counters plus a list of per-record entries. Both
 * classes implement Serializable, so a whole page can be written out as one object graph, for
 * example as an Intent extra.
 */
package com.quadelin.bdd.mine.api.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryStepBean implements Serializable {

    public int total;

    /**
     * pageNum and pageSize are stored as received, and nothing here checks them against the length
     * of list.
     */
    public int pageNum;

    public int pageSize;

    /**
     * The list may be null. Serializing the page also writes each ListBean, which is why the
     * nested class implements Serializable too; otherwise NotSerializableException would be
     * thrown.
     */
    public List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Describes one history record. Steps and target are ints, while distance, walking time and
     * calories arrive as text, with time split into separate hour and minute strings.
     */
    public static class ListBean implements Serializable {

        /**
         * 步数
         */
        public int steps;

        /**
         * 目标步数
         */
        public int targetSteps;


        /**
         * 距离
         */
        public String mileage;

        /**
         * 行走时间（小时）
         */
        public String walkingTimeHours;

        /**
         * 行走时间（分钟）
         */
        public String walkingTimeMinutes;

        /**
         * 消耗的卡路里
         */
        public String calories;

        /**
         * 创建时间
         */
        public long createTime;


        public int getSteps() {
            return steps;
        }

        /**
         * Comparing steps against targetSteps is left to callers; the bean only stores both
         * values.
         */
        public int getTargetSteps() {
            return targetSteps;
        }

        public String getMileage() {
            return mileage;
        }

        /**
         * Returns only the hour part; a full duration needs this value together with
         * getWalkingTimeMinutes.
         */
        public String getWalkingTimeHours() {
            return walkingTimeHours;
        }

        public String getWalkingTimeMinutes() {
            return walkingTimeMinutes;
        }

        public String getCalories() {
            return calories;
        }

        /**
         * Returns the raw long, with no unit or timezone conversion applied here.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public void setTargetSteps(int targetSteps) {
            this.targetSteps = targetSteps;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setWalkingTimeHours(String walkingTimeHours) {
            this.walkingTimeHours = walkingTimeHours;
        }

        public void setWalkingTimeMinutes(String walkingTimeMinutes) {
            this.walkingTimeMinutes = walkingTimeMinutes;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
