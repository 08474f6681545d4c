/*
 * Holds the pet list, an id-to-pet map, a loaded flag and the current pet in static fields, shared
 * by every screen in the process. fetchPetList serves the cached list once it is loaded; otherwise
 * it calls the API, and PetListMapper refills the store. updatePet copies server data into the
 * current pet, and clearPets resets everything. The zone and time helpers turn a zone type or
 * timestamp into an icon, color or short Chinese text.
 */
package app.pet.setup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.pet.api.PetApi;
import app.util2.CommonUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * All state is static and shared by every screen in the process: one list of pets and one current
 * pet, whichever name (PetManager, INSTANCE, Companion, instance, petHolder) a caller uses.
 */
public final class PetManager {
    public static final PetManager INSTANCE = new PetManager();
    /** The same manager, under the name Java callers of the Kotlin form use. */
    public static final PetManager Companion = INSTANCE;
    /**
     * Screens observe this to follow pet switches; PetHolder and the static getters hand out this
     * same LiveData.
     */
    public static MutableLiveData<NetworkResponse.Entity.Pet> currentPet = new MutableLiveData();
    public static final ArrayList<NetworkResponse.Entity.Pet> petList = new ArrayList();
    public static HashMap<Long, NetworkResponse.Entity.Pet> petMap = new HashMap();
    /**
     * Once true, fetchPetList returns petList without a request until clearPets sets it back to
     * false.
     */
    public static boolean petListLoaded = false;
    /** The manager as an object, for callers that reach it through an instance. */
    public static final PetHolder instance = new PetHolder();
    public static final PetHolder petHolder = instance;

    public static PetHolder getPetHolder() {
        return petHolder;
    }

    /**
     * The manager's store and calls on an instance; also read and observed as the current pet.
     */
    public static final class PetHolder {
        /**
         * Both fields point to the same static LiveData, and petList is the same static list, so a
         * holder and the static methods share one state.
         */
        public final MutableLiveData<NetworkResponse.Entity.Pet> currentPet = PetManager.currentPet;
        public final MutableLiveData<NetworkResponse.Entity.Pet> liveData = PetManager.currentPet;
        public final ArrayList<NetworkResponse.Entity.Pet> petList = PetManager.petList;

        public NetworkResponse.Entity.Pet getValue() {
            return currentPet.getValue();
        }

        public void observe(LifecycleOwner owner, Observer<? super NetworkResponse.Entity.Pet> observer) {
            currentPet.observe(owner, observer);
        }

        public MutableLiveData<NetworkResponse.Entity.Pet> getCurrentPet() {
            return currentPet;
        }

        public ArrayList<NetworkResponse.Entity.Pet> getPetList() {
            return petList;
        }

        /**
         * Delegates on each call rather than keeping a field, because the static petMap is not
         * final.
         */
        public HashMap<Long, NetworkResponse.Entity.Pet> getPetMap() {
            return PetManager.getPetMap();
        }

        public NetworkResponse.Entity.Pet getPetById(long petId) {
            return PetManager.getPetById(petId);
        }

        public void updatePet(NetworkResponse.Entity.Pet pet) {
            PetManager.updatePet(pet);
        }

        public boolean getPetListLoaded() {
            return petListLoaded;
        }

        public void setPetListLoaded(boolean loaded) {
            PetManager.setPetListLoaded(loaded);
        }

        public Observable<List<NetworkResponse.Entity.Pet>> fetchPetList() {
            return PetManager.fetchPetList();
        }

        public void clearPets() {
            PetManager.clearPets();
        }
    }

    public static void setPetListLoaded(boolean petListLoaded) {
        PetManager.petListLoaded = petListLoaded;
    }

    public static ArrayList<NetworkResponse.Entity.Pet> getPetList() {
        return petList;
    }

    public static MutableLiveData<NetworkResponse.Entity.Pet> getCurrentPet() {
        return currentPet;
    }

    public static HashMap<Long, NetworkResponse.Entity.Pet> getPetMap() {
        return petMap;
    }

    public static Observable<List<NetworkResponse.Entity.Pet>> fetchPetList() {
        if (petListLoaded) {
            // Emits the shared list object itself, so later refills of petList show up in the list
            // a subscriber keeps.
            Observable just = Observable.just(petList);
            return just;
        }
        // The mapper runs on the main thread and rewrites the static store before the list is
        // emitted.
        Observable map = PetApi.getPetList().observeOn(AndroidSchedulers.mainThread()).map(PetListMapper.INSTANCE);
        return map;
    }

    public static NetworkResponse.Entity.Pet getPetById(long petId) {
        return (NetworkResponse.Entity.Pet) petMap.get(Long.valueOf(petId));
    }

