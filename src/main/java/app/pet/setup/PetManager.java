package app.pet.setup;

import androidx.lifecycle.MutableLiveData;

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
 * All state is static and shared by every screen in the process.
 */
public final class PetManager {
    public static final PetManager INSTANCE = new PetManager();
    public static MutableLiveData<NetworkResponse.Entity.Pet> currentPet = new MutableLiveData();
    public static final ArrayList<NetworkResponse.Entity.Pet> petList = new ArrayList();
    public static HashMap<Long, NetworkResponse.Entity.Pet> petMap = new HashMap();
    /**
     * Once true, fetchPetList returns the cached list without a request until clearPets resets it.
     */
    public static boolean petListLoaded = false;

    public final void setPetListLoaded(boolean petListLoaded) {
        PetManager.petListLoaded = petListLoaded;
    }

    public final ArrayList<NetworkResponse.Entity.Pet> getPetList() {
        return petList;
    }

    public final MutableLiveData<NetworkResponse.Entity.Pet> getCurrentPet() {
        return currentPet;
    }

    public final HashMap<Long, NetworkResponse.Entity.Pet> getPetMap() {
        return petMap;
    }

    public final Observable<List<NetworkResponse.Entity.Pet>> fetchPetList() {
        if (petListLoaded) {
            // Emits the shared list itself, not a copy.
            Observable just = Observable.just(petList);
            return just;
        }
        // The mapper refills petList and petMap and sets the loaded flag as it runs; results
        // arrive on the main thread.
        Observable map = PetApi.getPetList().observeOn(AndroidSchedulers.mainThread()).map(PetListMapper.INSTANCE);
        return map;
    }

    /**
     * Returns null for ids not in the last loaded list.
     */
    public final NetworkResponse.Entity.Pet getPetById(long petId) {
        return (NetworkResponse.Entity.Pet) petMap.get(Long.valueOf(petId));
    }

    public final void updatePet(NetworkResponse.Entity.Pet pet) {
        MutableLiveData mutableLiveData = currentPet;
        NetworkResponse.Entity.Pet value = (NetworkResponse.Entity.Pet) mutableLiveData.getValue();
        // Only changes the current pet, and only when the ids match. Fields are copied into the
        // existing object, so holders of that object see the new values. LiveData observers are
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

    public final void clearPets() {
        petList.clear();
        petMap.clear();
        petListLoaded = false;
        // postValue delivers later on the main thread, so getValue right after this may still
        // return the old pet.
        currentPet.postValue(null);
    }

    /**
     * 0 maps to ic_zone_1 and 2–6 to ic_zone_3–7; 1 and any other value fall through to the home
     * icon.
     */
    public final int getZoneIcon(int zoneType) {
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
        if (zoneType != 6) {
            return R.drawable.ic_zone_home;
        }
        return R.drawable.ic_zone_7;
    }

    /**
     * Same mapping as getZoneIcon, using the selected variants.
     */
    public final int getZoneSelectedIcon(int zoneType) {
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
     * 1 and any unlisted value share the same color.
     */
    public final int getZoneColor(int zoneType) {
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
     * Integer division truncates: 90,000 ms gives "1分钟前", 7,200,000 gives "2小时前", exactly
     * 86,400,000 gives "24小时前", and a future timestamp gives "0秒前".
     */
    public final String formatTimeAgo(long timeStamp) {
        long diff = System.currentTimeMillis() - timeStamp;
        if (diff < 0) {
            return "0秒前";
        }
        if (diff < 60000) {
            return (diff / 1000) + "秒前";
        } else if (diff < 3600000) {
            return ((diff / 1000) / 60) + "分钟前";
        } else {
            if (diff <= 86400000) {
                return (((diff / 1000) / 60) / 60) + "小时前";
            }
            return ">24小时前";
        }
    }
}
