/*
 * Sends service requests and hands their results to listeners that screens supply. A shared static
 * instance holds one listener of each kind, set through the setters. Each request's callback reads
 * that field when the reply arrives, so the listener must be set before the call and stays until
 * it is replaced. Service posts go through RequestUtilBaseModule with a StringCallback, while the
 * weather request builds its own OkHttp call and moves its results to the main thread itself.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestUtils {
    /**
     * Shared instance whose fields hold the listeners, so a screen that sets a listener replaces
     * the one any other screen set before it.
     */
    public static final RequestUtils ruquestUtil = new RequestUtils();

    private UpdateVersion updateListener;
    private WeatherInfoListener weatherListener;
    private DataInfoListener infoListener;

    public void setUpdateListener(UpdateVersion updateListener) {
        this.updateListener = updateListener;
    }

    public void setWeatherListener(WeatherInfoListener weatherListener) {
        this.weatherListener = weatherListener;
    }

    public void setInfoListener(DataInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * type 1 → updateVersionFate
     */
    public void baseModule(final String serviceID, String datajson, final int type) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response" + serviceID, "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only type 1 forwards the response; for any other type the reply is
                        // dropped, and errors for every type are only logged with the service ID
                        // in the log tag.
                        if (type == 1) {
                            updateListener.updateVersionFate(response);
                        }
                    }
                });
    }

    public void requestInfo(final String serviceID, String datajson) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both errors and responses go to infoListener, so it must be set before
                        // the request is sent.
                        infoListener.requesIError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        infoListener.signInOk(response);
                    }
                });
    }

    /**
     * 和风天气：城市的天气预报
     */
    public void requestHeweather(String key, String city) {
        Request request = new Request.Builder()
                .url("https://app.weather-service.example:8091/s6/weather/forecast?location=" + city + "&key=" + key)
                .build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp runs enqueue callbacks on a background thread, so the listener call is
                // posted to the main thread, where it can touch views.
                OkHttpUtils.runOnMain(new Runnable() {
                    public void run() {
                        weatherListener.getWeatherError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread because string() reads the
                // network stream and can be read only once; only the finished String crosses to
                // the main thread.
                final String body = response.body().string();
                OkHttpUtils.runOnMain(new Runnable() {
                    public void run() {
                        weatherListener.getWeatherOk(body);
                    }
                });
            }
        });
    }

    public interface UpdateVersion {
        void updateVersionFate(String value);
    }

    public interface WeatherInfoListener {
        void getWeatherOk(String response);

        void getWeatherError(Exception e);
    }

    public interface DataInfoListener {
        void signInOk(String response);

        void requesIError(Exception e);
    }
}
