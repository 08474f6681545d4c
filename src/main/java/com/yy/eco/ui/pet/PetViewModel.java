/*
 * Keeps one final AddPetReq for the view model's lifetime, exposed through getAddPetReq for
 * callers to fill in.
 */
package com.yy.eco.ui.pet;

import com.yy.comm.base.BaseViewModelKt;
import com.yy.eco.model.http.bean.NetworkResponse;

public final class PetViewModel extends BaseViewModelKt {

    public final NetworkResponse.AddPetReq addPetReq = new NetworkResponse.AddPetReq();

    public final NetworkResponse.AddPetReq getAddPetReq() {
        return this.addPetReq;
    }
}
