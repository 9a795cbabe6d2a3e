/*
 * Runs one HTTP request through OkHttp in the AsyncTaskCoroutine background step and reports
 * through ResponseCallback. onPreExecute shows the optional progress view and calls
 * onLoadingStart. doInBackground takes the body and headers from the callback, sends a POST or
 * GET, passes a non-empty body of a 200 or 401 reply to onResponse and records the outcome in
 * resultStatus and errorMessage. onPostExecute then hides the view and calls onSuccess or onError,
 * but only while the weakly held context is still reachable.
 */
package com.lg.remote.controls.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.lg.remote.controls.R;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.json.JSONException;

public class HttpRequestTask extends AsyncTaskCoroutine<Object, Object> {

    /**
     * errorMessage stays empty and responseCode stays -1 until a reply or failure sets them, and
     * onError receives whatever values they hold.
     */
    String errorMessage = "";
    int responseCode = -1;
    RequestBody requestBody;
    HashMap<String, String> headers;
    private final Context context;
    private WeakReference<Context> contextRef;
    private final View view;
    private final String url;
    private final int requestCode;
    private final ResponseCallback callback;
    /**
     * Set to 1 after onResponse returns and to 0 on each recorded failure; as an int field it also
     * starts at 0, so a skipped request reaches onError with an empty message.
     */
    private int resultStatus;

    public HttpRequestTask(Context context, int requestCode, String url, View view, ResponseCallback callback) {
        this.context = context;
        this.requestCode = requestCode;
        this.url = url;
        this.view = view;
        this.callback = callback;
        this.contextRef = new WeakReference<>(context);
        AppLogger.log("MyAsyncClass", "MyAsyncClass: requestUrl" + url);
    }

    @SuppressLint("WrongThread")
    @Override
    public Object doInBackground(Object... objects) {
        // A URL that is null or lacks "http" skips the request entirely; the returned value is not
        // read by onPostExecute.
        if (url == null || !url.contains("http")) return -1;

        if (callback != null) {
            requestBody = callback.getRequestBody();
        }

        if (callback != null) {
            headers = callback.getHeaders();
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        // Request code 11111 sends the body as a POST, anything else is a GET.
        if (requestCode == 11111) {
            requestBuilder.post(requestBody);
        } else {
            requestBuilder.get();
        }

        try {
            AppLogger.log("MyAsyncClass", "doInBackground: requestBody" + requestBuilder);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("MyAsyncClass", "doInBackground: catch " + e.getMessage());
        }

        if (headers != null) {
            for (String headerKey : headers.keySet()) {
                String headerValue = headers.get(headerKey);
                // Null header values are skipped, and header() replaces any earlier value with the
                // same name.
                if (headerValue != null) {
                    requestBuilder.header(headerKey, headerValue);
                }
            }
        }

        Request requestObj = requestBuilder.build();

        // The first spec limits TLS to versions 1.0 to 1.2 and six AEAD cipher suites; the list
        // then adds MODERN_TLS and CLEARTEXT, so plain http URLs are accepted as well.
        List<ConnectionSpec> specs = new ArrayList<>();
        specs.add(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .supportsTlsExtensions(true)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256)
                .build());
        specs.addAll(Arrays.asList(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.CLEARTEXT));

        try {


            OkHttpClient client = new OkHttpClient.Builder()
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Defers to the platform default verifier and only adds a log line
                            // with the host name.
                            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                            AppLogger.log("MyAsyncClass", "verify: " + hostname);
                            return hv.verify(hostname, session);
                        }
                    })
                    .connectionSpecs(specs)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES)
                    .build();

            Response response = client.newCall(requestObj).execute();
            // A reply without a network response or without a body counts as a failure before any
            // status code is read, so responseCode stays -1.
            if (response.networkResponse() == null || response.body() == null) {
                resultStatus = 0;

                if (AppLogger.isNetworkConnected(context)) {
                    errorMessage = context.getString(R.string.str_error_unknown);
                } else {
                    errorMessage = context.getString(R.string.str_error_no_internet_connection);
                }
                return -1;
            }
            responseCode = response.networkResponse().code();
            AppLogger.log("response_status", String.valueOf(responseCode));

            // A 401 is read the same way as a 200, so its body also goes to onResponse and the
            // task counts as a success.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // string() reads the whole body into memory and closes it.
                String responseBody = response.body().string();

                if (!responseBody.equalsIgnoreCase("")) {
                    AppLogger.log("response_res", responseBody);
                    if (callback != null) {
                        callback.onResponse(responseBody);
                        // resultStatus becomes 1 only after onResponse returns; a JSONException
                        // from it lands in the catch below and is reported as an internal server
                        // error.
                        resultStatus = 1;

                    } else {
                        resultStatus = 0;

                        if (AppLogger.isNetworkConnected(context)) {
                            errorMessage = context.getString(R.string.str_error_internal_server_error);
                        } else {
                            errorMessage = context.getString(R.string.str_error_no_internet_connection);
                        }
                    }
                } else {
                    resultStatus = 0;

                    if (AppLogger.isNetworkConnected(context)) {
                        errorMessage = context.getString(R.string.str_error_unknown);
                    } else {
                        errorMessage = context.getString(R.string.str_error_no_internet_connection);
                    }
                }
            } else {
                resultStatus = 0;
                // Other status codes close the response without reading the body.
                response.close();

                if (AppLogger.isNetworkConnected(context)) {
                    errorMessage = context.getString(R.string.str_error_internal_server_error);
                } else {
                    errorMessage = context.getString(R.string.str_error_no_internet_connection);
                }

            }
        } catch (Exception e) {
            resultStatus = 0;
            e.printStackTrace();
            AppLogger.log("response_eeeee", String.valueOf(e));
            // Every failure picks its message the same way: the no-internet string when there is
            // no network, otherwise a server or unknown error string.
            if (AppLogger.isNetworkConnected(context)) {
                errorMessage = context.getString(R.string.str_error_internal_server_error);
            } else {
                errorMessage = context.getString(R.string.str_error_no_internet_connection);
            }

        }
        // The outcome travels in fields rather than in this return value.
        return -1;
    }

    @Override
    public void onPostExecute(Object aVoid) {
        super.onPostExecute(aVoid);

        // Once the context has been collected nothing happens: the view stays visible and the
        // callback is not called.
        if (contextRef.get() != null) {
            if (view != null) view.setVisibility(View.GONE);
            if (callback != null) {
                if (resultStatus == 1) {
                    callback.onSuccess();
                } else if (resultStatus == 0) {
                    callback.onError(errorMessage, responseCode);
                } else {
                    errorMessage = context.getString(R.string.str_error_unknown);
                    callback.onError(errorMessage, responseCode);
                }
            }
        }
    }

    @SuppressLint("WrongThread")
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (view != null) view.setVisibility(View.VISIBLE);
        if (callback != null) callback.onLoadingStart();
    }

    /**
     * getRequestBody, getHeaders and onResponse are called from doInBackground, in that order;
     * onLoadingStart comes from onPreExecute, and onSuccess or onError from onPostExecute.
     */
    public interface ResponseCallback {

        void onSuccess();

        RequestBody getRequestBody();

        void onLoadingStart();

        void onError(String message, int responseCode1);

        HashMap<String, String> getHeaders();

        void onResponse(String responseRes) throws JSONException;
    }
}
