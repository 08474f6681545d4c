/*
 * Rx map step that runs PetApi.convertPetInfoCoordinates on a pet-info response, then emits that
 * same response object downstream.
 */
package app.pet.api;

import com.yy.eco.model.http.bean.BaseBean;

import io.reactivex.functions.Function;

public final class PetInfoCoordinatesMapper implements Function {

    public static final PetInfoCoordinatesMapper INSTANCE = new PetInfoCoordinatesMapper();

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the stream emits anything but a BaseBean.
        BaseBean baseBean = (BaseBean) obj;
        PetApi.convertPetInfoCoordinates(baseBean);
        return baseBean;
    }

}
