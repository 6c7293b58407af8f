// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the client
// configuration, which holds the Retrofit instance (base URL, authorized OkHttp client, Gson
// converter) that the REST interfaces are created from.
package com.sweetzpot.stravazpot.common.api

import retrofit2.Retrofit

class StravaConfig(val retrofit: Retrofit)
