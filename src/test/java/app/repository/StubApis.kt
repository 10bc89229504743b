package app.repository

import app.network.calls.ResultCallAdapterFactory
import com.google.gson.GsonBuilder
import json.GsonFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The app's Gson and Result call adapter on Retrofit pointed at the stub server; an optional Bearer token. */
fun stubRetrofit(server: StubServer, token: String? = null): Retrofit = Retrofit.Builder()
    .baseUrl(server.url())
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        if (token != null) request.header("Authorization", "Bearer $token")
        chain.proceed(request.build())
    }.build())
    .addConverterFactory(GsonConverterFactory.create(GsonFactory.create(GsonBuilder())))
    .addCallAdapterFactory(ResultCallAdapterFactory())
    .build()
