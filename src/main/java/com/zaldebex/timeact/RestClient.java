/*
 * Builds Retrofit service proxies for the app's REST endpoints. All of them share one OkHttpClient
 * and one Gson configured in the constructor. Each getter builds a fresh Retrofit for the base URL
 * it is given and returns a proxy for one endpoint interface. The restAdapter field is overwritten
 * by every call, so it only ever holds the adapter from the latest getter. Services obtained
 * earlier keep working because each proxy is bound to the adapter that made it.
 */
package com.zaldebex.timeact;

import com.zaldebex.timeact.ActivitiesList.ActivitiesListEndpointInterface;
import com.zaldebex.timeact.Authentication.AuthenticationEndpointInterface;
import com.zaldebex.timeact.CompanyList.CompanyListEndpointInterface;
import com.zaldebex.timeact.CustomerList.CustomerListEndpointInterface;
import com.zaldebex.timeact.DeleteFinalization.DeleteFinalizationEndpointInterface;
import com.zaldebex.timeact.Discover.DiscoverEndpointInterface;
import com.zaldebex.timeact.FinalizationList.FinalizationListEndpointInterface;
import com.zaldebex.timeact.Finalize.FinalizeEndpointInterface;
import com.zaldebex.timeact.ProjectList.ProjectListEndpointInterface;
import com.zaldebex.timeact.TaskList.TaskListEndpointInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    private Retrofit restAdapter;
    private OkHttpClient okClient;
    private Gson gson;

    /**
     * Configures the shared client once, so every service made by this instance gets the same
     * timeouts, headers, logging and date parsing.
     */
    public RestClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs each request line and each response's status, timing and body size, but not
        // headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // A 60-second limit applies separately to connecting and to each read.
        okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // Runs for every request before logging, rebuilding it with the same method
                    // and body.
                    @Override public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .header("Host", "localhost")
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(logging)
                .build();

        // Dates in responses are parsed and written with this pattern: seconds precision and a
        // numeric zone offset such as +0000.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    /**
     * Each getter follows this same pattern for a different interface. Retrofit requires the base
     * URL to end in "/" and throws IllegalArgumentException otherwise.
     */
    public DiscoverEndpointInterface getDiscoverService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        // The returned proxy only sends requests when its methods are called; building it does no
        // network work.
        return restAdapter.create(DiscoverEndpointInterface.class);
    }

    public CompanyListEndpointInterface getCompanyListService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(CompanyListEndpointInterface.class);
    }

    public AuthenticationEndpointInterface getAuthLogin(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(AuthenticationEndpointInterface.class);
    }

    public CustomerListEndpointInterface getCustomerListService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(CustomerListEndpointInterface.class);
    }

    public ProjectListEndpointInterface getProjectListService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(ProjectListEndpointInterface.class);
    }

    public TaskListEndpointInterface getTaskListService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(TaskListEndpointInterface.class);
    }
    public FinalizationListEndpointInterface getFinalizationListService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(FinalizationListEndpointInterface.class);
    }
    public FinalizeEndpointInterface getFinalizeService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(FinalizeEndpointInterface.class);
    }
    public ActivitiesListEndpointInterface getActivitiesListService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(ActivitiesListEndpointInterface.class);
    }
    public DeleteFinalizationEndpointInterface getDeleteFinalizationService(final String url) {
        restAdapter = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
        return restAdapter.create(DeleteFinalizationEndpointInterface.class);
    }


}
