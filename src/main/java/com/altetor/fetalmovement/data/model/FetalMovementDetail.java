/*
 * Plain data holder pairing an id and a start time with a sequence string, which is stored as
 * given and never parsed here.
 */
package com.altetor.fetalmovement.data.model;

public class FetalMovementDetail {
    private Long id;
    private Long StartTime;
    private String Sequence;
    public FetalMovementDetail() {
    }

    public FetalMovementDetail(Long id) {
        this.id= id;
    }

    /**
     * Assigns all three fields directly, so any of them may be null.
     */
    public FetalMovementDetail(Long id, Long StartTime, String Sequence) {
        this.id= id;
        this.StartTime= StartTime;
        this.Sequence= Sequence;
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

    public String getSequence() {
        return this.Sequence;
    }

    public void setSequence(String Sequence) {
        this.Sequence= Sequence;
    }

}
