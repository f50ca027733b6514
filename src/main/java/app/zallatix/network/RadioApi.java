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

import c.b.e;
import c.b.l;
import c.b.m;
import c.b.p;

import java.util.List;

/**
 * API endpoints of the radio backend
 */
public interface RadioApi {

    @e("city")
    c.b_2<List<City>> getCities();

    @e("dailyprograms")
    c.b_2<List<RadioScheduleModel>> getDailyPrograms();

    @e("banner")
    c.b_2<List<BannerResponse>> getBanners();

    /**
     * Path values are fixed; this call takes no paging arguments
     */
    @e("events/100/0")
    c.b_2<List<Event>> getEvents();

    @e("fminfo")
    c.b_2<FMResponse> getURL();

    /**
     * The parameter name matches the brace placeholder in the path
     */
    @l("clap/{lineup}/")
    c.b_2<StoreResponse> clapLineup(@p("lineup") int lineup);

    @l("voteevent/{id}/")
    c.b_2<StoreResponse> voteEvent(@p("id") int id, @c.b.a_2 MemberRequest request);

    @l("addreferral/")
    c.b_2<StoreResponse> addReferral(@c.b.a_2 ReferralRequest request);

    @l("store/")
    c.b_2<StoreResponse> submitStore(@c.b.a_2 StoreRequest request);

    @m("updatemyinfo/")
    c.b_2<StoreResponse> updateProfile(@c.b.a_2 ProfileRequest request);

    @m("updatemypresence/")
    c.b_2<StoreResponse> updatePresence();

    @c.b.b_2("logout/")
    c.b_2<StoreResponse> logout();
}
