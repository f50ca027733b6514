/*
 * Retrofit service interface for the radio backend. GET calls load cities, daily programs,
 * banners, events and FM info, while the POST, PUT and DELETE calls send actions and profile data
 * and each gets a StoreResponse back. Every method returns an unexecuted Call that the caller must
 * run.
 */
package app.zallatix.network;

import app.zallatix.model.FMResponse;
import app.zallatix.model.RadioScheduleModel;
import app.zallatix.model.banner.BannerResponse;
import app.zallatix.model.city.City;
import app.zallatix.model.event.Event;
import app.zallatix.model.event.MemberRequest;
import app.zallatix.model.profile.ProfileRequest;
import app.zallatix.model.referral.ReferralRequest;
import app.zallatix.model.store.StoreRequest;
import app.zallatix.model.store.StoreResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.List;

/**
 * API endpoints of the radio backend
 */
public interface RadioApi {

    /**
     * Paths have no leading slash, so they resolve under the base URL's path instead of replacing
     * it.
     */
    @GET("city")
    Call<List<City>> getCities();

    @GET("dailyprograms")
    Call<List<RadioScheduleModel>> getDailyPrograms();

    @GET("banner")
    Call<List<BannerResponse>> getBanners();

    @GET("events/100/0")
    Call<List<Event>> getEvents();

    @GET("fminfo")
    Call<FMResponse> getURL();

    /**
     * The {lineup} and {id} placeholders are filled from the int arguments. Request bodies are
     * serialized by the Gson converter the Retrofit instance was built with.
     */
    @POST("clap/{lineup}/")
    Call<StoreResponse> clapLineup(@Path("lineup") int lineup);

    @POST("voteevent/{id}/")
    Call<StoreResponse> voteEvent(@Path("id") int id, @Body MemberRequest request);

    @POST("addreferral/")
    Call<StoreResponse> addReferral(@Body ReferralRequest request);

    @POST("store/")
    Call<StoreResponse> submitStore(@Body StoreRequest request);

    @PUT("updatemyinfo/")
    Call<StoreResponse> updateProfile(@Body ProfileRequest request);

    @PUT("updatemypresence/")
    Call<StoreResponse> updatePresence();

    @DELETE("logout/")
    Call<StoreResponse> logout();
}
