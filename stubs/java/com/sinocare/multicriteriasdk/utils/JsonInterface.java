package com.sinocare.multicriteriasdk.utils;

/** Stand-in for the meter SDK's marker interface of JSON-convertible classes. */
public interface JsonInterface {
}
