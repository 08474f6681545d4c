package app.pet.api;

import com.yy.eco.model.http.bean.BaseBean;

import io.reactivex.functions.Function;

public final class PetListCoordinatesMapper implements Function {

    public static final PetListCoordinatesMapper INSTANCE = new PetListCoordinatesMapper();

    @Override
    public final Object apply(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
        // The converter's result is not used; the same bean object that came in is what flows on.
        PetApi.convertPetListCoordinates(baseBean);
        return baseBean;
    }

}