    public static void updatePet(NetworkResponse.Entity.Pet pet) {
        MutableLiveData mutableLiveData = currentPet;
        NetworkResponse.Entity.Pet value = (NetworkResponse.Entity.Pet) mutableLiveData.getValue();
        // Fields are copied only when a current pet exists with the same petId; otherwise nothing
        // happens. The pet is changed in place without setValue, so observers of currentPet are
        // not notified.
        if (!(value == null || value.petId != pet.petId || value == null)) {
            value.userId = pet.userId;
            value.imei = pet.imei;
            value.deviceId = pet.deviceId;
            value.zones = pet.zones;
            value.nickname = pet.nickname;
            value.avatar = pet.avatar;
            value.type = pet.type;
            value.breed = pet.breed;
            value.sex = pet.sex;
            value.year = pet.year;
            value.month = pet.month;
            value.goal = pet.goal;
            value.weight = pet.weight;
            value.totalSteps = pet.totalSteps;
            value.longitude = pet.longitude;
            value.latitude = pet.latitude;
            value.altitude = pet.altitude;
            value.deviceTime = pet.deviceTime;
            value.GPS = pet.GPS;
            value.battery = pet.battery;
            value.switchStatus = pet.switchStatus;
            value.switchTime = pet.switchTime;
            value.lightStatus = pet.lightStatus;
            value.lightTime = pet.lightTime;
            value.soundStatus = pet.soundStatus;
            value.powerSaveStatus = pet.powerSaveStatus;
            value.online = pet.online;
        }
    }

    public static void clearPets() {
        petList.clear();
        petMap.clear();
        petListLoaded = false;
        // postValue is applied later on the main thread, so getValue called right after may still
        // return the old pet.
        currentPet.postValue(null);
    }

    /**
     * Zone types 0 and 2 to 6 have their own icons; 1 and any other value fall through to the home
     * icon.
     */
    public static int getZoneIcon(int zoneType) {
        if (zoneType == 0) {
            return R.drawable.ic_zone_1;
        }
        if (zoneType == 2) {
            return R.drawable.ic_zone_3;
        }
        if (zoneType == 3) {
            return R.drawable.ic_zone_4;
        }
        if (zoneType == 4) {
            return R.drawable.ic_zone_5;
        }
        if (zoneType == 5) {
            return R.drawable.ic_zone_6;
        }
        // Reached for 1, 6 and any unmatched value; only 6 gets ic_zone_7.
        if (zoneType != 6) {
            return R.drawable.ic_zone_home;
        }
        return R.drawable.ic_zone_7;
    }

    public static int getZoneSelectedIcon(int zoneType) {
        if (zoneType == 0) {
            return R.drawable.ic_zone_1_sel;
        }
        if (zoneType == 2) {
            return R.drawable.ic_zone_3_sel;
        }
        if (zoneType == 3) {
            return R.drawable.ic_zone_4_sel;
        }
        if (zoneType == 4) {
            return R.drawable.ic_zone_5_sel;
        }
        if (zoneType == 5) {
            return R.drawable.ic_zone_6_sel;
        }
        if (zoneType != 6) {
            return R.drawable.ic_zone_home_sel;
        }
        return R.drawable.ic_zone_7_sel;
    }

    /**
     * Types 1 and any unmatched value share the same color.
     */
    public static int getZoneColor(int zoneType) {
        if (zoneType == 0) {
            return CommonUtil.getColor(R.color.color_FD8468);
        }
        if (zoneType == 1) {
            return CommonUtil.getColor(R.color.color_6BB4BE);
        }
        if (zoneType == 2) {
            return CommonUtil.getColor(R.color.color_8B9EE2);
        }
        if (zoneType == 3) {
            return CommonUtil.getColor(R.color.color_63819F);
        }
        if (zoneType == 4) {
            return CommonUtil.getColor(R.color.color_86C28C);
        }
        if (zoneType == 5) {
            return CommonUtil.getColor(R.color.color_E7848B);
        }
        if (zoneType != 6) {
            return CommonUtil.getColor(R.color.color_6BB4BE);
        }
        return CommonUtil.getColor(R.color.color_C89BE1);
    }

    /**
     * Integer division truncates. For example, a diff of 90,000 ms is at least 60,000 and under
     * 3,600,000, so 90000 / 1000 / 60 = 1 gives "1分钟前". A timestamp in the future gives "0秒前".
     */
    public static String formatTimeAgo(long timeStamp) {
        long diff = System.currentTimeMillis() - timeStamp;
        if (diff < 0) {
            return "0秒前";
        }
        if (diff < 60000) {
            return (diff / 1000) + "秒前";
        } else if (diff < 3600000) {
            return ((diff / 1000) / 60) + "分钟前";
        } else {
            // Exactly 86,400,000 ms still gives "24小时前"; anything longer gives ">24小时前".
            if (diff <= 86400000) {
                return (((diff / 1000) / 60) / 60) + "小时前";
            }
            return ">24小时前";
        }
    }
}
