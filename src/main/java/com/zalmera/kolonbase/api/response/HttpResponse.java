package com.zalmera.kolonbase.api.response;

import java.util.Arrays;
import java.util.List;

/**
 * An answer that tells by itself whether it succeeded; awaitResult turns a failed one into its
 * apiError.
 */
public interface HttpResponse {
    /** The answer codes that count as success. */
    List<String> successfulCodes = Arrays.asList("200");

    /**
     * When this is false, getApiError() supplies the exception that awaitResult reports.
     */
    boolean isSuccessful();

    KLApiException getApiError();
}
