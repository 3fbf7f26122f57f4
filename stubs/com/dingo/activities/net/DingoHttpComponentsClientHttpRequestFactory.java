/*
 * Stand-in for the outside library's request factory, which can't be had: a plain Spring
 * SimpleClientHttpRequestFactory (java.net.HttpURLConnection), taking the Context the client
 * hands it.
 */
package com.dingo.activities.net;

import android.content.Context;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class DingoHttpComponentsClientHttpRequestFactory extends SimpleClientHttpRequestFactory {

    public DingoHttpComponentsClientHttpRequestFactory(Context context) {
    }
}
