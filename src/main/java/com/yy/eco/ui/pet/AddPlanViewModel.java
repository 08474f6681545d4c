/*
 * Holds one AddPlanReq that callers read through getAddPlanReq and fill in, since the view model
 * keeps no other state.
 */
package com.yy.eco.ui.pet;

import com.yy.comm.base.BaseViewModelKt;
import com.yy.eco.model.http.bean.NetworkResponse;

public final class AddPlanViewModel extends BaseViewModelKt {

    public AddPlanViewModel() {
        new NetworkResponse.AddPetReq();
    }

    public final NetworkResponse.AddPlanReq getAddPlanReq() {
        return this.addPlanReq;
    }

    public NetworkResponse.AddPlanReq addPlanReq = new NetworkResponse.AddPlanReq();
}
