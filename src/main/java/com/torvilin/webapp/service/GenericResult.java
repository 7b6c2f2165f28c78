/*
 * Response envelope with a status code and either a list or a single payload, mapped to JSON keys
 * through JsonKey.
 */
package com.torvilin.webapp.service;

import java.util.List;

import json.JsonKey;

public class GenericResult<T> {

    @JsonKey("status_code")
    private String statusCode;

    @JsonKey("data_array")
    private List<T> dataArray;

    @JsonKey("data_json")
    private T dataObject;

    public List<T> getDataArray() {
        return dataArray;
    }

    public T getDataObject() {
        return dataObject;
    }

    /**
     * Success only when the status code is exactly the string "0"; null or any other value counts
     * as failure.
     */
    public boolean isResultOk() {
        return "0".equals(statusCode);
    }

    public void setDataArray(List<T> dataArray) {
        this.dataArray = dataArray;
    }

    public void setDataObject(T dataObject) {
        this.dataObject = dataObject;
    }

}
