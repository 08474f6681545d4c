/*
 * Maps a pet-list API response to the shared pet list and rebuilds the PetManager store as a side
 * effect. On code 0 it refills petMap and petList from the response, clears the current pet if no
 * pets are left, and marks the list as loaded. For a nonzero code nothing in the store changes,
 * and the list from before is returned.
 */
package app.pet.setup;

import com.alibaba.fastjson.JSON;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.Logger;
import io.reactivex.functions.Function;

public final class PetListMapper<T, R> implements Function<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet>>, List<? extends NetworkResponse.Entity.Pet>> {
    public static final PetListMapper INSTANCE = new PetListMapper<>();

    @Override
    public final ArrayList<NetworkResponse.Entity.Pet> apply(BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet>> it) {
        if (it.code == 0) {
            Logger.info("==============load pet list: " + JSON.toJSONString(it.data.list));
            // The map is cleared first, so pets missing from the response drop out. For a
            // duplicate petId the later entry wins in the map, while the list keeps both.
            PetManager.INSTANCE.getPetMap().clear();
            for (NetworkResponse.Entity.Pet p : it.data.list) {
                Map petMap = PetManager.INSTANCE.getPetMap();
                Long valueOf = Long.valueOf(p.petId);
                petMap.put(valueOf, p);
            }
            PetManager.INSTANCE.getPetList().clear();
            PetManager.INSTANCE.getPetList().addAll(it.data.list);
            // The current pet is cleared only when the new list is empty. A non-empty list leaves
            // the current pet as it is, even if that pet is no longer in the list. postValue
            // applies the change later on the main thread.
            if (PetManager.INSTANCE.getPetList().size() == 0 && PetManager.INSTANCE.getCurrentPet().getValue() != null) {
                PetManager.INSTANCE.getCurrentPet().postValue(null);
            }
            PetManager.INSTANCE.setPetListLoaded(true);
        }
        // For a nonzero code this is the earlier list, which is empty if no load has succeeded.
        return PetManager.INSTANCE.getPetList();
    }
}
