package com.sinocare.multicriteriasdk.entity;

/** Stand-in for the meter SDK's base class of a detection report; it adds nothing. */
public class DetectionResultInfo {
}
