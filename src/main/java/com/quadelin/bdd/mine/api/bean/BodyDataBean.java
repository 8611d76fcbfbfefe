/*
 * Carries a user's body profile. Every measurement is a String and only userId is numeric.
 */
package com.quadelin.bdd.mine.api.bean;

public class BodyDataBean {

    public String age;

    public String gender;

    public String height;

    public String weight;

    public String targetSteps;

    /**
     * bmi is stored as given and is not derived from height and weight here.
     */
    public String bmi;

    public Long userId;

    public String getAge() {
        return age;
    }

    public String getBmi() {
        return bmi;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getTargetSteps() {
        return targetSteps;
    }

    public Long getUserId() {
        return userId;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Leaves out userId and quotes only bmi, while the other fields print bare and null fields
     * print as null, e.g. BodyDataBean{age=30, gender=1, height=170, weight=60, targetSteps=8000,
     * bmi='20.8'}.
     */
    @Override
    public String toString() {
        return "BodyDataBean{" +
                "age=" + age +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                ", targetSteps=" + targetSteps +
                ", bmi='" + bmi + '\'' +
                '}';
    }
}
