/*
 * Holds the three strings of one payment answer, taken once from the raw map when the object is
 * built, and toString joins status, memo and result into one line for logging.
 */
package com.bririlix;

import java.util.Map;

/**
 * The result of an Alipay payment, read from the map that PayTask.payV2 gives.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null, and a null map throws
        // NullPointerException here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /** The result's status: 9000 is paid. */
    public String getResultStatus() {
        return resultStatus;
    }

    /** The result's data. */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + result;
    }
}
