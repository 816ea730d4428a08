/*
 * Plain data holder for one movement record: an id, a start time, a total in seconds, a total
 * count, a valid count and a day string. It has no-arg, id-only and all-field constructors plus
 * getters and setters, with no validation or derived values.
 */
package com.altetor.fetalmovement.data.model;

public class FetalMovement {
    /**
     * Boxed types throughout, so every field may be null until assigned.
     */
    private Long id;
    private Long StartTime;
    private Long TotalSencond;
    private Integer TotalNum;
    private Integer TotalValidNum;
    private String StrDay;
    public FetalMovement() {
    }

    /**
     * Leaves every field except id null.
     */
    public FetalMovement(Long id) {
        this.id= id;
    }

    /**
     * Stores the arguments exactly as given, nulls included, with no range or consistency checks
     * between the totals.
     */
    public FetalMovement(Long id, Long StartTime, Long TotalSencond, Integer TotalNum, Integer TotalValidNum, String StrDay) {
        this.id= id;
        this.StartTime= StartTime;
        this.TotalSencond= TotalSencond;
        this.TotalNum= TotalNum;
        this.TotalValidNum= TotalValidNum;
        this.StrDay= StrDay;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id= id;
    }

    public Long getStartTime() {
        return this.StartTime;
    }

    public void setStartTime(Long StartTime) {
        this.StartTime= StartTime;
    }

    public Long getTotalSencond() {
        return this.TotalSencond;
    }

    public void setTotalSencond(Long TotalSencond) {
        this.TotalSencond= TotalSencond;
    }

    public Integer getTotalNum() {
        return this.TotalNum;
    }

    public void setTotalNum(Integer TotalNum) {
        this.TotalNum= TotalNum;
    }

    public Integer getTotalValidNum() {
        return this.TotalValidNum;
    }

    public void setTotalValidNum(Integer TotalValidNum) {
        this.TotalValidNum= TotalValidNum;
    }

    public String getStrDay() {
        return this.StrDay;
    }

    public void setStrDay(String StrDay) {
        this.StrDay= StrDay;
    }

}
