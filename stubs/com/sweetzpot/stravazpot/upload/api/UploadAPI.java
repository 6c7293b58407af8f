// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the upload
// API, which runs a call of its REST interface synchronously over HTTP and hands back the decoded
// body, or null when the server answered with an error status.
package com.sweetzpot.stravazpot.upload.api;

import com.sweetzpot.stravazpot.common.api.StravaConfig;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class UploadAPI {
    private final StravaConfig config;

    public UploadAPI(StravaConfig config) {
        this.config = config;
    }

    public <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        return response.isSuccessful() ? response.body() : null;
    }
}
